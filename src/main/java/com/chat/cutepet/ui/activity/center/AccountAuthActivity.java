/*
 * Shows the user's verification status for real-name, phone and real-person face checks, and
 * starts the matching flow when a row is tapped. Status is reloaded in onResume through the
 * presenter and painted in onGetAuthInfoSuccess, so returning from the real-name or phone screens
 * shows fresh state. The face check runs as a chain: the AuthDialog listener shows loading and
 * requests a token, then onGetRealPersonTokenSuccess starts the verification SDK. Its onFinish
 * dismisses loading, toasts the outcome and, on pass or fail, reports through doRealPerson, after
 * which onRealPersonSuccess reloads the status.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPConfig;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.AccountAuthContract;
import com.chat.cutepet.entity.AuthInfoEntity;
import com.chat.cutepet.presenter.AccountAuthPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.widget.AuthDialog;

/**
 * 描    述：验证信息
 */

public class AccountAuthActivity extends BaseActivity<AccountAuthPresenter> implements AccountAuthContract.IAccountAuthView {
    @BindView(R.id.auth)
    TextView auth;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.phone_next)
    ImageView phoneNext;
    @BindView(R.id.person)
    TextView person;
    @BindView(R.id.person_next)
    ImageView personNext;
    @BindView(R.id.lay_person)
    LinearLayout layPerson;
    /**
     * Null until the first getAuthInfo succeeds. The phone and person branches of onViewClicked
     * read it, and do nothing until then.
     */
    private AuthInfoEntity authInfoEntity;

    @Override
    public IBasePresenter initPresenter() {
        return new AccountAuthPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume rather than once keeps the rows current after PhoneAuthActivity
        // or AuthenticationActivity closes.
        getPresenter().getAuthInfo();
    }

    @OnClick({R.id.lay_auth, R.id.lay_phone, R.id.lay_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_auth:
                // The real-name row has no guard, so it opens even when already verified or before
                // status has loaded.
                startActivity(new Intent(this, AuthenticationActivity.class));
                break;
            case R.id.lay_phone:
                // A verified phone makes the tap a no-op, and so does status that has not loaded;
                // the hidden arrow set in onGetAuthInfoSuccess signals the verified case to the
                // user.
                if (authInfoEntity == null || authInfoEntity.isMobileVerify) {
                    return;
                }
                startActivity(new Intent(this, PhoneAuthActivity.class));
                break;
            case R.id.lay_person:
                if (authInfoEntity == null || authInfoEntity.isRealPersonAuth) {
                    return;
                }
                // Loading starts only from this dialog's listener and is dismissed in the SDK's
                // onFinish callback.
                AuthDialog dialog = new AuthDialog(this);
                dialog.show();
                dialog.setOnDialogClickListener(() -> {
                    showLoading();
                    getPresenter().getRealPersonToken();
                });
                break;
        }
    }

    @Override
    public void onGetAuthInfoSuccess(AuthInfoEntity authInfoEntity) {
        this.authInfoEntity = authInfoEntity;
        auth.setText(authInfoEntity.isRealNameAuth ? "已认证" : "未认证");
        // Verified states use the primary color and unverified ones gray; the same rule repeats
        // for the phone and person rows.
        auth.setTextColor(getResources().getColor(authInfoEntity.isRealNameAuth ? R.color.colorPrimary : R.color.text_gray));
        phone.setText(authInfoEntity.isMobileVerify ? "已认证" : "未认证");
        // INVISIBLE rather than GONE keeps the arrow's space, so the status text does not shift
        // once verified.
        phoneNext.setVisibility(authInfoEntity.isMobileVerify ? View.INVISIBLE : View.VISIBLE);
        phone.setTextColor(getResources().getColor(authInfoEntity.isMobileVerify ? R.color.colorPrimary : R.color.text_gray));
        // When isShowFace is false the whole person row is gone, so its tap branch cannot run.
        layPerson.setVisibility(authInfoEntity.isShowFace ? View.VISIBLE : View.GONE);
        person.setText(authInfoEntity.isRealPersonAuth ? "已认证" : "未认证");
        personNext.setVisibility(authInfoEntity.isRealPersonAuth ? View.INVISIBLE : View.VISIBLE);
        person.setTextColor(getResources().getColor(authInfoEntity.isRealPersonAuth ? R.color.colorPrimary : R.color.text_gray));
    }

    @Override
    public void onGetRealPersonTokenSuccess(String token) {
        RPConfig.Builder configBuilder = new RPConfig.Builder();
        // Sound prompts are turned off for the SDK's verification screen.
        configBuilder.setNeedSound(false);
        RPVerify.startByNative(this, token, configBuilder.build(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                // Loading is dismissed first for every outcome, including results that match none
                // of the branches below.
                dismissLoading();
                if (auditResult == RPResult.AUDIT_PASS) {
                    toast("认证成功");
                    // Pass and fail both report through doRealPerson, whose success reloads
                    // status; AUDIT_NOT only shows a message and leaves status unchanged.
                    getPresenter().doRealPerson();
                } else if (auditResult == RPResult.AUDIT_FAIL) {
                    getPresenter().doRealPerson();
                    // Codes without a message of their own fall to default, which shows the raw
                    // code so the case can still be identified.
                    switch (code) {
                        case "2":
                            toast("认证失败，实名校验不通过");
                            break;

                        case "5":
                            toast("认证失败，身份证已过期或即将过期");
                            break;

                        case "6":
                            toast("认证失败，人脸与身份证头像不一致");
                            break;

                        case "7":
                            toast("认证失败，人脸与身份证照片不一致");
                            break;

                        case "9":
                            toast("认证失败，非实名本人操作");
                            break;
                        default:
                            toast("未完成认证，错误码(" + code + ")");
                            break;
                    }
                } else if (auditResult == RPResult.AUDIT_NOT) {
                    // AUDIT_NOT means the check did not finish; codes 3204 and 3206 share one
                    // message, and unknown codes show the raw value.
                    switch (code) {
                        case "-60":
                            toast("手机时间与网络时间不同步");
                            break;
                        case "-50":
                            toast("活体失败次数超过限制");
                            break;
                        case "-40":
                            toast("SDK初始化失败或被中断");
                            break;
                        case "-30":
                            toast("请检查网络并关闭代理");
                            break;
                        case "-20":
                            toast("认证初始化失败");
                            break;
                        case "-10":
                            toast("摄像头初始化失败");
                            break;
                        case "-1":
                            toast("未完成认证，主动退出");
                            break;
                        case "3001":
                            toast("认证token无效或已过期");
                            break;
                        case "3204":
                        case "3206":
                            toast("未完成认证，非实名本人操作");
                            break;
                        case "3203":
                            toast("设备不支持人脸认证");
                            break;
                        case "3101":
                            toast("用户姓名身份证实名校验不匹配");
                            break;
                        case "3102":
                            toast("实名校验身份证号不存在");
                            break;
                        case "3103":
                            toast("实名校验身份证号不合法");
                            break;
                        case "3104":
                            toast("认证已通过，重复提交");
                            break;
                        case "-10000":
                            toast("客户端发生未知错误");
                            break;
                        default:
                            toast("未完成认证，错误码(" + code + ")");
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRealPersonSuccess() {
        // Reloading repaints the person row from the server's status instead of assuming the
        // result.
        getPresenter().getAuthInfo();
    }


    @Override
    public int getResId() {
        return R.layout.activity_account_auth;
    }
}
