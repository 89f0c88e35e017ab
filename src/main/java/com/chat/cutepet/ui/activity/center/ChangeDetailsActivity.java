/*
 * Shows a paged list of balance-change records that the user can filter by trade type and by
 * year-month, and opens a detail screen for a tapped record. The activity keeps three pieces of
 * filter state (page, type, queryYearMonth), and every list, refresh, load-more and filter action
 * sends them to the presenter through doGetRecord. Results come back through onGetRecordSuccess,
 * which uses the current page to decide whether to replace or append rows. The type list is
 * fetched once and kept in classifyEntities, so taps on records can attach a readable type label
 * before opening the detail screen. Two overlay panels (classify and time) are toggled so that at
 * most one is open, and the arrow icons track which one.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ChangeDetailsContract;
import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;
import com.chat.cutepet.entity.ChangeTimeEntity;
import com.chat.cutepet.presenter.ChangeDetailsPresenter;
import com.chat.cutepet.ui.adapter.ChangeClassifyAdapter;
import com.chat.cutepet.ui.adapter.ChangeDetailsAdapter;
import com.chat.cutepet.ui.adapter.ChangeTimeAdapter;
import com.chat.cutepet.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @ des 零钱明细
 */
public class ChangeDetailsActivity extends BaseActivity<ChangeDetailsPresenter> implements ChangeDetailsContract.IChangeDetailsView {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.arrow_time)
    ImageView arrowTime;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.record_list)
    RecyclerView recordList;
    @BindView(R.id.classify_list)
    RecyclerView classifyList;
    @BindView(R.id.time_list)
    RecyclerView timeList;
    @BindView(R.id.lay_classify)
    LinearLayout layClassify;
    @BindView(R.id.lay_time_chose)
    LinearLayout layTimeChose;
    /**
     * Holds the records for the current filter; page 1 replaces its data and later pages append to
     * it.
     */
    private ChangeDetailsAdapter detailsAdapter;
    private ChangeClassifyAdapter classifyAdapter;
    /**
     * Starts empty until onGetTypeListSuccess replaces it, so records tapped before that get no
     * type label.
     */
    private List<ChangeClassifyEntity> classifyEntities = new ArrayList<>();
    private ChangeTimeAdapter timeAdapter;
    /**
     * Current page for the paged query; reset to 1 by every filter change and pull-to-refresh, and
     * incremented only by load-more.
     */
    private int page = 1;
    /**
     * Trade-type key sent with each query; it starts empty, which matches the key of the synthetic
     * first entry added in onGetTypeListSuccess.
     */
    private String type = "";
    /**
     * Query month as year-month text; it starts at the current month and is rebuilt from the shown
     * year and the picked month index.
     */
    private String queryYearMonth = "";

    @Override
    public int getResId() {
        return R.layout.activity_change_details;
    }

    @Override
    public ChangeDetailsPresenter initPresenter() {
        return new ChangeDetailsPresenter(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The filter and the shown labels are set before any request, so the first doGetRecord
        // below queries the current month.
        queryYearMonth = Utils.getCurrentTime("yyyy-MM");
        time.setText(queryYearMonth);
        year.setText(Utils.getCurrentTime("yyyy"));
        //交易明细
        recordList.setLayoutManager(new LinearLayoutManager(this));
        detailsAdapter = new ChangeDetailsAdapter();
        recordList.setAdapter(detailsAdapter);
        detailsAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChangeDetailsEntity.RecordsBean recordsBean = detailsAdapter.getData().get(position);
            //赋值筛选出来的交易类型
            for (int i = 0; i < classifyEntities.size(); i++) {
                if (TextUtils.equals(classifyEntities.get(i).key, recordsBean.tradeType)) {
                    recordsBean.type = classifyEntities.get(i).text;
                }
            }
            Intent intent = new Intent(ChangeDetailsActivity.this, TransactionDetailsActivity.class);
            intent.putExtra("recordsBean", recordsBean);
            startActivity(intent);
        });
        //交易类型
        classifyList.setLayoutManager(new GridLayoutManager(this, 4));
        classifyAdapter = new ChangeClassifyAdapter();
        classifyList.setAdapter(classifyAdapter);
        // Single-choice selection: all flags are cleared before the tapped one is set, then the
        // panel closes and paging restarts at 1 so the result replaces the list.
        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < classifyAdapter.getData().size(); i++) {
                classifyAdapter.getData().get(i).isChose = false;
            }
            classifyAdapter.getData().get(position).isChose = true;
            classifyAdapter.notifyDataSetChanged();
            // The type is stored before the request so that later refresh, load-more and month
            // changes keep using this filter.
            type = classifyAdapter.getData().get(position).key;
            title.setText(classifyAdapter.getData().get(position).text);
            layClassify.setVisibility(View.GONE);
            arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
            page = 1;
            getPresenter().doGetRecord(page, classifyAdapter.getData().get(position).key, queryYearMonth);
        });
        //时间筛选
        timeList.setLayoutManager(new GridLayoutManager(this, 4));
        timeAdapter = new ChangeTimeAdapter();
        timeList.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < timeAdapter.getData().size(); i++) {
                timeAdapter.getData().get(i).isChose = false;
            }
            timeAdapter.getData().get(position).isChose = true;
            timeAdapter.notifyDataSetChanged();
            layTimeChose.setVisibility(View.GONE);
            arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
            // Combines the year label (which the year buttons may have moved) with the month index
            // plus one; for example, year 2023 and position 2 give "2023-" plus
            // Utils.formatTime(3).
            queryYearMonth = year.getText().toString() + "-" + Utils.formatTime(position + 1);
            time.setText(queryYearMonth);
            page = 1;
            getPresenter().doGetRecord(page, type, queryYearMonth);
        });

        List<ChangeTimeEntity> timeEntities = new ArrayList<>();
        // The "MM" text parses to a number such as 3 from "03", so exactly the matching entry of
        // the twelve is preselected.
        int monthCurrent = Integer.parseInt(Utils.getCurrentTime("MM"));
        for (int i = 1; i < 13; i++) {
            ChangeTimeEntity entity = new ChangeTimeEntity();
            entity.month = i + "月";
            entity.isChose = i == monthCurrent;
            timeEntities.add(entity);
        }
        timeAdapter.setNewData(timeEntities);

        refresh.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getPresenter().doGetRecord(page, type, queryYearMonth);
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request, so onGetRecordSuccess sees page > 1 and
            // appends.
            page++;
            getPresenter().doGetRecord(page, type, queryYearMonth);
        });
        getPresenter().doGetTypeList();
        getPresenter().doGetRecord(page, type, queryYearMonth);
        // The empty view is attached after the first request is sent, and the adapter shows it
        // while it holds no records.
        setEmpty();
    }

    @OnClick({R.id.back, R.id.lay_title,R.id.lay_time, R.id.lay_time_chose, R.id.lay_classify, R.id.year_last, R.id.year_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Opening one panel always closes the other, so at most one overlay is visible.
            case R.id.lay_title:
                layTimeChose.setVisibility(View.GONE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
                layClassify.setVisibility(View.VISIBLE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_up);
                break;
            case R.id.lay_time:
                layClassify.setVisibility(View.GONE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                layTimeChose.setVisibility(View.VISIBLE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_up);
                break;
            // A tap on a panel's own container (outside its list items) closes that panel.
            case R.id.lay_time_chose:
                layTimeChose.setVisibility(View.GONE);
                arrowTime.setBackgroundResource(R.mipmap.ic_arrow_down);
                break;
            case R.id.lay_classify:
                layClassify.setVisibility(View.GONE);
                arrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                break;
            // The year can be lowered only while it is above 2020, so 2020 is the earliest year
            // reachable; this only changes the label and clears the month highlight, and no query
            // runs until a month is picked.
            case R.id.year_last:
                if (Integer.parseInt(year.getText().toString()) > 2020) {
                    for (int i = 0; i < timeAdapter.getData().size(); i++) {
                        timeAdapter.getData().get(i).isChose = false;
                    }
                    timeAdapter.notifyDataSetChanged();
                    year.setText(String.valueOf(Integer.parseInt(year.getText().toString()) - 1));
                }
                break;
            case R.id.year_next:
                // The year can be raised only up to the current year; as with the previous-year
                // button, the query waits for a month tap.
                if (Integer.parseInt(year.getText().toString()) < Integer.parseInt(Utils.getCurrentTime("yyyy"))) {
                    for (int i = 0; i < timeAdapter.getData().size(); i++) {
                        timeAdapter.getData().get(i).isChose = false;
                    }
                    timeAdapter.notifyDataSetChanged();
                    year.setText(String.valueOf(Integer.parseInt(year.getText().toString()) + 1));
                }
                break;
        }
    }

    @Override
    public void onGetTypeListSuccess(List<ChangeClassifyEntity> entities) {
        // The same list object is stored and then gets the synthetic entry at index 0, so
        // classifyEntities and the adapter share it and index 0 is the preselected all-types
        // option.
        classifyEntities = entities;
        ChangeClassifyEntity entity = new ChangeClassifyEntity();
        entity.key = "";
        entity.text = "全部";
        entity.isChose = true;
        entities.add(0, entity);
        classifyAdapter.setNewData(entities);
    }

    @Override
    public void onGetRecordSuccess(ChangeDetailsEntity entity) {
        // Page 1 replaces the rows and ends a refresh; any other page appends and ends a
        // load-more.
        if (page == 1) {
            detailsAdapter.setNewData(entity.records);
            refresh.finishRefresh();
        } else {
            detailsAdapter.addData(entity.records);
            refresh.finishLoadMore();
        }
        // Load-more is turned off once the current page reaches the reported page count; for
        // example, with pages = 3 it stays on after page 2 and turns off after page 3.
        if (page >= entity.pages) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }

    private void setEmpty() {
        // Match-parent layout params are set by hand because the view is inflated without a
        // parent.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView img = emptyView.findViewById(R.id.img);
        img.setBackgroundResource(R.mipmap.bg_empty_change);
        TextView tip = emptyView.findViewById(R.id.tip);
        tip.setText("暂无明细");
        detailsAdapter.setEmptyView(emptyView);
    }
}
