/*
 * Wires SendRedPacketActivity to its layout. The constructor fills the activity's view fields for
 * the random, ordinary and exclusive forms, each with its amount, count and content inputs and
 * their tip labels. It attaches seven click listeners, and every one of them calls the single
 * onViewClicked with the clicked view. Four clickable views have no activity field and are held
 * only here. unbind may run at most once and releases both the fields and the listeners.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

/**
 * Binds SendRedPacketActivity's views and routes the clicks of its tabs, send, guide and
 * recipient rows to onViewClicked.
 */
public class SendRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private SendRedPacketActivity target;

  /**
   * Each view field here keeps a View that received a click listener, so unbind can detach it even
   * when the activity stores no field for it.
   */
  private View viewLayLately;

  private View viewExclusiveName;

  private View viewLayGuide;

  private View viewLayRandom;

  private View viewLayOrdinary;

  private View viewLayExclusive;

  private View viewSend;

  public SendRedPacketActivity_ViewBinding(SendRedPacketActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SendRedPacketActivity_ViewBinding(final SendRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    // The three dividers are kept as plain Views because no widget type is requested, so no cast
    // check is made.
    target.dividerRandom = Utils.findRequiredView(source, R.id.divider_random, "field 'dividerRandom'");
    target.dividerOrdinary = Utils.findRequiredView(source, R.id.divider_ordinary, "field 'dividerOrdinary'");
    target.dividerExclusive = Utils.findRequiredView(source, R.id.divider_exclusive, "field 'dividerExclusive'");
    // lay_lately is needed both as a LinearLayout field and as a click source, so it is found once
    // and then cast; a different view type in the layout makes castView throw, naming the field.
    view = Utils.findRequiredView(source, R.id.lay_lately, "field 'layLately' and method 'onViewClicked'");
    target.layLately = Utils.castView(view, R.id.lay_lately, "field 'layLately'", LinearLayout.class);
    viewLayLately = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then doClick passes the clicked
    // View on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the fields are plain typed lookups with no listener; the string argument only
    // names the field in the error thrown when the id is missing.
    target.layRandomContent = Utils.findRequiredViewAsType(source, R.id.lay_random_content, "field 'layRandomContent'", LinearLayout.class);
    target.layOrdinaryContent = Utils.findRequiredViewAsType(source, R.id.lay_ordinary_content, "field 'layOrdinaryContent'", LinearLayout.class);
    target.layExclusiveContent = Utils.findRequiredViewAsType(source, R.id.lay_exclusive_content, "field 'layExclusiveContent'", LinearLayout.class);
    target.randomNum = Utils.findRequiredViewAsType(source, R.id.random_num, "field 'randomNum'", EditText.class);
    target.randomNumTip = Utils.findRequiredViewAsType(source, R.id.random_num_tip, "field 'randomNumTip'", TextView.class);
    target.ordinaryAmount = Utils.findRequiredViewAsType(source, R.id.ordinary_amount, "field 'ordinaryAmount'", EditText.class);
    target.ordinaryAmountTip = Utils.findRequiredViewAsType(source, R.id.ordinary_amount_tip, "field 'ordinaryAmountTip'", TextView.class);
    target.ordinaryAmountLeft = Utils.findRequiredViewAsType(source, R.id.ordinary_amount_left, "field 'ordinaryAmountLeft'", TextView.class);
    target.ordinaryNum = Utils.findRequiredViewAsType(source, R.id.ordinary_num, "field 'ordinaryNum'", EditText.class);
    target.ordinaryNumTip = Utils.findRequiredViewAsType(source, R.id.ordinary_num_tip, "field 'ordinaryNumTip'", TextView.class);
    target.exclusiveAmount = Utils.findRequiredViewAsType(source, R.id.exclusive_amount, "field 'exclusiveAmount'", EditText.class);
    target.exclusiveAmountTip = Utils.findRequiredViewAsType(source, R.id.exclusive_amount_tip, "field 'exclusiveAmountTip'", TextView.class);
    target.exclusiveUser = Utils.findRequiredViewAsType(source, R.id.exclusive_user, "field 'exclusiveUser'", TextView.class);
    target.randomAmount = Utils.findRequiredViewAsType(source, R.id.random_amount, "field 'randomAmount'", EditText.class);
    target.randomAmountTip = Utils.findRequiredViewAsType(source, R.id.random_amount_tip, "field 'randomAmountTip'", TextView.class);
    target.ordinaryGroupUser = Utils.findRequiredViewAsType(source, R.id.ordinary_group_user, "field 'ordinaryGroupUser'", TextView.class);
    target.randomGroupUser = Utils.findRequiredViewAsType(source, R.id.random_group_user, "field 'randomGroupUser'", TextView.class);
    target.randomContent = Utils.findRequiredViewAsType(source, R.id.random_content, "field 'randomContent'", EditText.class);
    target.ordinaryContent = Utils.findRequiredViewAsType(source, R.id.ordinary_content, "field 'ordinaryContent'", EditText.class);
    // exclusive_name is bound like lay_lately: one lookup, a cast for the field, and the same View
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.exclusive_name, "field 'exclusiveName' and method 'onViewClicked'");
    target.exclusiveName = Utils.castView(view, R.id.exclusive_name, "field 'exclusiveName'", TextView.class);
    viewExclusiveName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exclusiveContent = Utils.findRequiredViewAsType(source, R.id.exclusive_content, "field 'exclusiveContent'", EditText.class);
    target.lately = Utils.findRequiredViewAsType(source, R.id.lately, "field 'lately'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_guide, "field 'layGuide' and method 'onViewClicked'");
    target.layGuide = Utils.castView(view, R.id.lay_guide, "field 'layGuide'", LinearLayout.class);
    viewLayGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_random, lay_ordinary, lay_exclusive and send are found with findRequiredView alone
    // because the activity has no field for them; only the listener and the reference held here
    // exist.
    view = Utils.findRequiredView(source, R.id.lay_random, "method 'onViewClicked'");
    viewLayRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_ordinary, "method 'onViewClicked'");
    viewLayOrdinary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_exclusive, "method 'onViewClicked'");
    viewLayExclusive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // send is wired like the three tabs, making seven listeners in this binding that all call the
    // same onViewClicked.
    view = Utils.findRequiredView(source, R.id.send, "method 'onViewClicked'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendRedPacketActivity target = this.target;
    // A second unbind throws, and clearing target before the field resets makes this the only
    // guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity no longer holds the bound
    // views after unbind.
    target.amount = null;
    target.dividerRandom = null;
    target.dividerOrdinary = null;
    target.dividerExclusive = null;
    target.layLately = null;
    target.layRandomContent = null;
    target.layOrdinaryContent = null;
    target.layExclusiveContent = null;
    target.randomNum = null;
    target.randomNumTip = null;
    target.ordinaryAmount = null;
    target.ordinaryAmountTip = null;
    target.ordinaryAmountLeft = null;
    target.ordinaryNum = null;
    target.ordinaryNumTip = null;
    target.exclusiveAmount = null;
    target.exclusiveAmountTip = null;
    target.exclusiveUser = null;
    target.randomAmount = null;
    target.randomAmountTip = null;
    target.ordinaryGroupUser = null;
    target.randomGroupUser = null;
    target.randomContent = null;
    target.ordinaryContent = null;
    target.exclusiveName = null;
    target.exclusiveContent = null;
    target.lately = null;
    target.layGuide = null;

    // Each anonymous listener captures target, so leaving the listeners attached would keep the
    // activity reachable from its views.
    viewLayLately.setOnClickListener(null);
    viewLayLately = null;
    viewExclusiveName.setOnClickListener(null);
    viewExclusiveName = null;
    viewLayGuide.setOnClickListener(null);
    viewLayGuide = null;
    viewLayRandom.setOnClickListener(null);
    viewLayRandom = null;
    viewLayOrdinary.setOnClickListener(null);
    viewLayOrdinary = null;
    viewLayExclusive.setOnClickListener(null);
    viewLayExclusive = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
