/*
 * Shows the home screen: a two-column goods grid, wrapped in a pull-to-refresh layout, with a
 * header that holds an ad banner, a five-column menu grid and a three-column ad grid. initWidget
 * wires the lists and sends the first presenter requests. The presenter answers through
 * onGetHomeDataSuccess for the header content and onGetHomePageSuccess for one page of goods. The
 * page field is shared by the refresh and load-more listeners and by the page callback, which uses
 * it to decide whether to replace or append goods and whether more pages remain.
 */
package com.chat.cutepet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.contract.HomeContract;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.entity.HomePageEntity;
import com.chat.cutepet.presenter.HomePresenter;
import com.chat.cutepet.ui.activity.ScanActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.ui.activity.market.ShopCarActivity;
import com.chat.cutepet.ui.adapter.BannerImageAdapter;
import com.chat.cutepet.ui.adapter.HomeAdAdapter;
import com.chat.cutepet.ui.adapter.HomeGoodsAdapter;
import com.chat.cutepet.ui.adapter.HomeMenuAdapter;
import com.chat.cutepet.ui.widget.GridLayoutItemDecoration;
import com.chat.cutepet.utils.RouteUtils;
import com.chat.cutepet.utils.Utils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.IHomeView {
    private boolean isInit = false;
    private int scrollY = 0;
    private BannerImageAdapter bannerImageAdapter;
    private HomeMenuAdapter menuAdapter;
    private HomeAdAdapter adAdapter;
    private HomeGoodsAdapter goodsAdapter;
    @BindView(R.id.goods_list)
    RecyclerView goodsList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Backing list for the banner adapter. It is refilled in place on each header load, and
     * onStart checks it to see whether there is anything to play.
     */
    private List<HomeEntity.HomeAdBean> bannerImages = new ArrayList<>();
    private Banner banner;
    private RecyclerView menuList;
    private RecyclerView adList;
    /**
     * 1-based number of the goods page last requested; reset to 1 on pull-to-refresh and
     * incremented on load-more.
     */
    private int page = 1;

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner is started only once header data has put at least one image in the list.
        if (bannerImages.size() > 0) {
            banner.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stop();
    }

    @Override
    public int getResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        StatusBarUtil.setColor(getActivity(), 0xff614ede, 0);

        // The header is inflated without a parent and later added as the goods adapter's header
        // view, so it scrolls together with the goods grid.
        View view = LinearLayout.inflate(getActivity(), R.layout.layout_home_header, null);
        banner = view.findViewById(R.id.banner);
        adList = view.findViewById(R.id.ad_list);
        menuList = view.findViewById(R.id.menu_list);

        isInit = true;
        menuList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        menuAdapter = new HomeMenuAdapter();
        menuList.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            RouteUtils.route(getActivity(), menuAdapter.getData().get(position));
        });
        adList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adAdapter = new HomeAdAdapter();
        adList.setAdapter(adAdapter);
        adAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            RouteUtils.route(getActivity(), adAdapter.getData().get(position));
        });

        goodsList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Adds a spacing of 10dp, converted to pixels, between the two goods columns.
        goodsList.addItemDecoration(new GridLayoutItemDecoration(2, (int) Utils.dp2px(getActivity(), 10), true, 1));
        goodsAdapter = new HomeGoodsAdapter();
        goodsAdapter.addHeaderView(view);
        goodsList.setAdapter(goodsAdapter);
        // Opens the details screen for the tapped goods item, passing its id as the goodsId extra.
        goodsAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
            intent.putExtra("goodsId", goodsAdapter.getData().get(position).id);
            startActivity(intent);
        });
        // The shopping_cart child view inside a goods row opens the cart, the same screen as the
        // top cart button.
        goodsAdapter.setOnItemChildClickListener((adapter, childView, position) -> {
            switch (childView.getId()) {
                case R.id.shopping_cart:
                    startActivity(new Intent(getActivity(), ShopCarActivity.class));
                    break;
            }
        });
        // Pull-to-refresh reloads the header data and restarts paging at page 1, so
        // onGetHomePageSuccess replaces the goods list instead of appending to it.
        refresh.setOnRefreshListener(refreshLayout -> {
            getPresenter().getHomeData();
            page = 1;
            getPresenter().getHomePage(page);
        });
        // Load-more advances page before requesting, so the next success is appended; for example,
        // after page 1 a pull-up asks for page 2.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            getPresenter().getHomePage(page);
        });
        // Initial requests, sent once the views are wired: header data, goods page 1, app settings
        // and the friend list.
        getPresenter().getHomeData();
        getPresenter().getHomePage(page);
        getPresenter().getAppSetting();
        getPresenter().getFriendList();
    }

    @OnClick({R.id.lay_search, R.id.shopping_cart, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lay_search:
                Intent intent = new Intent(getActivity(), GoodsSearchActivity.class);
                intent.putExtra("isSearch", true);
                startActivity(intent);
                break;
            case R.id.shopping_cart:
                startActivity(new Intent(getActivity(), ShopCarActivity.class));
                break;
            case R.id.scan:
                startActivity(new Intent(getActivity(), ScanActivity.class));
                break;
        }
    }

    @Override
    public void onGetHomeDataSuccess(HomeEntity homeEntity) {
        // bannerImages is cleared and refilled in place before a new BannerImageAdapter is set, so
        // the banner shows only the latest headAdList.
        refresh.finishRefresh();
        bannerImages.clear();
        bannerImages.addAll(homeEntity.headAdList);
        bannerImageAdapter = new BannerImageAdapter(bannerImages);
        // Banner clicks cast the item back to HomeAdBean and route it the same way as taps on the
        // menu and ad grids.
        banner.setAdapter(bannerImageAdapter)
                .setIndicator(new CircleIndicator(getActivity()))
                .setOnBannerListener((data, position) -> {
                    RouteUtils.route(getActivity(), (HomeEntity.HomeAdBean) data);
                });
        menuAdapter.setNewData(homeEntity.menuList);
        // Each grid is hidden when its list is null or empty, so an empty section takes no space
        // in the header.
        menuList.setVisibility(homeEntity.menuList != null && homeEntity.menuList.size() > 0 ? View.VISIBLE : View.GONE);
        adAdapter.setNewData(homeEntity.advList);
        adList.setVisibility(homeEntity.advList != null && homeEntity.advList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetHomeDataFaile() {
        // Unlike the success callbacks, this one checks refresh for null. It ends both indicators,
        // so whichever one is showing stops.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onGetHomePageSuccess(HomePageEntity homePageEntity) {
        // page tells which action made the request: 1 means an initial load or a pull-to-refresh,
        // so the list is replaced; any higher page is appended.
        if (page == 1) {
            refresh.finishRefresh();
            goodsAdapter.setNewData(homePageEntity.records);
        } else {
            refresh.finishLoadMore();
            goodsAdapter.addData(homePageEntity.records);
        }
        // There are no more pages once page * size reaches total. With total 25 and size 10, page
        // 2 gives 25 <= 20, which is false, so load-more stays on; page 3 gives 25 <= 30, which is
        // true, so it is turned off.
        if (homePageEntity.total <= page * homePageEntity.size) {
            refresh.setNoMoreData(true);
        } else {
            refresh.setNoMoreData(false);
        }
    }
}
