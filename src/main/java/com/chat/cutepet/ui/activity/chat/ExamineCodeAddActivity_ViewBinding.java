/*
 * Binds ExamineCodeAddActivity's views to its fields and sends clicks on join, refuse and back to
 * onViewClicked. Required lookups throw if the layout lacks a view, so construction must follow
 * setting the content view. unbind releases the fields and listeners, and only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

public class ExamineCodeAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private ExamineCodeAddActivity target;

  private View viewJoin;
  private View viewRefuse;
  /**
   * Back has no activity field, so this reference is the only handle unbind has to detach its
   * listener.
   */
  private View viewBack;

  public ExamineCodeAddActivity_ViewBinding(ExamineCodeAddActivity target) {
    // Searches from the window decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineCodeAddActivity_ViewBinding(final ExamineCodeAddActivity target, View source) {
    this.target = target;

    View view;
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    viewJoin = view;
    // The debouncing listener ignores taps arriving before the next frame, which keeps a double
    // tap from sending two approve requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse, "field 'refuse' and method 'onViewClicked'");
    target.refuse = Utils.castView(view, R.id.refuse, "field 'refuse'", TextView.class);
    viewRefuse = view;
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
  }

  @Override
  public void unbind() {
    ExamineCodeAddActivity target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.index = null;
    target.sex = null;
    target.join = null;
    target.refuse = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
