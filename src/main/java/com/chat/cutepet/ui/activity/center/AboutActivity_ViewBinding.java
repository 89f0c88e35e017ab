/*
 * Connects AboutActivity to its layout. It looks up the version, phone and customer-row views into
 * the activity's fields, and attaches click listeners to five rows that all forward to
 * onViewClicked, which tells them apart by view id. The clicked views are kept so that unbind can
 * detach their listeners and clear the fields. After unbind the instance cannot be reused.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewLayCustomer;

  private View viewLayPrivacy;

  private View viewLayAgreement;

  private View viewLayUpdate;

  private View viewLayError;

  public AboutActivity_ViewBinding(AboutActivity activity) {
    // Uses the window's decor view as the root, so the lookups search the whole inflated layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in the message.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_customer, "field 'layCustomer' and method 'onViewClicked'");
    // The customer row is looked up once and serves both as the layCustomer field and as a click
    // source.
    target.layCustomer = Utils.castView(view, R.id.lay_customer, "field 'layCustomer'", RelativeLayout.class);
    viewLayCustomer = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has re-enabled
    // it on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_privacy, "method 'onViewClicked'");
    viewLayPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_agreement, "method 'onViewClicked'");
    viewLayAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_update, "method 'onViewClicked'");
    viewLayUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_error, "method 'onViewClicked'");
    viewLayError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.phone = null;
    target.layCustomer = null;

    // The listeners hold the target, so they are removed before the view references are dropped.
    viewLayCustomer.setOnClickListener(null);
    viewLayCustomer = null;
    viewLayPrivacy.setOnClickListener(null);
    viewLayPrivacy = null;
    viewLayAgreement.setOnClickListener(null);
    viewLayAgreement = null;
    viewLayUpdate.setOnClickListener(null);
    viewLayUpdate = null;
    viewLayError.setOnClickListener(null);
    viewLayError = null;
  }
}
