/*
 * Wires ChatInfoActivity to its layout in the constructor and undoes that in unbind. The
 * constructor looks up each required view by id and casts the ones the activity keeps into its
 * fields. For each clickable view it stores the view here and sets a debouncing listener that
 * forwards to the activity's onViewClicked. unbind nulls the activity's fields and detaches every
 * stored listener. Five rows are click-only and only this binding holds them. Call unbind exactly
 * once per binding; a second call throws.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

/**
 * Binds ChatInfoActivity's views and routes the clicks of its rows and switches to onViewClicked.
 */
public class ChatInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  private ChatInfoActivity target;

  /**
   * Each view field keeps a clicked view so that unbind can remove its listener, including rows
   * the activity holds no field for.
   */
  private View viewHeader;

  private View viewGroupName;

  private View viewOverhead;

  private View viewDisturb;

  private View viewDisturbRemind;

  private View viewGroupCode;

  private View viewDelete;

  private View viewLayGroupRed;

  private View viewNotice;

  private View viewLayClean;

  private View viewLayGroupManage;

  private View viewLayGroupNotice;

  private View viewLayChatRecord;

  private View viewLayMemberNum;

  private View viewLayGroupNickname;

  private View viewLayComplaint;

  private View viewClearRecord;

  /**
   * Binds against the activity's window decor view, so the content view must already be set, or
   * the required lookups fail.
   */
  public ChatInfoActivity_ViewBinding(ChatInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for ids. A missing required id throws, and the quoted description
   * names the field or method in the message.
   */
  public ChatInfoActivity_ViewBinding(final ChatInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, kept in a
    // view field, and then given its listener.
    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // header is both a field and a click target, so it is found untyped, then cast, stored and
    // wired, in that order.
    view = Utils.findRequiredView(source, R.id.header, "field 'header' and method 'onViewClicked'");
    target.header = Utils.castView(view, R.id.header, "field 'header'", ImageView.class);
    viewHeader = view;
    // DebouncingOnClickListener drops a click that comes right after one it accepted, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view, so onViewClicked must tell the views apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_name, "field 'groupName' and method 'onViewClicked'");
    target.groupName = Utils.castView(view, R.id.group_name, "field 'groupName'", TextView.class);
    viewGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overhead, "field 'overhead' and method 'onViewClicked'");
    // The switches are wired as clicks, so onViewClicked runs on a tap but not on a setChecked
    // call made in code.
    target.overhead = Utils.castView(view, R.id.overhead, "field 'overhead'", Switch.class);
    viewOverhead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disturb, "field 'disturb' and method 'onViewClicked'");
    target.disturb = Utils.castView(view, R.id.disturb, "field 'disturb'", Switch.class);
    viewDisturb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.disturb_remind, "field 'disturbRemind' and method 'onViewClicked'");
    target.disturbRemind = Utils.castView(view, R.id.disturb_remind, "field 'disturbRemind'", Switch.class);
    viewDisturbRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one step, with no listener and no view field.
    target.layDisturbRemind = Utils.findRequiredViewAsType(source, R.id.lay_disturb_remind, "field 'layDisturbRemind'", LinearLayout.class);
    target.memberNum = Utils.findRequiredViewAsType(source, R.id.member_num, "field 'memberNum'", TextView.class);
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    target.groupNickname = Utils.findRequiredViewAsType(source, R.id.group_nickname, "field 'groupNickname'", TextView.class);
    // groupCode is a clickable field, while memberNum, userList and groupNickname above it are
    // display-only.
    view = Utils.findRequiredView(source, R.id.group_code, "field 'groupCode' and method 'onViewClicked'");
    target.groupCode = Utils.castView(view, R.id.group_code, "field 'groupCode'", TextView.class);
    viewGroupCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
    target.groupNotice = Utils.findRequiredViewAsType(source, R.id.group_notice, "field 'groupNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_red, "field 'layGroupRed' and method 'onViewClicked'");
    target.layGroupRed = Utils.castView(view, R.id.lay_group_red, "field 'layGroupRed'", RelativeLayout.class);
    viewLayGroupRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layGroup and vip are held for display only.
    target.layGroup = Utils.findRequiredViewAsType(source, R.id.lay_group, "field 'layGroup'", LinearLayout.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onViewClicked'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", Switch.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layNotice = Utils.findRequiredViewAsType(source, R.id.lay_notice, "field 'layNotice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_clean, "field 'layClean' and method 'onViewClicked'");
    target.layClean = Utils.castView(view, R.id.lay_clean, "field 'layClean'", RelativeLayout.class);
    viewLayClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_manage, "field 'layGroupManage' and method 'onViewClicked'");
    target.layGroupManage = Utils.castView(view, R.id.lay_group_manage, "field 'layGroupManage'", RelativeLayout.class);
    viewLayGroupManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_notice, "field 'layGroupNotice' and method 'onViewClicked'");
    target.layGroupNotice = Utils.castView(view, R.id.lay_group_notice, "field 'layGroupNotice'", RelativeLayout.class);
    viewLayGroupNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only rows: the description names just the method, and no activity field is set, so
    // only viewLayChatRecord and its siblings keep these views.
    view = Utils.findRequiredView(source, R.id.lay_chat_record, "method 'onViewClicked'");
    viewLayChatRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_member_num, "method 'onViewClicked'");
    viewLayMemberNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_group_nickname, "method 'onViewClicked'");
    viewLayGroupNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_complaint, "method 'onViewClicked'");
    viewLayComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // clearRecord is the last of the five click-only rows.
    view = Utils.findRequiredView(source, R.id.clear_record, "method 'onViewClicked'");
    viewClearRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatInfoActivity target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as unbound before the fields are reset.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // lives on.
    target.toolbarTitle = null;
    target.header = null;
    target.groupName = null;
    target.overhead = null;
    target.disturb = null;
    target.disturbRemind = null;
    target.layDisturbRemind = null;
    target.memberNum = null;
    target.userList = null;
    target.groupNickname = null;
    target.groupCode = null;
    target.clean = null;
    target.groupNotice = null;
    target.delete = null;
    target.layGroupRed = null;
    target.layGroup = null;
    target.vip = null;
    target.notice = null;
    target.layNotice = null;
    target.layClean = null;
    target.layGroupManage = null;
    target.layGroupNotice = null;

    // Listeners are detached too, because each anonymous listener holds the activity as target.
    viewHeader.setOnClickListener(null);
    viewHeader = null;
    viewGroupName.setOnClickListener(null);
    viewGroupName = null;
    viewOverhead.setOnClickListener(null);
    viewOverhead = null;
    viewDisturb.setOnClickListener(null);
    viewDisturb = null;
    viewDisturbRemind.setOnClickListener(null);
    viewDisturbRemind = null;
    viewGroupCode.setOnClickListener(null);
    viewGroupCode = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewLayGroupRed.setOnClickListener(null);
    viewLayGroupRed = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewLayClean.setOnClickListener(null);
    viewLayClean = null;
    viewLayGroupManage.setOnClickListener(null);
    viewLayGroupManage = null;
    viewLayGroupNotice.setOnClickListener(null);
    viewLayGroupNotice = null;
    viewLayChatRecord.setOnClickListener(null);
    viewLayChatRecord = null;
    viewLayMemberNum.setOnClickListener(null);
    viewLayMemberNum = null;
    viewLayGroupNickname.setOnClickListener(null);
    viewLayGroupNickname = null;
    viewLayComplaint.setOnClickListener(null);
    viewLayComplaint = null;
    viewClearRecord.setOnClickListener(null);
    viewClearRecord = null;
  }
}
