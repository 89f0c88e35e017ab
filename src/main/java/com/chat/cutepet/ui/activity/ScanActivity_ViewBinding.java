/*
 * Connects ScanActivity's views and clicks: the constructor finds the scanner view and the torch
 * image and stores them in the activity's fields. It attaches a click listener to each of the
 * light, back, album and my_code views, and every one forwards to onViewClicked. The clickable
 * views are kept in fields so that unbind can detach their listeners and clear all references.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.chat.cutepet.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View viewLight;

  private View viewBack;

  private View viewAlbum;

  private View viewMyCode;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the description string names the field in
    // the error message.
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.light, "field 'light' and method 'onViewClicked'");
    target.light = Utils.castView(view, R.id.light, "field 'light'", ImageView.class);
    viewLight = view;
    // The debouncing wrapper filters out rapid repeated clicks before forwarding them, so a quick
    // double tap is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album, "method 'onViewClicked'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_code, "method 'onViewClicked'");
    viewMyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.light = null;

    // Removing the listeners stops these views from holding the activity after unbinding.
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewMyCode.setOnClickListener(null);
    viewMyCode = null;
  }
}
