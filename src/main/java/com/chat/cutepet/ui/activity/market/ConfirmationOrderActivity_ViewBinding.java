/*
 * Connects ConfirmationOrderActivity to its layout. The constructor looks up the order list, the
 * address block, an image and title, the balance and recharge views, the payment row and the
 * information row, and stores them in the activity's fields. It attaches five click listeners, and
 * each forwards the clicked view to onViewClicked. Every clickable view is also kept here so
 * unbind can detach it, and unbind may run only once.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;
import com.chat.cutepet.ui.widget.StateButton;

/**
 * Binds ConfirmationOrderActivity's views and routes clicks on sure, the address, the identity,
 * the payment and recharge to onViewClicked.
 */
public class ConfirmationOrderActivity_ViewBinding implements Unbinder {
  private ConfirmationOrderActivity target;

  private View viewSure;

  private View viewLayAddress;

  private View viewRecharge;

  private View viewLayPayment;

  private View viewLayInformation;

  public ConfirmationOrderActivity_ViewBinding(ConfirmationOrderActivity target) {
    // Looks views up under the window's decor view, so setContentView must come first; any missing
    // id throws at once instead of leaving a null field.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmationOrderActivity_ViewBinding(final ConfirmationOrderActivity target, View source) {
    this.target = target;

    View view;
    // infoList is only looked up here; this binding sets no adapter or layout manager on it.
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", RecyclerView.class);
    // sure must be a StateButton in the layout, because castView checks the type and otherwise
    // throws, naming 'sure'.
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", StateButton.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from tip through layAddressContent are display-only and get no listener.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.layTopTip = Utils.findRequiredViewAsType(source, R.id.lay_top_tip, "field 'layTopTip'", LinearLayout.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.addAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'addAddress'", TextView.class);
    target.layAddressContent = Utils.findRequiredViewAsType(source, R.id.lay_address_content, "field 'layAddressContent'", LinearLayout.class);
    // lay_address is clickable as a whole, so taps on its children that do not consume clicks also
    // reach onViewClicked with the lay_address View.
    view = Utils.findRequiredView(source, R.id.lay_address, "field 'layAddress' and method 'onViewClicked'");
    target.layAddress = Utils.castView(view, R.id.lay_address, "field 'layAddress'", LinearLayout.class);
    viewLayAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notBalance = Utils.findRequiredViewAsType(source, R.id.not_balance, "field 'notBalance'", TextView.class);
    // recharge is a TextView with both a field and a listener; like the others, its click reaches
    // onViewClicked debounced.
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onViewClicked'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
    // lay_payment and lay_information are cast to RelativeLayout, unlike lay_address, so changing
    // either row's type in the layout must be matched by these casts.
    view = Utils.findRequiredView(source, R.id.lay_payment, "field 'layPayment' and method 'onViewClicked'");
    target.layPayment = Utils.castView(view, R.id.lay_payment, "field 'layPayment'", RelativeLayout.class);
    viewLayPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_information, "field 'layInformation' and method 'onViewClicked'");
    target.layInformation = Utils.castView(view, R.id.lay_information, "field 'layInformation'", RelativeLayout.class);
    viewLayInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmationOrderActivity target = this.target;
    // A repeated unbind throws; target is nulled before anything else, so this check trips on the
    // very next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields set in the constructor are nulled, so the activity holds no views after
    // unbind.
    target.infoList = null;
    target.sure = null;
    target.tip = null;
    target.layTopTip = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.addAddress = null;
    target.layAddressContent = null;
    target.layAddress = null;
    target.img = null;
    target.title = null;
    target.notBalance = null;
    target.recharge = null;
    target.next = null;
    target.layPayment = null;
    target.information = null;
    target.layInformation = null;

    // Detaching the listeners releases the target each one captured, so the views no longer keep
    // the activity reachable.
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewLayAddress.setOnClickListener(null);
    viewLayAddress = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
    viewLayPayment.setOnClickListener(null);
    viewLayPayment = null;
    viewLayInformation.setOnClickListener(null);
    viewLayInformation = null;
  }
}
