/*
 * Shows one request to join by scanned code and lets the viewer approve or reject it. initWidget
 * reads the apply id from the launching Intent and asks the presenter for details.
 * onGetInviteDetailSuccess fills the profile views and sets the join and refuse buttons from the
 * audit status. Join and refuse pass the same apply id to the presenter, and each success callback
 * closes the screen. Unlike the group invite screen, it keeps no entity and has no invited user
 * list.
 */
package com.chat.cutepet.ui.activity.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ExamineCodeAddContract;
import com.chat.cutepet.entity.ExamineCodeAddEntity;
import com.chat.cutepet.presenter.ExamineCodeAddPresenter;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.chat.cutepet.utils.Utils;
import com.jaeger.library.StatusBarUtil;

/**
 * desc : 扫码添加审核界面
 */
public class ExamineCodeAddActivity extends BaseActivity<ExamineCodeAddPresenter> implements ExamineCodeAddContract.IExamineCodeAddView {

    /**
     * Intent extra key. If it is absent, applyId becomes 0 and that value still reaches the
     * presenter.
     */
    public static final String APPLYID = "applyId";

    @BindView(R.id.lay_title)
    RelativeLayout layTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.index)
    TextView index;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.join)
    TextView join;
    @BindView(R.id.refuse)
    TextView refuse;

    /**
     * Read once in initWidget and reused for the detail, approve and reject calls.
     */
    private int applyId;

    @Override
    public int getResId() {
        return R.layout.activity_examine_code_add;
    }

    @Override
    public ExamineCodeAddPresenter initPresenter() {
        return new ExamineCodeAddPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        applyId = getIntent().getIntExtra(APPLYID, 0);
        getPresenter().getInviteDetail(applyId);
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @OnClick({R.id.back, R.id.join, R.id.refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.join:
                getPresenter().auditApply(applyId);
                break;
            case R.id.refuse:
                getPresenter().refuseApply(applyId);
                break;
        }
    }

    @Override
    public void onGetInviteDetailSuccess(ExamineCodeAddEntity userEntity) {
        ImageLoaderUtil.loadImageUser(this, userEntity.headImg, header);
        name.setText(userEntity.nickName);
        // Integer.parseInt throws NumberFormatException if userId is not a decimal integer.
        index.setText(Utils.numberToLetter(Integer.parseInt(userEntity.userId)));
        // Any value other than "M", including null, shows the second label.
        sex.setText(TextUtils.equals(userEntity.sex, "M") ? "男" : "女");

        // Only "waite" makes join clickable. A status outside these cases leaves the buttons
        // unchanged, and a null status throws NullPointerException.
        switch (userEntity.auditStatus) {
            case "waite":
                join.setClickable(true);
                join.setText("通过审核");
                refuse.setVisibility(View.VISIBLE);
                break;
            // "userAgree" differs from "complate" only in keeping refuse visible, so rejecting
            // stays possible after that status.
            case "userAgree":
                join.setClickable(false);
                // userType must not be null. "myCreate" selects the first prefix and any other
                // value the second.
                join.setText((userEntity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + userEntity.auditUserName + "\"已同意");
                refuse.setVisibility(View.VISIBLE);
                break;
            case "complate":
                join.setClickable(false);
                join.setText((userEntity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + userEntity.auditUserName + "\"已同意");
                refuse.setVisibility(View.GONE);
                break;
            case "refuse":
                join.setClickable(false);
                join.setText("已失效");
                // Overwrites the label set on the line above, so the rejection text is what shows.
                join.setText((userEntity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + userEntity.auditUserName + "\"已拒绝");
                refuse.setVisibility(View.GONE);
                break;
            case "invalid":
                join.setClickable(false);
                join.setText("已失效");
                refuse.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onAuditApplySuccess() {
        finish();
    }

    @Override
    public void onRefuseApplySuccess() {
        finish();
    }
}
