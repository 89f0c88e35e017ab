/*
 * Connects AccountAuthActivity to its layout: it fills the status text and arrow fields, and
 * routes taps on the real-name, phone and person rows to onViewClicked through debounced
 * listeners. The person row is both a field and a click source. unbind detaches the three
 * listeners and nulls every field, and it may be called only once.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

public class AccountAuthActivity_ViewBinding implements Unbinder {
  private AccountAuthActivity target;

  private View viewLayPerson;

  private View viewLayAuth;

  private View viewLayPhone;

  public AccountAuthActivity_ViewBinding(AccountAuthActivity activity) {
    // Using the decor view as the root lets the lookups cover the whole activity layout.
    this(activity, activity.getWindow().getDecorView());
  }

  public AccountAuthActivity_ViewBinding(final AccountAuthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // type.
    target.auth = Utils.findRequiredViewAsType(source, R.id.auth, "field 'auth'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.phoneNext = Utils.findRequiredViewAsType(source, R.id.phone_next, "field 'phoneNext'", ImageView.class);
    target.person = Utils.findRequiredViewAsType(source, R.id.person, "field 'person'", TextView.class);
    target.personNext = Utils.findRequiredViewAsType(source, R.id.person_next, "field 'personNext'", ImageView.class);
    // The description names both uses, so a failure reports the field and the click method
    // together.
    view = Utils.findRequiredView(source, R.id.lay_person, "field 'layPerson' and method 'onViewClicked'");
    target.layPerson = Utils.castView(view, R.id.lay_person, "field 'layPerson'", LinearLayout.class);
    viewLayPerson = view;
    // Taps that arrive before the previous one has re-enabled the listener are ignored, so a quick
    // double tap opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_auth, "method 'onViewClicked'");
    viewLayAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_phone, "method 'onViewClicked'");
    viewLayPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAuthActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auth = null;
    target.phone = null;
    target.phoneNext = null;
    target.person = null;
    target.personNext = null;
    target.layPerson = null;

    // Removing the listeners drops their hold on the activity before the view references are
    // released.
    viewLayPerson.setOnClickListener(null);
    viewLayPerson = null;
    viewLayAuth.setOnClickListener(null);
    viewLayAuth = null;
    viewLayPhone.setOnClickListener(null);
    viewLayPhone = null;
  }
}
