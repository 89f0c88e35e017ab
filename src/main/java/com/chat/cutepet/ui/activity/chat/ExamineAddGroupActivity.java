/*
 * Shows one request to join a group chat and lets the viewer approve or reject it. initWidget
 * reads the apply id from the launching Intent, sets up a five-column grid of invited users and
 * asks the presenter for the details. The presenter answers through onGetInviteDetailSuccess,
 * which stores the entity, fills the profile views and sets the join and refuse buttons from the
 * audit status. Join and refuse send the same apply id back through the presenter, and each
 * success callback closes the screen.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ExamineAddGroupContract;
import com.chat.cutepet.entity.ExamineAddGroupEntity;
import com.chat.cutepet.presenter.ExamineAddGroupPresenter;
import com.chat.cutepet.ui.adapter.ExamineAddGroupAdapter;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.chat.cutepet.utils.Utils;
import com.jaeger.library.StatusBarUtil;

/**
 * desc : 群聊邀请审核界面
 */
public class ExamineAddGroupActivity extends BaseActivity<ExamineAddGroupPresenter> implements ExamineAddGroupContract.IExamineAddGroupView {

    /**
     * Intent extra key for the apply id. If a caller omits it, applyId defaults to 0 and that
     * value is still passed to the presenter.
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
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.join)
    TextView join;
    @BindView(R.id.refuse)
    TextView refuse;
    @BindView(R.id.user_list)
    RecyclerView userList;

    private ExamineAddGroupAdapter adapter;

    /**
     * Id of the request under review. It is read once in initWidget and reused by the detail,
     * approve and reject calls.
     */
    private int applyId;
    /**
     * Last loaded detail. It stays null until onGetInviteDetailSuccess runs, so a tap on the info
     * row before then does nothing.
     */
    private ExamineAddGroupEntity userEntity;

    @Override
    public int getResId() {
        return R.layout.activity_examine_add_group;
    }

    @Override
    public ExamineAddGroupPresenter initPresenter() {
        return new ExamineAddGroupPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setTranslucentForImageView(this, 0, layTitle);
        applyId = getIntent().getIntExtra(APPLYID, 0);

        // Invited users are laid out five per row.
        userList.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ExamineAddGroupAdapter();
        // The lambda's first parameter shadows the field, so the field is reached through
        // this.adapter. The position indexes the adapter's current data list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(ExamineAddGroupActivity.this, DetailedInfoActivity.class);
            intent.putExtra("firendId", this.adapter.getData().get(position).uid);
            startActivity(intent);
        });
        userList.setAdapter(adapter);

        // The detail load starts only after the adapter is attached, because the success callback
        // pushes the invited users into it.
        getPresenter().getInviteDetail(applyId);
    }

    @Override
    public boolean isStatusBarDarkMode() {
        return false;
    }

    @OnClick({R.id.back, R.id.join, R.id.refuse, R.id.lay_info})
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
            case R.id.lay_info:
                if (userEntity == null) return;
                Intent intent = new Intent(this, DetailedInfoActivity.class);
                intent.putExtra("firendId", userEntity.userId);
                intent.putExtra("addType", "group");
                // groupId is sent as a String built by concatenation, while the grid click above
                // sends only the uid.
                intent.putExtra("groupId", "" + userEntity.groupId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetInviteDetailSuccess(ExamineAddGroupEntity userEntity) {
        this.userEntity = userEntity;
        ImageLoaderUtil.loadImageUser(this, userEntity.headImg, header);
        name.setText(userEntity.nickName);
        // Integer.parseInt throws NumberFormatException if userId is not a decimal integer, so
        // this field must come back numeric.
        index.setText(Utils.numberToLetter(Integer.parseInt(userEntity.userId)));
        // Any sex value other than "M", including null, shows the second label.
        sex.setText(TextUtils.equals(userEntity.sex, "M") ? "男" : "女");
        tip.setText("邀请" + userEntity.inviteCount + "位朋友加入群聊");
        adapter.setNewData(userEntity.inviteUsers);

        // Only "waite" leaves join clickable and refuse visible; every other listed status
        // disables join and hides refuse. A status not listed leaves the buttons as they were, and
        // a null status throws NullPointerException in the string switch.
        switch (userEntity.auditStatus) {
            case "waite":
                join.setClickable(true);
                join.setText("通过审核");
                refuse.setVisibility(View.VISIBLE);
                break;
            case "userAgree":
            case "complate":
                join.setClickable(false);
                    // The prefix depends on userType: "myCreate" picks the first one and any other
                    // value the second. userType must not be null.
                    join.setText((userEntity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + userEntity.auditUserName + "\"已同意");
                refuse.setVisibility(View.GONE);
                break;
            case "invalid":
                join.setClickable(false);
                join.setText("已失效");
                refuse.setVisibility(View.GONE);
                break;
            case "refuse":
                join.setClickable(false);
                join.setText("已失效");
                // This text replaces the one set on the line above, so the final label names the
                // approver who rejected.
                join.setText((userEntity.userType.equals("myCreate") ? "群主\"" : "管理员\"") + userEntity.auditUserName + "\"已拒绝");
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
