/*
 * Binds the views of ExamineAddGroupActivity to its fields and routes clicks on join, refuse, back
 * and the info row to onViewClicked. Every lookup is required and throws if a view is missing, so
 * construction must follow setting the layout. unbind clears the fields and listeners and may run
 * only once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

public class ExamineAddGroupActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value afterwards marks the binding as already released.
   */
  private ExamineAddGroupActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners, including back and the info
   * row, which have no field on the activity.
   */
  private View viewJoin;
  private View viewRefuse;
  private View viewBack;
  private View viewLayInfo;

  public ExamineAddGroupActivity_ViewBinding(ExamineAddGroupActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamineAddGroupActivity_ViewBinding(final ExamineAddGroupActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the view is absent or is of another type.
    target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.join, "field 'join' and method 'onViewClicked'");
    target.join = Utils.castView(view, R.id.join, "field 'join'", TextView.class);
    viewJoin = view;
    // The debouncing listener drops taps that arrive before the next frame, so a quick double tap
    // on join sends a single approve request.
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
    target.userList = Utils.findRequiredViewAsType(source, R.id.user_list, "field 'userList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_info, "method 'onViewClicked'");
    viewLayInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExamineAddGroupActivity target = this.target;
    // A second unbind fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layTitle = null;
    target.header = null;
    target.name = null;
    target.index = null;
    target.sex = null;
    target.tip = null;
    target.join = null;
    target.refuse = null;
    target.userList = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewJoin.setOnClickListener(null);
    viewJoin = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLayInfo.setOnClickListener(null);
    viewLayInfo = null;
  }
}
