/*
 * Links the activity's annotated view fields and click handlers to the inflated layout and
 * detaches them again on unbind. The constructor looks up each id under the root view, assigns the
 * typed views to the activity's fields, and routes the clicks of seven views to the activity's
 * onViewClicked through debouncing listeners. Each clickable view is also kept in a private field,
 * so that unbind can remove its listener even when the activity has no field for it. After unbind,
 * the binding is spent, and a second call throws.
 */
package com.chat.cutepet.ui.activity.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChangeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null value is how a repeated unbind is detected.
   */
  private ChangeDetailsActivity target;

  private View viewLayClassify;

  private View viewLayTimeChose;

  private View viewBack;

  private View viewLayTitle;

  private View viewLayTime;

  private View viewYearLast;

  private View viewYearNext;

  public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDetailsActivity_ViewBinding(final ChangeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is missing or has the wrong type, rather than
    // leaving a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.classifyList = Utils.findRequiredViewAsType(source, R.id.classify_list, "field 'classifyList'", RecyclerView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.lay_classify, "field 'layClassify' and method 'onViewClicked'");
    target.layClassify = Utils.castView(view, R.id.lay_classify, "field 'layClassify'", LinearLayout.class);
    viewLayClassify = view;
    // The debouncing listener drops rapid repeated taps before forwarding to the activity's shared
    // click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeList = Utils.findRequiredViewAsType(source, R.id.time_list, "field 'timeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_time_chose, "field 'layTimeChose' and method 'onViewClicked'");
    target.layTimeChose = Utils.castView(view, R.id.lay_time_chose, "field 'layTimeChose'", LinearLayout.class);
    viewLayTimeChose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.arrowTime = Utils.findRequiredViewAsType(source, R.id.arrow_time, "field 'arrowTime'", ImageView.class);
    // The back view has no activity field; viewBack is its only reference and is needed to clear
    // its listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_title, "method 'onViewClicked'");
    viewLayTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_time, "method 'onViewClicked'");
    viewLayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_last, "method 'onViewClicked'");
    viewYearLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_next, "method 'onViewClicked'");
    viewYearNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local first so the fields can be cleared even though this.target
    // is set to null right away.
    ChangeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.year = null;
    target.recordList = null;
    target.classifyList = null;
    target.layClassify = null;
    target.timeList = null;
    target.layTimeChose = null;
    target.refresh = null;
    target.arrow = null;
    target.arrowTime = null;

    // Listeners are removed because each anonymous listener holds the activity, and the views
    // could otherwise keep it reachable after unbind.
    viewLayClassify.setOnClickListener(null);
    viewLayClassify = null;
    viewLayTimeChose.setOnClickListener(null);
    viewLayTimeChose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLayTitle.setOnClickListener(null);
    viewLayTitle = null;
    viewLayTime.setOnClickListener(null);
    viewLayTime = null;
    viewYearLast.setOnClickListener(null);
    viewYearLast = null;
    viewYearNext.setOnClickListener(null);
    viewYearNext = null;
  }
}
