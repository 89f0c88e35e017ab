/*
 * Tests ChangeDetailsActivity, the monthly wallet record list with a type filter and a month
 * picker. It runs against a StubServer seeded with exactly six records dated in the current month.
 * The screen loads the type list and a first page of records on start; both are read back through
 * their BaseQuickAdapter instances. The tests then check paging, a type filter and a month change.
 */
package com.chat.cutepet.ui.activity.center;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.utils.Utils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangeDetailsActivityTest {
    private StubServer server;
    private ChangeDetailsActivity activity;
    /**
     * Current month as yyyy-MM, the same text the screen shows in its time field on opening.
     */
    private final String month = Utils.getCurrentTime("yyyy-MM");

    /** Five purchases and one recharge this month as the only records, then the screen. */
    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        server.table("walletRecords").clear();
        // Records 1 to 5 are purchases and record 6 a recharge; i goes only to 6, so "-0" + i
        // gives a valid day such as "-06".
        for (int i = 1; i <= 6; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("id", "m" + i);
            record.addProperty("userId", "1");
            record.addProperty("tradeType", i == 6 ? "recharge" : "goods");
            record.addProperty("title", "记录" + i);
            record.addProperty("amount", "-1.00");
            record.addProperty("tradeTime", month + "-0" + i + " 10:00:00");
            server.table("walletRecords").add(record);
        }
        TestSupport.login(server, "13800000001", "123456");
        activity = Robolectric.buildActivity(ChangeDetailsActivity.class).setup().get();
        // With six records the first page holds four, so the setup waits for five types and four
        // records before any test runs.
        await(() -> classify().getData().size() == 5 && records().getData().size() == 4);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<ChangeDetailsEntity.RecordsBean, ?> records() {
        return (BaseQuickAdapter<ChangeDetailsEntity.RecordsBean, ?>) ((RecyclerView) activity.findViewById(R.id.record_list)).getAdapter();
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<ChangeClassifyEntity, ?> classify() {
        return (BaseQuickAdapter<ChangeClassifyEntity, ?>) ((RecyclerView) activity.findViewById(R.id.classify_list)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the entry at position in one of the lists, laid out first. */
    private void tap(int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring and laying out the list at 480 by 1600 creates the view holders; without it
        // findViewHolderForAdapterPosition finds none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void opensOnThisMonthAndLoadsMoreUpToThePages() {
        assertEquals(month, text(R.id.time));
        assertEquals("全部", classify().getData().get(0).text);
        // The first row is record 6, the latest day, so records are listed newest first.
        assertEquals("记录6", records().getData().get(0).title);
        assertFalse(TestSupport.noMoreData(activity.findViewById(R.id.refresh)));

        TestSupport.loadMore((SmartRefreshLayout) activity.findViewById(R.id.refresh));
        // Loading more brings the remaining two, six in all, after which the layout reports no
        // more data.
        await(() -> records().getData().size() == 6);
        assertTrue(TestSupport.noMoreData(activity.findViewById(R.id.refresh)));
    }

    @Test
    public void aTypeOrAMonthReloadsFromTheFirstPage() {
        int recharge = 0;
        // The recharge entry is found by its key rather than a fixed index, so the test does not
        // depend on the type order.
        while (!"recharge".equals(classify().getData().get(recharge).key)) {
            recharge++;
        }
        tap(R.id.classify_list, recharge);
        assertEquals("充值", text(R.id.title));
        await(() -> records().getData().size() == 1);

        tap(R.id.record_list, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen receives the tapped record, with the same type label the filter title
        // showed.
        assertEquals("充值", ((ChangeDetailsEntity.RecordsBean) details.getSerializableExtra("recordsBean")).type);

        click(activity.findViewById(R.id.lay_time));
        // This loop clicks once more than the distance from the shown year to 2020, so the check
        // below also proves the picker does not go below 2020.
        for (int year = Integer.parseInt(text(R.id.year)); year >= 2020; year--) {
            click(activity.findViewById(R.id.year_last));
        }
        assertEquals("2020", text(R.id.year));
        tap(R.id.time_list, 0);
        assertEquals("2020-01", text(R.id.time));
        await(() -> records().getData().isEmpty());
        // With no records, position 0 must still hold a view to tap, and the empty tip text is
        // checked after it.
        tap(R.id.record_list, 0);
        assertEquals("暂无明细", text(R.id.tip));

        click(activity.findViewById(R.id.lay_time));
        // Likewise one click more than needed to return to the current year, checking that the
        // picker stops there.
        for (int year = 2020; year <= Integer.parseInt(Utils.getCurrentTime("yyyy")); year++) {
            click(activity.findViewById(R.id.year_next));
        }
        assertEquals(Utils.getCurrentTime("yyyy"), text(R.id.year));
    }
}
