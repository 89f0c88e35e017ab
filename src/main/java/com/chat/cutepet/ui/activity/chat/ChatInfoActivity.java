/*
 * Shows and edits the settings of one group chat. It reads the SessionInfo passed in the intent
 * and asks the presenter for the group details each time the screen resumes. Those details fill
 * the views and a short member grid. onViewClicked does nothing until the details have arrived;
 * after that it either opens another screen or asks the presenter to change a setting. The
 * presenter answers through the ChatInfoContract callbacks, which update the views, save
 * SessionInfo and DisturbInfo through LiteOrmDBUtil, change JPush tags and post
 * SessionInfoChangeEvent. The userType string ("myJoin", "myCreate", "myManager") decides which
 * rows and actions are offered.
 */
package com.chat.cutepet.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.ChatInfoContract;
import com.chat.cutepet.entity.DisturbInfo;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UploadImageEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.event.SessionInfoChangeEvent;
import com.chat.cutepet.event.SocrllMsgEvent;
import com.chat.cutepet.presenter.ChatInfoPresenter;
import com.chat.cutepet.ui.adapter.GroupInfoUserAdapter;
import com.chat.cutepet.ui.widget.EditDialog;
import com.chat.cutepet.ui.widget.ScheduledClearWindow;
import com.chat.cutepet.ui.widget.ShareGroupCodeDialog;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.GlideEngine;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The intent extra "sessionInfo" must be present for onResume and the click handlers to work, and
 * groupEntity stays null until the first onGetGroupDetailsSuccess.
 */
public class ChatInfoActivity extends BaseActivity<ChatInfoPresenter> implements ChatInfoContract.IChatInfoView {

