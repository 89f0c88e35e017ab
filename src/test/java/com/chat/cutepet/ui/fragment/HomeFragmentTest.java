/*
 * Drives the home fragment inside a bare AppCompatActivity under Robolectric, against a StubServer
 * started fresh on a free port for each test. Each test first hosts the fragment with host(),
 * which waits until the banner, the menu and ad grids and the first page of goods have arrived. It
 * then reads the lists' adapters, taps rows through header() and tap(), or stops the server to
 * check failure handling. Laying the list out by hand is what makes its row holders exist, so
 * every lookup of a row goes through header() first.
 */
package com.chat.cutepet.ui.fragment;

import static com.chat.cutepet.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.market.ClassifyActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.utils.config.LocalConfig;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Created anew before each test, so one test's changes to its tables never reach another.
     */
    private StubServer server;
    private AppCompatActivity host;
    private HomeFragment fragment;

    @Before
    public void login() throws Exception {
        // Port 0 lets the system pick a free port, so test runs do not collide over a fixed one.
        server = StubServer.start(0);
        TestSupport.login(server, "13800000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Hosts the fragment and waits for the header and the first page of goods. */
    private void host() {
        // setup() brings the activity to resumed; commitNow() adds the fragment at once, so
        // getView() is non-null on the next line.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The home data and the goods arrive asynchronously. Four goods is exactly one page, since
        // StubServer.PAGE_SIZE is 4. The banner's adapter is set only once the home data has been
        // bound.
        await(() -> adapter(goodsList()).getData().size() == 4 && header() != null && header().findViewById(R.id.banner) != null
                && ((Banner) header().findViewById(R.id.banner)).getAdapter() != null);
    }

    private RecyclerView goodsList() {
        return fragment.getView().findViewById(R.id.goods_list);
    }

    private SmartRefreshLayout refresh() {
        return fragment.getView().findViewById(R.id.refresh);
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The list's header, once laid out. */
    private View header() {
        RecyclerView list = goodsList();
        // Robolectric does not lay views out by itself. Without an exact measure and layout,
        // findViewHolderForAdapterPosition finds no holder and the header reads as null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        // The header sits at adapter position 0, so goods start at position 1.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private Intent tap(RecyclerView list, int position) {
        // Lays out the list first so the holder at the position exists. The list may be the goods
        // list or one of the header's grids.
        header();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the click handlers posted to the main looper before reading the started activity.
        // getNextStartedActivity hands over the intent and removes it from the queue, so each tap
        // reads only its own.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void showsTheHeaderAndTheFirstPageAndStoresTheSettings() throws Exception {
        host();
        View header = header();
        // getRealCount counts the banner rows the server sent, 2 here, not the looping pages the
        // banner may add.
        assertEquals(2, ((Banner) header.findViewById(R.id.banner)).getRealCount());
        RecyclerView menu = header.findViewById(R.id.menu_list);
        RecyclerView ads = header.findViewById(R.id.ad_list);
        assertEquals(3, adapter(menu).getData().size());
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(3, adapter(ads).getData().size());
        assertFalse(TestSupport.noMoreData(refresh()));

        // The settings, remarks and friends are saved in the background, so this waits for the
        // remarks before reading the stored values.
        await(() -> LocalConfig.getInstance().getUserMark() != null);
        assertEquals("400-800-1234", LocalConfig.getInstance().getAppConfig().servicePhone);
        // The remark comes from the friend row's mark, which /friend/list sends as friendName.
        assertEquals(2, LocalConfig.getInstance().getUserMark().get(0).userId);
        assertEquals("狗哥", LocalConfig.getInstance().getUserMark().get(0).mark);
        assertEquals("小狗", LocalConfig.getInstance().getFriends().get(0).friendNickName);
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilNoMore() throws Exception {
        host();
        TestSupport.loadMore(refresh());
        // The second page brings 2 more goods, 4 + 2 = 6. That is fewer than a full page of 4, so
        // the layout is told there is no more data.
        await(() -> adapter(goodsList()).getData().size() == 6);
        assertTrue(TestSupport.noMoreData(refresh()));

        refresh().autoRefresh();
        // Gives autoRefresh's delayed start a second to run, so the refresh request is actually
        // sent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A refresh goes back to page 1, which is 4 goods, and clears the no-more flag.
        await(() -> adapter(goodsList()).getData().size() == 4 && refresh().getState() == RefreshState.None);
        assertFalse(TestSupport.noMoreData(refresh()));
    }

    @Test
    public void anEmptyMenuHidesItsGrid() {
        // Removing the rows before hosting makes /home/data answer an empty menuList.
        server.table("homeAds").removeIf(ad -> ad.get("place").getAsString().equals("menuList"));
        host();
        assertEquals(View.GONE, header().findViewById(R.id.menu_list).getVisibility());
    }

    @Test
    public void goodsMenuAdsAndSearchLeadWhereTheySay() {
        host();
        // Position 1 is the first goods row, which has id 1.
        Intent goods = tap(goodsList(), 1);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getIntExtra("goodsId", 0));

        // The header is fetched again because each tap lays the list out anew.
        Intent menu = tap(header().findViewById(R.id.menu_list), 0);
        assertEquals(ClassifyActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("classifyId"));

        Intent ad = tap(header().findViewById(R.id.ad_list), 1);
        assertEquals(GoodsSearchActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("2", ad.getStringExtra("firstId"));

        Intent page = tap(header().findViewById(R.id.ad_list), 2);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("养宠指南", page.getStringExtra(WebViewActivity.TITLE));

        TestSupport.click(fragment.getView().findViewById(R.id.lay_search));
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(GoodsSearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("isSearch", false));
    }

    @Test
    public void withTheServerStoppedTheSpinnersEnd() {
        host();
        // With the server stopped, the request fails to connect. The test expects the
        // network-failure toast and the spinner to stop.
        server.stop();
        assertTrue(refresh().autoRefresh());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()) && refresh().getState() == RefreshState.None);
    }

    @Test
    public void withTheServerStoppedALoadMoreEnds() {
        host();
        server.stop();
        TestSupport.loadMore(refresh());
        // Waits for the failure toast first, then idles so the finish animation ends before the
        // state is read.
        await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(RefreshState.None, refresh().getState());
    }
}
