/*
 * Binds PaySuccessActivity's views and click handlers from its layout, and undoes that binding.
 * The constructor looks up each required view by id, stores it in the activity's fields, and
 * connects the details and return buttons to onViewClicked. unbind clears the same fields and
 * listeners and may run only once per binding.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View viewReturnMarket;

  private View viewDetails;

  /**
   * Uses the window's decor view as the root searched for every id.
   */
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.orderNo = Utils.findRequiredViewAsType(source, R.id.orderNo, "field 'orderNo'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The view is kept in viewReturnMarket so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.return_market, "field 'returnMarket' and method 'onViewClicked'");
    target.returnMarket = Utils.castView(view, R.id.return_market, "field 'returnMarket'", TextView.class);
    viewReturnMarket = view;
    // DebouncingOnClickListener drops clicks that arrive right after one is handled; both buttons
    // forward to the same method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.details, "field 'details' and method 'onViewClicked'");
    target.details = Utils.castView(view, R.id.details, "field 'details'", TextView.class);
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsPrice = null;
    target.type = null;
    target.orderNo = null;
    target.time = null;
    target.returnMarket = null;
    target.icon = null;
    target.tip = null;
    target.details = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    viewReturnMarket.setOnClickListener(null);
    viewReturnMarket = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
  }
}
