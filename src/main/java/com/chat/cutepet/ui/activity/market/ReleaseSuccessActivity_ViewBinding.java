/*
 * Binds ReleaseSuccessActivity's views and clicks, and undoes that binding in unbind. Four views
 * are stored in activity fields, while back and details are bound only for their clicks. As a
 * result, unbind nulls four fields but detaches three listeners.
 */
package com.chat.cutepet.ui.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
  private ReleaseSuccessActivity target;

  private View viewReturnMarket;

  private View viewBack;

  private View viewDetails;

  public ReleaseSuccessActivity_ViewBinding(ReleaseSuccessActivity target) {
    // Searches the window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseSuccessActivity_ViewBinding(final ReleaseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails at bind time.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.return_market, "field 'returnMarket' and method 'onViewClicked'");
    target.returnMarket = Utils.castView(view, R.id.return_market, "field 'returnMarket'", TextView.class);
    viewReturnMarket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back is looked up only to attach a listener; the activity has no field for it, so the view
    // is held here for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // Clicks are debounced, and all of them forward to onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details, "method 'onViewClicked'");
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
    ReleaseSuccessActivity target = this.target;
    // A binding can be cleared only once; target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsName = null;
    target.price = null;
    target.returnMarket = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewReturnMarket.setOnClickListener(null);
    viewReturnMarket = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
  }
}
