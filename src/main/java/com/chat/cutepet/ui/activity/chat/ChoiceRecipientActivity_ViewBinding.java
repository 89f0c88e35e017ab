/*
 * Connects ChoiceRecipientActivity to its inflated layout. The constructor looks up each view by
 * id and stores it in one of the activity's five fields. It also attaches three click listeners,
 * and all of them forward the clicked view to onViewClicked, so that method must tell the clicks
 * apart by that view. unbind reverses all of this exactly once, clearing the fields and detaching
 * the listeners.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

/**
 * Binds ChoiceRecipientActivity's views and routes clicks on checkbox, sure and lay_manager to
 * onViewClicked.
 */
public class ChoiceRecipientActivity_ViewBinding implements Unbinder {
  private ChoiceRecipientActivity target;

  private View viewCheckbox;

  private View viewSure;

  private View viewLayManager;

  public ChoiceRecipientActivity_ViewBinding(ChoiceRecipientActivity target) {
    // The search starts at the window's decor view, so the content view must already be set; a
    // missing id makes findRequiredView throw at once.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceRecipientActivity_ViewBinding(final ChoiceRecipientActivity target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    // checkbox is both a field and a click source, so it is looked up once and then cast, and the
    // same View is kept for unbind.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onViewClicked'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lay_manager only gets a click handler and the activity has no field for it, so this View
    // reference exists only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.lay_manager, "method 'onViewClicked'");
    viewLayManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceRecipientActivity target = this.target;
    // Because target is nulled first, a second call to unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.checkbox = null;
    target.groupList = null;
    target.wavesidebar = null;
    target.sure = null;

    // Listeners are removed because each anonymous listener captures target, which would keep the
    // activity reachable from its views.
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewLayManager.setOnClickListener(null);
    viewLayManager = null;
  }
}
