/*
 * Binds HomeFragment's goods list and refresh layout fields and routes clicks on the search bar,
 * cart button and scan button to its onViewClicked. The three clicked views are kept in fields so
 * that unbind can detach their listeners after clearing the fragment's fields. unbind may run only
 * once.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewLaySearch;

  private View viewShoppingCart;

  private View viewScan;

  /**
   * target is final so the anonymous listeners below can call back into the fragment.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goodsList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_search, "method 'onViewClicked'");
    viewLaySearch = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables itself.
    // It then forwards the clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_cart, "method 'onViewClicked'");
    viewShoppingCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan, "method 'onViewClicked'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsList = null;
    target.refresh = null;

    // The listeners are removed so these views no longer hold the anonymous classes that reference
    // the fragment.
    viewLaySearch.setOnClickListener(null);
    viewLaySearch = null;
    viewShoppingCart.setOnClickListener(null);
    viewShoppingCart = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
