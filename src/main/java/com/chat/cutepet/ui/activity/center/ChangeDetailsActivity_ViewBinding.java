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

/**
 * Binds ChangeDetailsActivity's views and sends every bound click to its onViewClicked.
 */
public class ChangeDetailsActivity_ViewBinding implements Unbinder {
  private ChangeDetailsActivity target;

  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View view7f08025a;

  private View view7f0802d4;

  private View view7f0800cf;

  private View view7f0802d5;

  private View view7f0802d3;

  private View view7f080535;

  private View view7f080536;

  /**
   * Binds against the window's decor view, so the content layout must already be set.
   */
  public ChangeDetailsActivity_ViewBinding(ChangeDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDetailsActivity_ViewBinding(final ChangeDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequired… throws if the id is missing or has the wrong type; the quoted text names the
    // field in that message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.recordList = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'recordList'", RecyclerView.class);
    target.classifyList = Utils.findRequiredViewAsType(source, R.id.classify_list, "field 'classifyList'", RecyclerView.class);
    // lay_classify is both a field and a click source, so its view is looked up once and reused
    // for both.
    view = Utils.findRequiredView(source, R.id.lay_classify, "field 'layClassify' and method 'onViewClicked'");
    target.layClassify = Utils.castView(view, R.id.lay_classify, "field 'layClassify'", LinearLayout.class);
    view7f08025a = view;
    // The debouncing listener ignores a click that arrives too soon after another one, so double
    // taps do not fire twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeList = Utils.findRequiredViewAsType(source, R.id.time_list, "field 'timeList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lay_time_chose, "field 'layTimeChose' and method 'onViewClicked'");
    target.layTimeChose = Utils.castView(view, R.id.lay_time_chose, "field 'layTimeChose'", LinearLayout.class);
    view7f0802d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.arrowTime = Utils.findRequiredViewAsType(source, R.id.arrow_time, "field 'arrowTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0800cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_title, "method 'onViewClicked'");
    view7f0802d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_time, "method 'onViewClicked'");
    view7f0802d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_last, "method 'onViewClicked'");
    view7f080535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.year_next, "method 'onViewClicked'");
    view7f080536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Allowed once; a second call throws. Clearing fields and listeners lets the views stop holding
   * the activity.
   */
  @Override
  public void unbind() {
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

    view7f08025a.setOnClickListener(null);
    view7f08025a = null;
    view7f0802d4.setOnClickListener(null);
    view7f0802d4 = null;
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f0802d3.setOnClickListener(null);
    view7f0802d3 = null;
    view7f080535.setOnClickListener(null);
    view7f080535 = null;
    view7f080536.setOnClickListener(null);
    view7f080536 = null;
  }
}
