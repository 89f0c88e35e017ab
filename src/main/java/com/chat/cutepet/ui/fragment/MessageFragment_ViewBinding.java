/*
 * Connects MessageFragment to its layout. The constructor fills the fragment's messageList and
 * refresh fields and gives the search, add and contact views click listeners that call
 * onViewClicked with the tapped view, so the handler tells them apart by id. unbind undoes all of
 * this and may be called only once. The clickable views are kept in fields so their listeners can
 * be detached there.
 */
package com.chat.cutepet.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MessageFragment's list and refresh layout, and routes clicks on search, add and contact to
 * onViewClicked.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View viewSearch;

  private View viewAdd;

  private View viewContact;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes Utils throw IllegalStateException naming the field, so
    // the failure comes at bind time rather than on first use.
    target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    viewSearch = view;
    // DebouncingOnClickListener ignores further clicks until the frame after one is handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners stops the views from holding on to the fragment after
    // unbinding.
    target.messageList = null;
    target.refresh = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
