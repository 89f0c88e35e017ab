/*
 * Looks up the three views ChoiceMemberSearchActivity declares with @BindView and assigns them to
 * its fields, using the window's decor view when no root is given. unbind releases them once.
 */
package com.chat.cutepet.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.cutepet.R;
import com.gjiazhe.wavesidebar.WaveSideBar;

public class ChoiceMemberSearchActivity_ViewBinding implements Unbinder {
  private ChoiceMemberSearchActivity target;

  public ChoiceMemberSearchActivity_ViewBinding(ChoiceMemberSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceMemberSearchActivity_ViewBinding(ChoiceMemberSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view has a
    // different type, so a layout change breaks binding at startup.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
    target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
  }

  @Override
  public void unbind() {
    ChoiceMemberSearchActivity target = this.target;
    // A second unbind throws; nulling the fields stops the binding from keeping the activity's
    // views reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.groupList = null;
    target.wavesidebar = null;
  }
}
