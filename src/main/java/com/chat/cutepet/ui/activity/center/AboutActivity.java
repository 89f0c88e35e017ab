/*
 * Shows the About screen: the app version, an optional customer-service row, links to the privacy
 * policy and service agreement pages, an error-log entry and a manual update check. Taps on the
 * bound rows all land in onViewClicked. The customer row either calls the service phone or offers
 * a chat. On its first use it fetches settings through the presenter, and the answer comes back in
 * onGetAppSettingSuccess. The update row starts CheckUpdateService, and the outcome arrives as a
 * CheckUpdateEvent on the main thread, with isClick telling a check the user started apart from
 * any other.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AboutContract;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.CheckUpdateEvent;
import com.chat.cutepet.presenter.AboutPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.service.CheckUpdateService;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.ui.widget.UpdateDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.IAboutView {
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.lay_customer)
    RelativeLayout layCustomer;
    /**
     * Set only when the user taps the update row and cleared on the next event, so the "already
     * latest" toast appears only for a check the user started; an available update is shown either
     * way.
     */
    private boolean isClick = false;
    /**
     * Settings fetched on the first customer-row tap and kept for the life of the screen; later
     * taps reuse them, so isServiceTime is not refreshed until the activity is recreated.
     */
    private AppConfig appConfig;

    @Override
    public IBasePresenter initPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        version.setText("版本号 V" + Utils.getAppVersionName(this));
        // TextUtils.isEmpty treats null and an empty string alike, so the row is hidden whenever
        // no service phone is configured, and its tap branch cannot be reached.
        layCustomer.setVisibility(TextUtils.isEmpty(LocalConfig.getInstance().getAppConfig().servicePhone) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(LocalConfig.getInstance().getAppConfig().servicePhone)) {
            phone.setText(LocalConfig.getInstance().getAppConfig().servicePhone);
        }
    }

    @OnClick({R.id.lay_customer, R.id.lay_privacy, R.id.lay_agreement, R.id.lay_update, R.id.lay_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_error:
                // Finishing here means Back from the journal screen does not return to About.
                startActivity(new Intent(this, JournalActivity.class));
                finish();
                break;
            case R.id.lay_customer:
                // The first tap only triggers the fetch; the call or dialog then happens in
                // onGetAppSettingSuccess, which repeats the branch below with the fetched
                // settings.
                if (appConfig == null) {
                    getPresenter().getAppSetting();
                } else {
                    if (appConfig.isServiceTime) {
                        // The number dialed comes from the locally stored config, while
                        // isServiceTime and servicePhoneMsg come from the fetched settings.
                        Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
                    } else {
                        TipDialog dialog = new TipDialog(this);
                        dialog.setOnDialogClickListener(() -> {
                            // Outside service hours the dialog's listener opens a chat: an
                            // existing session from this lookup is reused, otherwise one is built
                            // with toId -1, sessionType 0 and the current user's id, inserted,
                            // then passed to ChatActivity.
                            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1, 0);
                            if (sessionInfo == null) {
                                sessionInfo = new SessionInfo();
                                sessionInfo.toId = -1;
                                sessionInfo.header = "";
                                sessionInfo.name = "在线客服";
                                sessionInfo.sessionType = 0;
                                sessionInfo.latelyTime = System.currentTimeMillis();
                                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                                LiteOrmDBUtil.insert(sessionInfo);
                            }
                            Intent intent = new Intent(this, ChatActivity.class);
                            intent.putExtra("sessionInfo", sessionInfo);
                            this.startActivity(intent);
                        });
                        dialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
                    }
                }
                break;
            case R.id.lay_privacy:
                Intent privacy = new Intent(this, WebViewActivity.class);
                // The page address is the configured H5 domain plus a hash route whose type query
                // selects the privacy policy; the agreement row below differs only in type and
                // title.
                privacy.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/news?type=privacyPolicy");
                privacy.putExtra(WebViewActivity.TITLE, "隐私政策");
                startActivity(privacy);
                break;
            case R.id.lay_agreement:
                Intent agreement = new Intent(this, WebViewActivity.class);
                agreement.putExtra(WebViewActivity.H5URL, LocalConfig.getInstance().getAppConfig().h5Domain + "/#/app/news?type=userService");
                agreement.putExtra(WebViewActivity.TITLE, "服务协议");
                startActivity(agreement);
                break;
            case R.id.lay_update:
                isClick = true;
                // Nothing is returned here; the service reports back through CheckUpdateEvent.
                startService(new Intent(this, CheckUpdateService.class));
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_about;
    }


    @Override
    public boolean isRegisterEvent() {
        // Opts this screen into event delivery, which the CheckUpdateEvent subscriber below relies
        // on.
        return true;
    }

    /**
     * MAIN delivery lets the handler show a dialog or toast directly. Status 1 means an update is
     * available; any other status produces a toast only when isClick shows the user asked, so
     * other checks stay silent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CheckUpdateEvent(CheckUpdateEvent event) {
        if (event.status == 1) {
            isClick = false;
            new UpdateDialog(this).show(event.updateEntity);
        } else if (isClick) {
            isClick = false;
            toast("已是最新版本");
        }
    }

    @Override
    public void onGetAppSettingSuccess(AppConfig appConfig) {
        // Caching the settings lets later customer-row taps skip the fetch and act at once.
        this.appConfig = appConfig;
        if (appConfig.isServiceTime) {
            Utils.callPhone(this, LocalConfig.getInstance().getAppConfig().servicePhone);
        } else {
            TipDialog dialog = new TipDialog(this);
            dialog.setOnDialogClickListener(() -> {
                SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(-1, 0);
                if (sessionInfo == null) {
                    sessionInfo = new SessionInfo();
                    sessionInfo.toId = -1;
                    sessionInfo.header = "";
                    sessionInfo.name = "在线客服";
                    sessionInfo.sessionType = 0;
                    sessionInfo.latelyTime = System.currentTimeMillis();
                    sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                    LiteOrmDBUtil.insert(sessionInfo);
                }
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("sessionInfo", sessionInfo);
                this.startActivity(intent);
            });
            dialog.show("提示", appConfig.servicePhoneMsg, "取消", "提交留言");
        }
    }
}
