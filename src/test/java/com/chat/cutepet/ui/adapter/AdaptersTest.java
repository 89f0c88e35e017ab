/*
 * Binds each list adapter to hand-built entities inside a bare AppCompatActivity and asserts on
 * the row views it produces. This checks status texts, button visibility, totals and prices
 * without network or real screens. rows() puts an adapter into a RecyclerView, lays it out at a
 * fixed size and returns one view per item. rebind() binds an already shown row to whatever now
 * stands at its position, as recycling would. Some rows read the logged-in user or user marks from
 * LocalConfig, so those tests set them first. The last test drives a ViewPager adapter with a real
 * touch to reach its long-press callback.
 */
package com.chat.cutepet.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.GoodsClassifyEntity;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.MyBuyEntity;
import com.chat.cutepet.entity.MyCollectionEntity;
import com.chat.cutepet.entity.MySaleEntity;
import com.chat.cutepet.entity.NewFriendEntity;
import com.chat.cutepet.entity.OrderDetailsEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.entity.RechargeEntity;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.SaleDetailsEntity;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.entity.UserRedRecordEntity;
import com.chat.cutepet.utils.config.LocalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The list adapters whose screens are not part of this code, grouped by those screens. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Rebuilt before each test; rows() replaces its content view every call.
     */
    private AppCompatActivity host;

    @Before
    public void host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Shows the rows in a list and returns the laid-out row views. */
    private <T> List<View> rows(BaseQuickAdapter<T, ?> adapter, List<T> data) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        adapter.setNewData(data);
        host.setContentView(list);
        // Measured and laid out by hand at 720 by 8000 pixels, tall enough for every row in these
        // tests; a row outside the laid-out area has no view holder, and the lookup below would
        // then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** Binds a shown row again, as a recycled row is bound to what now stands at its position. */
    @SuppressWarnings("unchecked")
    private static <K extends RecyclerView.ViewHolder> void rebind(RecyclerView.Adapter<K> adapter, View row, int position) {
        // The holder is found through the row's RecyclerView and bound directly; the unchecked
        // cast is needed because the adapter's holder type is known only as a type parameter.
        adapter.bindViewHolder((K) ((RecyclerView) row.getParent()).getChildViewHolder(row), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Builds goods with fixed name and prices; only the count and refund status vary per call,
     * with null refundStatus meaning no refund.
     */
    private static OrderGoodsListBean goods(int num, String refundStatus) {
        OrderGoodsListBean goods = new OrderGoodsListBean();
        goods.goodsName = "猫粮";
        goods.goodsPrice = "¥9.90";
        goods.realPrice = "8.80";
        goods.goodsNum = num;
        goods.refundStatus = refundStatus;
        goods.refundSuccessPrice = "9.90";
        return goods;
    }

    @Test
    public void buyerOrdersShowTheirStatusButtonsCountAndRefunds() {
        // A receiving order whose second goods has refund status newCreate; that goods alone
        // should show the after-sales tip.
        MyBuyEntity.RecordsBean receiving = new MyBuyEntity.RecordsBean();
        receiving.orderStatus = "dsh";
        receiving.orderGoodsList = Arrays.asList(goods(2, null), goods(3, "newCreate"));
        MyBuyEntity.RecordsBean done = new MyBuyEntity.RecordsBean();
        // A finished order with an order-level successful refund shows the refunded amount in its
        // tip.
        done.orderStatus = "jycg";
        done.refundStatus = "success";
        done.refundSuccessPrice = "10.00";
        done.orderGoodsList = Collections.singletonList(goods(1, null));
        MyBuyAdapter adapter = new MyBuyAdapter();
        List<View> rows = rows(adapter, Arrays.asList(receiving, done));

        assertEquals("待收货", text(rows.get(0), R.id.status));
        assertTrue(shown(rows.get(0), R.id.sure) && !shown(rows.get(0), R.id.delete));
        // The total counts pieces over all goods: 2 + 3 = 5.
        assertEquals("共5件商品", text(rows.get(0), R.id.total));
        RecyclerView goodsList = rows.get(0).findViewById(R.id.goods_list);
        assertEquals("已申请售后", text(goodsList.findViewHolderForAdapterPosition(1).itemView, R.id.tip));
        assertTrue(!shown(goodsList.findViewHolderForAdapterPosition(0).itemView, R.id.tip));

        assertEquals("交易成功", text(rows.get(1), R.id.status));
        assertTrue(!shown(rows.get(1), R.id.sure) && shown(rows.get(1), R.id.delete));
        assertEquals("已退款 ¥10.00", text(rows.get(1), R.id.tip));

        // A closed order with no refund is put in the same position and bound again, which must
        // clear the tip, so a recycled row never keeps another order's refund text.
        MyBuyEntity.RecordsBean closed = new MyBuyEntity.RecordsBean();
        closed.orderStatus = "jygb";
        closed.orderGoodsList = Collections.emptyList();
        adapter.getData().set(1, closed);
        rebind(adapter, rows.get(1), 1);
        assertEquals("", text(rows.get(1), R.id.tip));
    }

    @Test
    public void sellerOrdersOfferRefundAndDeliveryWhileWaiting() {
        MySaleEntity.RecordsBean waiting = new MySaleEntity.RecordsBean();
        waiting.orderStatus = "dfh";
        waiting.orderGoodsList = Collections.singletonList(goods(1, null));
        // Both waiting-to-ship orders can be delivered, but the refund button disappears once the
        // buyer has asked for a refund.
        MySaleEntity.RecordsBean asked = new MySaleEntity.RecordsBean();
        asked.orderStatus = "dfh";
        asked.orderGoodsList = Collections.singletonList(goods(1, "newCreate"));
        MySaleEntity.RecordsBean sent = new MySaleEntity.RecordsBean();
        sent.orderStatus = "dsh";
        sent.orderGoodsList = Collections.singletonList(goods(4, null));
        List<View> rows = rows(new MySaleAdapter(), Arrays.asList(waiting, asked, sent));

        assertEquals("待发货", text(rows.get(0), R.id.status));
        assertTrue(shown(rows.get(0), R.id.refund) && shown(rows.get(0), R.id.deliver));
        assertTrue(!shown(rows.get(1), R.id.refund) && shown(rows.get(1), R.id.deliver));
        assertEquals("已发货", text(rows.get(2), R.id.status));
        // Once shipped, none of refund, deliver or delete is shown.
        assertTrue(!shown(rows.get(2), R.id.refund) && !shown(rows.get(2), R.id.deliver) && !shown(rows.get(2), R.id.delete));
        assertEquals("共4件商品", text(rows.get(2), R.id.total));
    }

    @Test
    public void orderDetailsOfferRefundsToTheBuyerAndShowTheLogistics() {
        // While the order waits to ship, the buyer's rows offer a refund request; goods already
        // refunded show refundSuccessPrice in the tip instead.
        OrderDetailsGoodsAdapter buyer = new OrderDetailsGoodsAdapter();
        buyer.setOrderStatus("dfh");
        List<View> rows = rows(buyer, Arrays.asList(goods(1, null), goods(1, "success")));
        assertEquals("申请退款", text(rows.get(0), R.id.apply_refund));
        assertTrue(shown(rows.get(0), R.id.apply_refund));
        assertTrue(!shown(rows.get(1), R.id.apply_refund) && shown(rows.get(1), R.id.tip));
        assertEquals("已退款 ¥9.90", text(rows.get(1), R.id.tip));

        OrderDetailsGoodsAdapter seller = new OrderDetailsGoodsAdapter();
        seller.setOrderStatus("dfh");
        // The same order state seen by the seller hides the refund request.
        seller.setSeller(true);
        assertTrue(!shown(rows(seller, Collections.singletonList(goods(1, null))).get(0), R.id.apply_refund));

        OrderDetailsEntity.LogisticsInfoBean step = new OrderDetailsEntity.LogisticsInfoBean();
        step.ftime = "2026-12-17 10:00";
        step.context = "已签收";
        // A logistics step shows its time and text joined by one space.
        assertEquals("2026-12-17 10:00 已签收", text(rows(new OrderLogisticsAdapter(), Collections.singletonList(step)).get(0), R.id.text));
    }

    @Test
    public void collectionRowsShowGoodsTextOrImageAndTheCheckBoxWhenSelecting() {
        // Type 0 keeps the goods as a JSON string in context, which the row parses for the price;
        // type 1 shows context as text and type 2 shows an image.
        MyCollectionEntity.RecordsBean goods = new MyCollectionEntity.RecordsBean();
        goods.type = 0;
        goods.context = "{\"goodsName\":\"猫抓板\",\"goodsPrice\":\"19.90\"}";
        MyCollectionEntity.RecordsBean text = new MyCollectionEntity.RecordsBean();
        text.type = 1;
        text.context = "记得买猫砂";
        MyCollectionEntity.RecordsBean image = new MyCollectionEntity.RecordsBean();
        image.type = 2;
        MyCollectionAdapter adapter = new MyCollectionAdapter();
        List<View> rows = rows(adapter, Arrays.asList(goods, text, image));

        assertEquals("¥19.90", text(rows.get(0), R.id.price));
        assertTrue(shown(rows.get(0), R.id.lay_goods) && !shown(rows.get(0), R.id.text));
        assertEquals("记得买猫砂", text(rows.get(1), R.id.text));
        assertTrue(shown(rows.get(2), R.id.image) && !shown(rows.get(2), R.id.lay_goods));
        assertTrue(!shown(rows.get(0), R.id.checkbox));

        adapter.setShowCheckBox(true);
        // The rows are built again so each is bound with the checkbox setting now in force.
        rows = rows(adapter, adapter.getData());
        assertTrue(shown(rows.get(1), R.id.checkbox));
        ((CheckBox) rows.get(1).findViewById(R.id.checkbox)).setChecked(true);
        // Checking the box writes isCheck back to the entity of that row.
        assertTrue(text.isCheck);

        MyCollectionEntity.RecordsBean unchecked = new MyCollectionEntity.RecordsBean();
        unchecked.type = 1;
        adapter.getData().set(1, unchecked);
        // After the row is rebound to another entity, the old entity keeps its flag and the box
        // shows the new entity's unchecked state, so the check state follows the entity, not the
        // recycled view.
        rebind(adapter, rows.get(1), 1);
        assertTrue(text.isCheck);
        assertTrue(!((CheckBox) rows.get(1).findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void releasedGoodsShowTheirFreightAndShelf() {
        // Each case is deliveryType then goodsStatus; all three share a logistics price of 6.00,
        // shown only for noFree.
        String[][] cases = {{"free", "up"}, {"noFree", "up"}, {"self", "down"}};
        List<GoodsEntity> goods = new ArrayList<>();
        for (String[] c : cases) {
            GoodsEntity entity = new GoodsEntity();
            entity.deliveryType = c[0];
            entity.goodsStatus = c[1];
            entity.logisticsPrice = "6.00";
            goods.add(entity);
        }
        List<View> rows = rows(new MyReleaseAdapter(), goods);
        assertEquals("包邮", text(rows.get(0), R.id.freight));
        assertEquals("邮费6.00", text(rows.get(1), R.id.freight));
        // Goods that are up offer taking them down and hide delete; goods that are down offer
        // putting them up and show delete.
        assertEquals("下架", text(rows.get(1), R.id.shelf));
        assertTrue(!shown(rows.get(1), R.id.delete));
        assertEquals("自取", text(rows.get(2), R.id.freight));
        assertEquals("上架", text(rows.get(2), R.id.shelf));
        assertTrue(shown(rows.get(2), R.id.delete));
    }

    @Test
    public void friendRequestsShowTheirStateAndSwipeDelete() {
        List<NewFriendEntity> requests = new ArrayList<>();
        // Statuses 0, 1 and 2 give one request each: 0 still offers the add button, 1 reads
        // accepted and 2 expired.
        for (int status = 0; status < 3; status++) {
            NewFriendEntity request = new NewFriendEntity();
            request.status = status;
            requests.add(request);
        }
        NewFriendAdapter adapter = new NewFriendAdapter();
        List<NewFriendEntity> deleted = new ArrayList<>();
        adapter.setOnSwipeMenuClickListener(deleted::add);
        List<View> rows = rows(adapter, requests);
        assertTrue(shown(rows.get(0), R.id.add) && !shown(rows.get(0), R.id.added));
        assertEquals("已同意", text(rows.get(1), R.id.added));
        assertEquals("已过期", text(rows.get(2), R.id.added));
        // The swipe menu's delete passes that row's entity to the listener.
        rows.get(2).findViewById(R.id.delete).performClick();
        assertEquals(requests.get(2), deleted.get(0));
    }

    @Test
    public void theCheckedRechargeAmountIsWhiteOnOrange() {
        RechargeEntity.AdvListBean plain = new RechargeEntity.AdvListBean();
        RechargeEntity.AdvListBean checked = new RechargeEntity.AdvListBean();
        checked.isCheck = true;
        // Only the checked amount turns white; the unchecked one keeps the title text colour from
        // resources.
        List<View> rows = rows(new RechargeAdapter(), Arrays.asList(plain, checked));
        assertEquals(Color.WHITE, ((TextView) rows.get(1).findViewById(R.id.amount)).getCurrentTextColor());
        assertEquals(host.getResources().getColor(R.color.text_black_title), ((TextView) rows.get(0).findViewById(R.id.amount)).getCurrentTextColor());
    }

    @Test
    public void redPacketRowsShowAmountBestLuckRemarkAndRecords() {
        // User 3 has a stored remark, so the share row shows that remark instead of the nickname.
        UserMark mark = new UserMark();
        mark.userId = 3;
        mark.mark = "邻居";
        LocalConfig.getInstance().setUserMark(Collections.singletonList(mark));
        RedDetailsEntity.RecordsBean share = new RedDetailsEntity.RecordsBean();
        share.userId = "3";
        share.nickName = "小兔";
        share.price = 1.5;
        share.isMax = true;
        View row = rows(new RedPacketDetailsAdapter(), Collections.singletonList(share)).get(0);
        // A price of 1.5 is formatted with two decimals and 元.
        assertEquals("1.50元", text(row, R.id.amount));
        // isMax shows the best-luck marker.
        assertTrue(shown(row, R.id.top));
        assertEquals("邻居", text(row, R.id.name));
        assertEquals("C", text(row, R.id.id));

        // The same record is drawn for received and sent types: received shows the nickname and
        // hides the count, sent shows the packet kind and gainNum/redNum, here 3/5.
        UserRedRecordEntity.RecordsBean record = new UserRedRecordEntity.RecordsBean();
        record.nickName = "小狗";
        record.redType = "random";
        record.gainNum = 3;
        record.redNum = 5;
        RedStatisticsAdapter received = new RedStatisticsAdapter();
        received.setUserRedType("received");
        View receivedRow = rows(received, Collections.singletonList(record)).get(0);
        assertEquals("小狗", text(receivedRow, R.id.name));
        assertTrue(!shown(receivedRow, R.id.details));
        RedStatisticsAdapter sent = new RedStatisticsAdapter();
        sent.setUserRedType("sent");
        View sentRow = rows(sent, Collections.singletonList(record)).get(0);
        assertEquals("随机红包", text(sentRow, R.id.name));
        assertEquals("3/5个", text(sentRow, R.id.details));
    }

    @Test
    public void refundMessagesSitOnTheSendersSide() {
        // The logged-in user's id is the string "1" while the message's userId is the int 1; the
        // row must match them to put the message on the sender's side.
        UserEntity user = new UserEntity();
        user.id = "1";
        LocalConfig.getInstance().setUserInfo(user);
        SaleDetailsEntity.RefundMessageListBean mine = new SaleDetailsEntity.RefundMessageListBean();
        mine.userId = 1;
        mine.userType = 1;
        mine.refundStatus = "success";
        // refundPrice is shown as refund only, with the amount appended to the status; refundGoods
        // is shown as refund and return.
        mine.refundType = "refundPrice";
        mine.refundPrice = "5.00";
        SaleDetailsEntity.RefundMessageListBean theirs = new SaleDetailsEntity.RefundMessageListBean();
        theirs.userId = 2;
        theirs.nickName = "卖家";
        theirs.refundStatus = "refuse";
        theirs.refundType = "refundGoods";
        List<View> rows = rows(new SaleDetailsAdapter(), Arrays.asList(mine, theirs));

        assertTrue(shown(rows.get(0), R.id.lay_send) && !shown(rows.get(0), R.id.lay_accept));
        assertEquals("退款状态：已退款 ¥5.00", text(rows.get(0), R.id.send_status));
        assertEquals("退款类型：仅退款", text(rows.get(0), R.id.send_type));
        assertTrue(shown(rows.get(1), R.id.lay_accept) && !shown(rows.get(1), R.id.lay_send));
        assertEquals("卖家", text(rows.get(1), R.id.nickname));
        assertEquals("退款类型：退款退货", text(rows.get(1), R.id.accept_type));

        // The row shows realPrice 8.80 with ¥ in front, not goodsPrice.
        assertEquals("¥8.80", text(rows(new SaleDetailsGoodsAdapter(), Collections.singletonList(goods(1, null))).get(0), R.id.real_price));
        GoodsClassifyEntity classify = new GoodsClassifyEntity();
        classify.name = "猫粮";
        assertEquals("猫粮", text(rows(new SearchClassifyAdapter(), Collections.singletonList(classify)).get(0), R.id.amount));
    }

    @Test
    public void aPagerPageReportsItsPositionOnLongPress() {
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager);
        MyPagerAdapter adapter = new MyPagerAdapter(host, Arrays.asList("a.png", "b.png"));
        List<Integer> pressed = new ArrayList<>();
        adapter.setCallBack(new MyPagerAdapter.onCallBack() {
            @Override
            public void onItemLongClick(int position) {
                pressed.add(position);
            }

            @Override
            public void onItemClick() {
            }
        });
        pager.setAdapter(adapter);
        // Page 1 is made current without animation before the pager is laid out at 720 square.
        pager.setCurrentItem(1, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 720, 720);
        // instantiateItem is called for position 1 to get a page view whose long-press listener
        // reports that position.
        View page = (View) adapter.instantiateItem(pager, 1);
        long now = SystemClock.uptimeMillis();
        // Only a down is sent; idling the main looper one second lets the long-press timeout pass,
        // so the callback fires with 1.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList(1), pressed);
    }
}
