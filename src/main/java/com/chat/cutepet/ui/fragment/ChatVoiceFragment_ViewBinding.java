/*
 * Binds the views of ChatVoiceFragment's layout onto that fragment's fields and clears them again.
 * The constructor looks up each id in the given root view and writes the result straight into the
 * fragment's fields: ten left and ten right animation views, their two LinearLayout containers,
 * two TextViews and two ImageViews. unbind runs after the constructor and may run only once; it
 * sets every one of those fields back to null.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

public class ChatVoiceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled; unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  private ChatVoiceFragment target;

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the field
   * in the quoted string when the id is missing from source. A layout edit that drops any of these
   * ids therefore fails here, at bind time, not later at first use.
   */
  public ChatVoiceFragment_ViewBinding(ChatVoiceFragment target, View source) {
    this.target = target;

    target.animLeft1 = Utils.findRequiredView(source, R.id.anim_left1, "field 'animLeft1'");
    target.animLeft2 = Utils.findRequiredView(source, R.id.anim_left2, "field 'animLeft2'");
    target.animLeft3 = Utils.findRequiredView(source, R.id.anim_left3, "field 'animLeft3'");
    target.animLeft4 = Utils.findRequiredView(source, R.id.anim_left4, "field 'animLeft4'");
    target.animLeft5 = Utils.findRequiredView(source, R.id.anim_left5, "field 'animLeft5'");
    target.animLeft6 = Utils.findRequiredView(source, R.id.anim_left6, "field 'animLeft6'");
    target.animLeft7 = Utils.findRequiredView(source, R.id.anim_left7, "field 'animLeft7'");
    target.animLeft8 = Utils.findRequiredView(source, R.id.anim_left8, "field 'animLeft8'");
    target.animLeft9 = Utils.findRequiredView(source, R.id.anim_left9, "field 'animLeft9'");
    target.animLeft10 = Utils.findRequiredView(source, R.id.anim_left10, "field 'animLeft10'");
    // The AsType lookups also cast the found view, so the layout element with this id must be a
    // LinearLayout, or a subclass of it, or binding fails.
    target.layAnimLeft = Utils.findRequiredViewAsType(source, R.id.lay_anim_left, "field 'layAnimLeft'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.animRight1 = Utils.findRequiredView(source, R.id.anim_right1, "field 'animRight1'");
    target.animRight2 = Utils.findRequiredView(source, R.id.anim_right2, "field 'animRight2'");
    target.animRight3 = Utils.findRequiredView(source, R.id.anim_right3, "field 'animRight3'");
    target.animRight4 = Utils.findRequiredView(source, R.id.anim_right4, "field 'animRight4'");
    target.animRight5 = Utils.findRequiredView(source, R.id.anim_right5, "field 'animRight5'");
    target.animRight6 = Utils.findRequiredView(source, R.id.anim_right6, "field 'animRight6'");
    target.animRight7 = Utils.findRequiredView(source, R.id.anim_right7, "field 'animRight7'");
    target.animRight8 = Utils.findRequiredView(source, R.id.anim_right8, "field 'animRight8'");
    target.animRight9 = Utils.findRequiredView(source, R.id.anim_right9, "field 'animRight9'");
    target.animRight10 = Utils.findRequiredView(source, R.id.anim_right10, "field 'animRight10'");
    target.layAnimRight = Utils.findRequiredViewAsType(source, R.id.lay_anim_right, "field 'layAnimRight'", LinearLayout.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatVoiceFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, so the fragment no
    // longer holds views from the released layout.
    target.animLeft1 = null;
    target.animLeft2 = null;
    target.animLeft3 = null;
    target.animLeft4 = null;
    target.animLeft5 = null;
    target.animLeft6 = null;
    target.animLeft7 = null;
    target.animLeft8 = null;
    target.animLeft9 = null;
    target.animLeft10 = null;
    target.layAnimLeft = null;
    target.tip = null;
    target.tvTime = null;
    target.animRight1 = null;
    target.animRight2 = null;
    target.animRight3 = null;
    target.animRight4 = null;
    target.animRight5 = null;
    target.animRight6 = null;
    target.animRight7 = null;
    target.animRight8 = null;
    target.animRight9 = null;
    target.animRight10 = null;
    target.layAnimRight = null;
    target.voice = null;
    target.delete = null;
  }
}