    public static final String GROUPID ="groupId";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.overhead)
    Switch overhead;
    @BindView(R.id.disturb)
    Switch disturb;
    @BindView(R.id.disturb_remind)
    Switch disturbRemind;
    @BindView(R.id.lay_disturb_remind)
    LinearLayout layDisturbRemind;
    @BindView(R.id.member_num)
    TextView memberNum;
    @BindView(R.id.user_list)
    RecyclerView userList;
    @BindView(R.id.group_nickname)
    TextView groupNickname;
    @BindView(R.id.group_code)
    TextView groupCode;
    @BindView(R.id.clean)
    TextView clean;
    @BindView(R.id.group_notice)
    TextView groupNotice;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.lay_group_red)
    RelativeLayout layGroupRed;
    @BindView(R.id.lay_group)
    LinearLayout layGroup;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.notice)
    Switch notice;
    @BindView(R.id.lay_notice)
    RelativeLayout layNotice;
    @BindView(R.id.lay_clean)
    RelativeLayout layClean;
    @BindView(R.id.lay_group_manage)
    RelativeLayout layGroupManage;
    @BindView(R.id.lay_group_notice)
    RelativeLayout layGroupNotice;
    /**
     * Adapter of the six-column member grid; it gets membersBeans each time the details load.
     */
    private GroupInfoUserAdapter adapter;
    /**
     * Latest group details from the presenter. onViewClicked returns early while this is null, and
     * every role check reads userType from it.
     */
    private GroupDetailsEntity groupEntity ;
    /**
     * List handed to the adapter. It is rebuilt on each details load: up to four or five real
     * members, then one or two empty entries that serve as the invite and remove tiles.
     */
    private List<GroupDetailsEntity.MembersBean> membersBeans = new ArrayList<>();
    /**
     * Session passed in by the caller. Edits to it are saved with LiteOrmDBUtil.update and usually
     * posted as SessionInfoChangeEvent so other screens see them.
     */
    private SessionInfo sessionInfo;
    /**
     * Local do-not-disturb record for this session, or null when there is none. It is created when
     * do-not-disturb is confirmed on and deleted when it is confirmed off.
     */
    private DisturbInfo disturbInfo;

    @Override
    public ChatInfoPresenter initPresenter() {
        return new ChatInfoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The details are reloaded on every resume, not only once in initWidget, so changes made
        // in screens opened from here show up when the user comes back.
        getPresenter().getGroupDetails(sessionInfo.toId);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Without the extra the method returns early and leaves the switches and the grid unset.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        if(sessionInfo==null){
            return;
        }
        // Looked up by the group id and session type, the same pair stored when a new record is
        // inserted in onSetGroupMemberSwitchSuccess.
        disturbInfo = LiteOrmDBUtil.getDisturbInfo(sessionInfo.toId, sessionInfo.sessionType);

        // A session counts as pinned when overheadTime is above zero; the overhead click stores
        // either the current time or 0.
        overhead.setChecked(sessionInfo.overheadTime>0);
        disturb.setChecked(sessionInfo.undisturb);
        // The remind row is only made visible here, never hidden, so its initial state otherwise
        // comes from the layout.
        if(sessionInfo.undisturb){
            layDisturbRemind.setVisibility(View.VISIBLE);
        }
        disturbRemind.setChecked(sessionInfo.undisturbRemind);

        // Six columns, which matches the most items onGetGroupDetailsSuccess builds: five members
        // plus one tile, or four members plus two tiles.
        userList.setLayoutManager(new GridLayoutManager(this, 6));
        adapter = new GroupInfoUserAdapter(true);
        userList.setAdapter(adapter);

        // The last one or two positions are tiles, not members. Example: an owner in a 10-member
        // group gets 4 members and 2 tiles, so 6 items; position 4 (count - 2) invites and
        // position 5 (count - 1) removes. An ordinary member gets 5 members and 1 tile, and
        // position 5 invites.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if(DoubleClickUtils.isDouble()){
                return;
            }

            //群主或者普通成员点击进入
            if(groupEntity.userType.equals("myJoin")){
                // For ordinary members only the final position is a tile, and it invites.
                if(position==this.adapter.getItemCount() - 1) {
                    // The limit is checked against the size of the members list, compared with
                    // groupMemberNum; at or above it only a toast about the full group is shown.
                    if (groupEntity.members.size() < groupEntity.groupMemberNum) {
                        Intent intent = new Intent(this, InvitedMembersActivity.class);
                        intent.putExtra("groupId", sessionInfo.toId);
                        // Request code 1 is not handled in onActivityResult; the grid refreshes
                        // because onResume reloads the details.
                        startActivityForResult(intent, 1);
                    }else {
                        toast("群人数已达上限");
                    }
                } else {
                    // An ordinary member can open a profile only when the group is not protected,
                    // the person is a friend, or the person's userType is not "myJoin". So in a
                    // protected group, members who are not friends stay closed to them while the
                    // owner and managers stay open.
                    if(!groupEntity.isProtect || this.adapter.getData().get(position).isFriend || !TextUtils.equals(this.adapter.getData().get(position).userType,"myJoin") ) {
                        // Tapping your own tile opens nothing.
                        if (!TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                            Intent intent = new Intent(this, DetailedInfoActivity.class);
                            intent.putExtra("firendId", this.adapter.getData().get(position).userId);
                            // The group id is sent as a String by concatenating it with an empty
                            // string.
                            intent.putExtra("groupId", groupEntity.id + "");
                            intent.putExtra("addType", "group");
                            startActivity(intent);
                        }
                    }
                }
        } else {
                // For the owner and managers the grid ends with two tiles: count - 2 invites and
                // count - 1 removes members.
                if(position==adapter.getItemCount() - 2){
                    if(groupEntity.members.size() < groupEntity.groupMemberNum) {
                        Intent intent = new Intent(this, InvitedMembersActivity.class);
                        intent.putExtra("groupId", sessionInfo.toId);
                        startActivityForResult(intent, 1);
                    }else {
                        toast("群人数已达上限");
                    }
                }else if(position==adapter.getItemCount() - 1) {
                    Intent intent = new Intent(this,DeleteMembersActivity.class);
                    intent.putExtra("groupId",sessionInfo.toId);
                    // isOwner is true only for the creator, so managers open the same screen with
                    // false.
                    intent.putExtra("isOwner",groupEntity.userType.equals("myCreate"));
                    startActivityForResult(intent, 1);
                } else {
                    if (!TextUtils.equals(this.adapter.getData().get(position).userId, LocalConfig.getInstance().getUserInfo().id)) {
                        Intent intent = new Intent(this, DetailedInfoActivity.class);
                        intent.putExtra("firendId", this.adapter.getData().get(position).userId);
                        intent.putExtra("groupId", groupEntity.id + "");
                        intent.putExtra("addType", "group");
                        // Because && binds tighter than ||, this reads as: creator, or (manager
                        // and the tapped person is an ordinary member). Example: a manager tapping
                        // another manager sends no showType.
                        if(groupEntity.userType.equals("myCreate") ||groupEntity.userType.equals("myManager")  && this.adapter.getData().get(position).userType.equals("myJoin")){
                            intent.putExtra("showType",true);
                        }
                        startActivity(intent);
                    }
                }
            }

        });

    }

    @OnClick({R.id.lay_chat_record, R.id.overhead, R.id.header, R.id.disturb, R.id.disturb_remind, R.id.lay_member_num, R.id.lay_group_nickname, R.id.lay_complaint,
            R.id.lay_group_notice, R.id.group_name, R.id.group_code, R.id.clear_record, R.id.delete, R.id.lay_group_red,R.id.lay_group_manage,R.id.notice,
            R.id.lay_clean})
    public void onViewClicked(View view) {
        // Clicks before the first details load are ignored, since most cases read groupEntity.
        if(groupEntity == null){
            return;
        }
        switch (view.getId()) {
            case R.id.lay_chat_record:
                // MApplication.finishActivity is called for ChatRecordActivity before a new one is
                // started with this session.
                MApplication.finishActivity(ChatRecordActivity.class);
                Intent chatRecordIntent = new Intent(this, ChatRecordActivity.class);
                chatRecordIntent.putExtra("sessionInfo",sessionInfo);
                chatRecordIntent.putExtra("isShowMoney",groupEntity.isRedPrice);
                startActivity(chatRecordIntent);
                break;
            case R.id.lay_member_num:
                Intent groupMembersIntent = new Intent(this, GroupMembersActivity.class);
                groupMembersIntent.putExtra("groupId", sessionInfo.toId);
                groupMembersIntent.putExtra("groupEntity",groupEntity);
                startActivity(groupMembersIntent);
                break;

            case R.id.disturb_remind://免打扰提醒
                // The switch has already flipped when the click arrives, so isChecked() is the
                // requested value. The local record only changes in onSetGroupMemberSwitchSuccess.
                getPresenter().setGroupMemberSwitch(groupEntity.id,"isMy",disturbRemind.isChecked());
                break;

            case R.id.disturb://免打扰
                getPresenter().setGroupMemberSwitch(groupEntity.id,"isDisturb",disturb.isChecked());
                break;
            case R.id.overhead://置顶
                // Pinning is local only: no presenter call. overheadTime toggles between 0 and the
                // current time, then the change is posted and saved.
                sessionInfo.overheadTime = sessionInfo.overheadTime>0 ? 0:System.currentTimeMillis();
                EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
                LiteOrmDBUtil.update(sessionInfo);

                break;
            case R.id.lay_group_nickname://群昵称
                EditDialog nicknameDialog = new EditDialog(this);
                nicknameDialog.setOnDialogClickListener((text)->{
                    // Nicknames are limited to 15 characters and may be empty. Longer text shows a
                    // toast and leaves the dialog open; the label itself is not set here.
                    if(text.length()>15){
                        toast("群昵称不能超过15个字符");
                        return;
                    }
                    getPresenter().modifyGroupNickName(sessionInfo.toId,text);
                    nicknameDialog.dismiss();
                });
                nicknameDialog.show("修改群昵称", "请输入群昵称", groupNickname.getText().toString());
                break;

            // Other roles' taps on the avatar do nothing.
            case R.id.header://群头像
                // Only the owner can change the avatar. The picked image comes back in
                // onActivityResult with request code CHOOSE_REQUEST.
                if(groupEntity.userType.equals("myCreate")) {
                    PictureSelector.create(ChatInfoActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .imageSpanCount(4)
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .enableCrop(true)
                            .compress(true)
                            .isPageStrategy(true, true)// 是否开启分页策略
                            .glideOverride(160, 160)
                            .withAspectRatio(1, 1)
                            .rotateEnabled(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.lay_complaint://投诉
                Intent complaintIntent = new Intent(this, ComplaintActivity.class);
                complaintIntent.putExtra("sessionInfo", sessionInfo);
                startActivity(complaintIntent);
                break;
            case R.id.group_name://群名称
                // Ordinary members cannot rename the group.
                if(groupEntity.userType.equals("myJoin")){
                    return;
                }
                EditDialog editDialog = new EditDialog(this);
                editDialog.setOnDialogClickListener((text)->{
                    // Checked in order: empty, longer than 16 characters, then unchanged.
                    // Unchanged text just closes the dialog with no request.
                    if(TextUtils.isEmpty(text)){
                        toast("群名称不能为空");
                        return;
                    }
                    if(text.length()>16){
                        toast("群名称不能超过16个字符");
                        return;
                    }
                    if(TextUtils.equals(text,groupName.getText().toString())){
                        editDialog.dismiss();
                        return;
                    }
                    getPresenter().modifyGroupName(sessionInfo.toId,text);
                    // The label changes before the server confirms; onModifyGroupNameSuccess sets
                    // it again and saves it into sessionInfo.
                    groupName.setText(text);
                    editDialog.dismiss();
                });
                editDialog.show("修改群名称", "请输入群名称", groupName.getText().toString());
                break;
            case R.id.group_code://群号
                // The notice dialog appears only when neither storage permission is granted.
                // Confirming it calls storagePermission; otherwise the code dialog opens at once.
                if (!PermissionUtils.isGranted("android.permission.READ_EXTERNAL_STORAGE")
                        && !PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")){
                    TipDialog permissionsDialog = new TipDialog(ChatInfoActivity.this);
                    permissionsDialog.setOnDialogClickListener(()-> storagePermission());
                    permissionsDialog.show("权限获取提示","即将获取文件读写权限，用于保存图片文件", "" , "知道了");
                    return;
                }
                showCodeDialog();
                break;
            case R.id.clear_record:   //清空聊天记录
                TipDialog dialog = new TipDialog(this);
                dialog.setOnDialogClickListener(() -> {
                    // The preview text is cleared and saved before the message deletion starts,
                    // and this happens even if the deletion later fails.
                    sessionInfo.latelyMessage = "";
                    LiteOrmDBUtil.update(sessionInfo);
                    showLoading();
                    // The delete runs on the io scheduler and its result comes back on the main
                    // thread, so the callbacks can touch views.
                    Observable.create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(Subscriber<? super Boolean> subscriber) {
                            subscriber.onStart();
                            try {
                                // Messages are deleted by the local session id, not by the group
                                // id in toId.
                                LiteOrmDBUtil.deleteMessageBySessionId(sessionInfo.id);
                                subscriber.onNext(true);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                e.printStackTrace();
                                subscriber.onError(e);
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onCompleted() {
                                    // Only success closes the confirm dialog, shows the toast and
                                    // posts SocrllMsgEvent(0). onError just hides the loading view
                                    // and leaves the dialog open.
                                    dismissLoading();
                                    dialog.dismiss();
                                    toast("已清空聊天记录");
                                    EventBus.getDefault().post(new SocrllMsgEvent(0));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissLoading();
                                }

                                @Override
                                public void onNext(Boolean result) {
                                }
                            });
                });
                dialog.show("提示", "是否清空聊天记录", "取消", "确定");


                break;
            case R.id.lay_clean://阅后即焚
                // Ordinary members cannot change the timed clearing.
                if(!groupEntity.userType.equals("myJoin")) {
                    ScheduledClearWindow clearWindow = new ScheduledClearWindow(this);
                    clearWindow.setOnSelectedClickListener((seconds) -> {
                        // The label shows the new time at once; sessionInfo.clearTime is only
                        // saved in onSetGroupCleanTimeSuccess.
                        getPresenter().setGroupCleanTime(sessionInfo.toId, seconds);
                        clean.setText(Utils.second2String(seconds));
                    });
                    // The window is preselected with the current label text and gets the header
                    // view and this window.
                    clearWindow.show(clean.getText().toString(), header, getWindow());
                }
                break;
            case R.id.lay_group_red:
                Intent giveRedPacketIntent = new Intent(this, UnfinishedRedPacketActivity.class);
                giveRedPacketIntent.putExtra("groupId", sessionInfo.toId);
                giveRedPacketIntent.putExtra("isShowMoney", groupEntity.isRedPrice);
                // isJoin is true for ordinary members, the same test used elsewhere to hide admin
                // rows.
                giveRedPacketIntent.putExtra("isJoin",groupEntity.userType.equals("myJoin"));
                startActivity(giveRedPacketIntent);
                break;
            case R.id.lay_group_manage://群管理
                Intent groupManageIntent = new Intent(this, GroupManageActivity.class);
                groupManageIntent.putExtra("sessionInfo",sessionInfo);
                startActivity(groupManageIntent);
                break;

            case  R.id.lay_group_notice://群公告
                Intent groupNoticeIntent = new Intent(this, GroupNoticeActivity.class);
                groupNoticeIntent.putExtra("groupId",sessionInfo.toId);
                groupNoticeIntent.putExtra("isJoin",groupEntity.userType.equals("myJoin"));
                // The notice extra is left out when the group has no notice text.
                if(!TextUtils.isEmpty(groupEntity.notice)) {
                    groupNoticeIntent.putExtra("notice", groupEntity.notice);
                }
                startActivity(groupNoticeIntent);
                break;
            case  R.id.delete:
                // The creator dissolves the group; any other role leaves it. Each path first asks
                // for confirmation in a TipDialog.
                if(groupEntity.userType.equals("myCreate")){
                    TipDialog deleteGroup = new TipDialog(ChatInfoActivity.this);
                    deleteGroup.setOnDialogClickListener(() -> {
                        getPresenter().dismissGroup(sessionInfo.toId);
                        deleteGroup.dismiss();
                    });
                    deleteGroup.show("提示", "解散后你将失去和群友的联系\n确定要解散吗？", "取消", "确定");
                }else {
                    TipDialog outGroup = new TipDialog(ChatInfoActivity.this);
                    outGroup.setOnDialogClickListener(() -> {
                        getPresenter().userOutGroup(sessionInfo.toId);
                        outGroup.dismiss();
                    });
                    outGroup.show("提示", "确定删除并退出此群聊吗？", "取消", "确定");
                }
                break;
            case R.id.notice:
                // The screenshot switch is a group-wide setting sent through setGroupSwitch, not a
                // member switch.
                getPresenter().setGroupSwitch(groupEntity.id,"isScreenshot",notice.isChecked());
                break;
            default:break;
        }
    }

    /**
     * 权限申请
     */
    private void storagePermission() {
        // Asks for the STORAGE group. On grant it opens the code dialog; on any denial it offers a
        // dialog that can open the app's settings page. The request screen is drawn full screen.
        PermissionUtils.permission("STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        showCodeDialog();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                        TipDialog showSettingsDialog = new TipDialog(ChatInfoActivity.this);
                        showSettingsDialog.setOnDialogClickListener(() -> PermissionUtils.launchAppDetailsSettings());
                        showSettingsDialog.show("权限申请", "未授权将无法使用，是否跳转设置权限？", "取消", "去设置");

                    }
                }).theme(ScreenUtils::setFullScreen)
                .request();
    }

    private void showCodeDialog() {
        // The share dialog is built from sessionInfo, not from groupEntity.
        ShareGroupCodeDialog codeDialog = new ShareGroupCodeDialog(this,sessionInfo);
        codeDialog.show();
    }

    @Override
    public void onGetGroupDetailsSuccess(GroupDetailsEntity groupEntity) {
        // Null details close the screen after 500 ms. The delay is posted on the title view, and
        // groupEntity keeps its old value.
        if(groupEntity==null){
            toolbarTitle.postDelayed(()->finish(),500);
            return;
        }
        this.groupEntity = groupEntity;
        // The title count uses memberNum from the server, not the size of the members list.
        toolbarTitle.setText("聊天信息(" + groupEntity.memberNum + ")");
        // A grade other than the three handled leaves the badge as it was.
        switch (groupEntity.grade) {
            case "general":
                vip.setVisibility(View.GONE);
                break;
            case "vip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_vip);
                break;
            case "superVip":
                vip.setVisibility(View.VISIBLE);
                vip.setBackgroundResource(R.mipmap.label_svip);
                break;
            default:break;
        }

        if(groupEntity.userType.equals("myJoin")){
            layGroupManage.setVisibility(View.GONE);
            layNotice.setVisibility(View.GONE);
        }else {
            layGroupManage.setVisibility(View.VISIBLE);
            layNotice.setVisibility(View.VISIBLE);
        }

        if(groupEntity.userType.equals("myCreate")){
            delete.setText("解散群聊");
        }else{
            delete.setText("删除并退出");
        }

        // The red packet row is hidden when groupRed is false. Otherwise ordinary members see it
        // only when isNotGainRed is true, and the owner and managers always see it.
        if(!groupEntity.groupRed){
            layGroupRed.setVisibility(View.GONE);
        }else {
            if(groupEntity.userType.equals("myJoin")){
                layGroupRed.setVisibility(groupEntity.isNotGainRed?View.VISIBLE:View.GONE);
            }else {
                layGroupRed.setVisibility(View.VISIBLE);
            }
        }

        ImageLoaderUtil.loadImageGroup(this, groupEntity.groupHeadImg, header);
        groupName.setText(groupEntity.name);

        // Falls back to the signed-in user's own nickname when no group nickname is set.
        groupNickname.setText(TextUtils.isEmpty(groupEntity.nickName)? LocalConfig.getInstance().getUserInfo().nickName:groupEntity.nickName);
        groupCode.setText(groupEntity.groupCode);
        clean.setText(Utils.second2String(groupEntity.cleanTime));
        groupNotice.setText(TextUtils.isEmpty(groupEntity.notice)?"暂无公告内容":groupEntity.notice);

        // Cleared first so repeated loads from onResume do not add the members again.
        membersBeans.clear();
        memberNum.setText(groupEntity.memberNum + "人");
        // With five or more members, ordinary members get the first 5 and other roles the first 4,
        // keeping room for one or two tiles. Example: an owner with 3 members gets all 3 plus 2
        // tiles, 5 items in all.
        if (groupEntity.members.size() >= 5) {
            for (int i = 0; i < (groupEntity.userType.equals("myJoin")?5:4); i++) {
                membersBeans.add(groupEntity.members.get(i));
            }
        } else {
            membersBeans.addAll(groupEntity.members);
        }
        // The remove tile is shown for every role except ordinary members.
        adapter.setShowDelete(!groupEntity.userType.equals("myJoin"));
        for (int i = 0; i < membersBeans.size(); i++) {
            // A user remark with a matching numeric userId and non-empty text replaces the shown
            // nickname; if several match, the last one wins. Each userId must parse as a long, and
            // the change lands on the same objects held in groupEntity.members.
            List<UserMark> userMark = LocalConfig.getInstance().getUserMark();
            if(userMark !=null && userMark.size()>0) {
                for (UserMark mark : userMark) {
                    if (mark.userId == Long.parseLong(membersBeans.get(i).userId)) {
                        if (!TextUtils.isEmpty(mark.mark)) {
                            membersBeans.get(i).nickName = mark.mark;
                        }
                    }
                }
            }
        }

        // An empty MembersBean at the end serves as the invite tile; the owner and managers get a
        // second one for the remove tile.
        membersBeans.add(new GroupDetailsEntity.MembersBean());
        if(!groupEntity.userType.equals("myJoin")) {
            membersBeans.add(new GroupDetailsEntity.MembersBean());
        }
        adapter.setNewData(membersBeans);
        // The screenshot switch is set from the server value on every load.
        notice.setChecked(groupEntity.isScreenshot);
    }

    @Override
    public void onUpdateHeaderSuccess(UploadImageEntity result) {
       // The new avatar is set in two steps: uploadHeader returns the upload result, which is then
       // sent to modifyGroupHead for this group.
       getPresenter().modifyGroupHead(sessionInfo.toId,result);
    }

    @Override
    public void onModifyGroupHeaderSuccess(String headerUrl) {
        ImageLoaderUtil.loadImageGroup(this, headerUrl,header);
        // The session keeps the new avatar URL so the saved session shows it too.
        sessionInfo.header = headerUrl;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    public int getResId() {
        return R.layout.activity_chat_info;
    }

    @Override
    public void onModifyGroupNameSuccess(String groupName) {
        this.groupName.setText(groupName);
        // The confirmed name is saved into the session record as well as the label.
        sessionInfo.name = groupName;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    public void onUserOutGroupSuccess() {
        // Leaving closes ChatActivity, deletes the local session, and removes this group's JPush
        // tag with sequence 1 before this screen finishes.
        MApplication.finishActivity(ChatActivity.class);
        LiteOrmDBUtil.deleteSessionById(sessionInfo.id);

        Set<String> tagSet = new HashSet<>();
        tagSet.add(sessionInfo.toId + "");
        JPushInterface.deleteTags(this, 1, tagSet);
        finish();
    }

    @Override
    public void onSetGroupSwitchSuccess(String groupSwitch, boolean checked) {
        // Only the screenshot switch is handled; any other key is ignored.
        if(groupSwitch.equals("isScreenshot")){
            notice.setChecked(checked);
        }
    }

    @Override
    public void onSetGroupMemberSwitchSuccess(String memberSwitch, boolean checked) {
        switch (memberSwitch){
            case "isMy":
                // When the switch no longer shows the confirmed value, it is set to that value and
                // the method returns without saving anything.
                if(disturbRemind.isChecked()!=checked){
                    disturbRemind.setChecked(checked);
                    return;
                }
                disturbRemind.setChecked(checked);
                sessionInfo.undisturbRemind = checked;
                Set<String> disturbRemindSet = new HashSet<>();
                disturbRemindSet.add(sessionInfo.toId + "");
                // The remind option adds the group tag when on and removes it when off while
                // do-not-disturb is on; once that is off the group keeps its tag.
                if (checked) {
                    JPushInterface.addTags(MApplication.context, 1, disturbRemindSet);
                } else if (sessionInfo.undisturb) {
                    JPushInterface.deleteTags(MApplication.context, 1, disturbRemindSet);
                }
                // An existing DisturbInfo also gets the remind flag; none is created here.
                if (disturbInfo != null) {
                    disturbInfo.undisturbRemind = checked;
                    LiteOrmDBUtil.update(disturbInfo);
                }
                LiteOrmDBUtil.update(sessionInfo);
                EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
                break;
                case "isDisturb":
                    // Same pattern as the remind case: a mismatch only resets the switch.
                    if(disturb.isChecked()!=checked){
                        disturb.setChecked(checked);
                        return;
                    }
                    disturb.setChecked(checked);
                    sessionInfo.undisturb = checked;
                    // The remind row follows the do-not-disturb state.
                    layDisturbRemind.setVisibility(disturb.isChecked() ? View.VISIBLE : View.GONE);
                    // Turning do-not-disturb off also turns remind off here and asks the server to
                    // switch "isMy" off, which comes back through the "isMy" case above.
                    if(!checked){
                        sessionInfo.undisturbRemind = false;
                        disturbRemind.setChecked(false);
                        getPresenter().setGroupMemberSwitch(groupEntity.id,"isMy",false);
                    }
                    Set<String> tagSet = new HashSet<>();
                    tagSet.add(sessionInfo.toId + "");
                    // The group's JPush tag is removed while do-not-disturb is on and added back
                    // when it is turned off.
                    if (checked) {
                        JPushInterface.deleteTags(MApplication.context, 1, tagSet);
                    } else {
                        JPushInterface.addTags(MApplication.context, 1, tagSet);
                    }
                    // Turning on with no record inserts a new one built from the session. Turning
                    // on with a record updates it. Turning off deletes the record and clears the
                    // field, so a later turn-on inserts a fresh one.
                    if (disturbInfo == null && checked) {
                        disturbInfo = new DisturbInfo();
                        disturbInfo.sessionType = sessionInfo.sessionType;
                        disturbInfo.toId = sessionInfo.toId;
                        disturbInfo.userId = sessionInfo.userId;
                        disturbInfo.undisturb = true;
                        LiteOrmDBUtil.insert(disturbInfo);
                    } else if (disturbInfo != null) {
                        if (checked) {
                            disturbInfo.undisturb = true;
                            LiteOrmDBUtil.update(disturbInfo);
                        } else {
                            LiteOrmDBUtil.deleteDisturbById(disturbInfo.id);
                            disturbInfo = null;
                        }
                    }
                    LiteOrmDBUtil.update(sessionInfo);
                    EventBus.getDefault().post(new SessionInfoChangeEvent(sessionInfo));
                break;
            default:break;
        }

    }

    @Override
    public void onSetGroupCleanTimeSuccess(int cleanTime) {
        // The confirmed seconds are saved on the session; the label was already set in the window
        // callback.
        sessionInfo.clearTime = cleanTime;
        LiteOrmDBUtil.update(sessionInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results from the image picker are used; request code 1 from the member
        // screens falls to default.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case PictureConfig.CHOOSE_REQUEST:
                   List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
                    String picture;
                    // Only the first picked item is read. Its compressed path is preferred, then
                    // the cropped path, then the original path.
                    if (pictureList.get(0).isCompressed()) {
                        picture = pictureList.get(0).getCompressPath();
                    } else {
                        if (pictureList.get(0).isCut()) {
                            picture = pictureList.get(0).getCutPath();
                        } else {
                            picture = pictureList.get(0).getPath();
                        }
                    }
                    //上传头像
                    getPresenter().uploadHeader(picture);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
