/*
 * Robolectric tests for the order confirmation screen: totals, choice of pay type, card binding,
 * address and identity checks, the payment flows and the seller chat button. goods, order and
 * twoLines build the ConfirmorderEntity that a goods screen would pass in. open logs in, starts
 * the screen with that entity and waits for the payment row. goodsRow lays out the order list to
 * reach one goods line, choose picks a pay type from its popup, and refusedWith waits for a
 * refusal toast and checks that the progress dialog is gone. Results are checked against the
 * server's users and orders tables and its hit counts.
 */
package com.chat.cutepet.ui.activity.market;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static com.chat.cutepet.TestSupport.clickGuarded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.ui.activity.center.AddBankActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfirmationOrderActivityTest {
    private StubServer server;
    private ConfirmationOrderActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * One cart line with its id, unit price, quantity and cross-border flag.
     */
    private static ConfirmorderEntity.GoodsCarItemVoListBean goods(int id, String price, int num, boolean oversea) {
        ConfirmorderEntity.GoodsCarItemVoListBean goods = new ConfirmorderEntity.GoodsCarItemVoListBean();
        goods.goodsId = id;
        goods.goodsPrice = price;
        goods.goodsNum = num;
        goods.isOversea = oversea;
        return goods;
    }

    /** What a goods screen passes: one seller's lines with their price and freight, and maybe an address. */
    private static ConfirmorderEntity order(long sellerId, String goodsPrice, String freight, boolean withAddress,
                                            ConfirmorderEntity.GoodsCarItemVoListBean... lines) {
        ConfirmorderEntity.ListBean seller = new ConfirmorderEntity.ListBean();
        seller.sellerId = sellerId;
        // uid holds the seller id as text.
        seller.uid = String.valueOf(sellerId);
        seller.sellerName = "卖家";
        seller.totalGoodsPrice = goodsPrice;
        seller.totalLogisticsPrice = freight;
        seller.goodsCarItemVoList = Arrays.asList(lines);
        ConfirmorderEntity entity = new ConfirmorderEntity();
        entity.list = Collections.singletonList(seller);
        // The entity gets a userAddress only when withAddress is set; the address test relies on
        // its absence.
        if (withAddress) {
            entity.userAddress = new AddressEntity();
            entity.userAddress.id = "1";
            entity.userAddress.address = "宠物街 1 号";
        }
        return entity;
    }

    /** 2 × 9.90 and 1 × 19.90 with 6.00 freight: 45.70, as the stand-in also counts it. */
    private static ConfirmorderEntity twoLines(boolean withAddress) {
        // 39.70 is 2×9.90 + 19.90; goods 4 comes first, so goodsRow(0) is its line.
        return order(2, "39.70", "6.00", withAddress, goods(4, "9.90", 2, false), goods(3, "19.90", 1, false));
    }

    private void open(String mobile, String password, ConfirmorderEntity entity) {
        TestSupport.login(server, mobile, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmationOrderActivity.class)
                .putExtra(ConfirmationOrderActivity.GOODSDEATILS, entity).putExtra(ConfirmationOrderActivity.ISBYCAR, false);
        activity = Robolectric.buildActivity(ConfirmationOrderActivity.class, intent).setup().visible().get();
        // The tests treat the payment row becoming visible as the point at which the pay list has
        // loaded.
        await(() -> activity.findViewById(R.id.lay_payment).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View goodsRow(int index) {
        RecyclerView list = activity.findViewById(R.id.info_list);
        // Lays out the order list 1600 px tall; position 0 is the only seller block, and index
        // picks a line inside its goods_list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.goods_list)).getChildAt(index);
    }

    @Test
    public void theTotalFollowsTheQuantitiesAndTheBalanceIsChosen() {
        open("13800000001", "123456", twoLines(true));
        // The balance row is the selected pay type when the screen opens.
        assertEquals("确认支付¥45.70元", text(R.id.sure));
        assertEquals("零钱(余额¥1000.00)", text(R.id.title));
        // One more of goods 4 adds 9.90, so 45.70 becomes 55.60.
        goodsRow(0).findViewById(R.id.plus).performClick();
        assertEquals("确认支付¥55.60元", text(R.id.sure));
    }

    @Test
    public void nothingToPayWithDisablesTheButtonAndOffersRechargeOrACard() {
        // Turning off both third-party pays in the first appSettings row leaves account 2 nothing
        // to pay with.
        server.table("appSettings").get(0).addProperty("aliSdkPay", false);
        server.table("appSettings").get(0).addProperty("wxPay", false);
        open("13800000002", "abcdef", twoLines(true));
        assertFalse(activity.findViewById(R.id.sure).isClickable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.recharge).getVisibility());

        // Recharge leads through two confirm dialogs to AddBankActivity.
        clickGuarded(activity.findViewById(R.id.recharge));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        Intent addBank = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBankActivity.class.getName(), addBank.getComponent().getClassName());
        // The bound card is added to the server by hand for user 2; returning RESULT_OK makes the
        // screen fetch again, show the card and make the button clickable.
        JsonObject card = new JsonObject();
        card.addProperty("id", 3);
        card.addProperty("userId", 2);
        card.addProperty("bankName", "建设银行");
        card.addProperty("bankNo", "**** 5555");
        server.table("bankCards").add(card);
        shadowOf(activity).receiveResult(addBank, Activity.RESULT_OK, null);
        await(() -> text(R.id.title).equals("建设银行(**** 5555)"));
        assertTrue(activity.findViewById(R.id.sure).isClickable());
    }

    @Test
    public void payingByCardBindsOneAndReloadsThePayList() {
        open("13800000001", "123456", twoLines(true));
        // The generic card entry leads to AddBankActivity, and returning from it causes a second
        // /pay/list request.
        choose("银行卡支付");
        clickGuarded(activity.findViewById(R.id.sure));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent addBank = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddBankActivity.class.getName(), addBank.getComponent().getClassName());
        shadowOf(activity).receiveResult(addBank, Activity.RESULT_OK, null);
        await(() -> server.hits("/pay/list") == 2);
    }

    @Test
    public void anAddressAndForCrossBorderGoodsTheIdentityAreNeeded() {
        open("13800000001", "123456", twoLines(false));
        // With no userAddress, confirming only shows a toast asking for an address.
        clickGuarded(activity.findViewById(R.id.sure));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // For a cross-border line, account 1 already has identity details and the information row
        // shows them; account 2 gets the customs prompt, and confirming is refused.
        open("13800000001", "123456", order(3, "159.00", "12.00", true, goods(7, "159.00", 1, true)));
        await(() -> text(R.id.information).startsWith("张小猫"));
        open("13800000002", "abcdef", order(3, "159.00", "12.00", true, goods(7, "159.00", 1, true)));
        await(() -> text(R.id.information).length() > 0);
        assertEquals("请填写身份信息，用于海关清关", text(R.id.information));
        clickGuarded(activity.findViewById(R.id.sure));
        assertEquals("请填写身份信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payingFromTheBalanceOpensTheSuccessfulPayment() {
        open("13800000001", "123456", twoLines(true));
        clickGuarded(activity.findViewById(R.id.sure));
        // The password dialog appears asynchronously, so the test waits until its pwd field
        // exists.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwd) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("666666");
        await(activity::isFinishing);
        // 1000.00 minus 45.70 leaves 954.30.
        assertEquals("954.30", server.table("users").get(0).get("balance").getAsString());

        Intent paid = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), paid.getComponent().getClassName());
        // Starting PaySuccessActivity with the same intent checks that it reports success.
        PaySuccessActivity result = Robolectric.buildActivity(PaySuccessActivity.class, paid).setup().get();
        await(() -> "支付成功".equals(((TextView) result.findViewById(R.id.tip)).getText().toString()));
    }

    /** Picks a pay type by its row's text in the pay list. */
    private void choose(String payType) {
        clickGuarded(activity.findViewById(R.id.lay_payment));
        ViewGroup types = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < types.getChildCount(); i++) {
            if (payType.equals(((TextView) types.getChildAt(i)).getText().toString())) {
                types.getChildAt(i).performClick();
            }
        }
        assertEquals(payType, text(R.id.title));
    }

    /** Waits for the toast, and the progress dialog that waited for the answer is gone. */
    private static void refusedWith(String msg) {
        await(() -> msg.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRefusedOrderOrCardPaymentLeavesTheScreenUsable() {
        ConfirmorderEntity elsewhere = twoLines(true);
        // Address id 9 is not on the server, so the order is refused.
        elsewhere.userAddress.id = "9";
        open("13800000001", "123456", elsewhere);
        clickGuarded(activity.findViewById(R.id.sure));
        refusedWith("收货地址不存在");

        open("13800000001", "123456", twoLines(true));
        // The bank refuses this card after the password is entered, and the screen stays open.
        choose("招商银行(**** 1234)");
        clickGuarded(activity.findViewById(R.id.sure));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pwd) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("666666");
        refusedWith("银行暂不可用，支付未完成");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCardThatConfirmsBySmsTakesTheCodeSent() {
        ConfirmorderEntity own = twoLines(false);
        // With isMyself set, account 3 opens with its 工商银行 card selected, and both the balance
        // note and recharge are hidden.
        own.isMyself = true;
        open("13800000003", "abcdef", own);
        assertEquals("工商银行(**** 6262)", text(R.id.title));
        assertEquals(View.GONE, activity.findViewById(R.id.not_balance).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recharge).getVisibility());
        clickGuarded(activity.findViewById(R.id.sure));
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.code) != null);
        EditText code = ShadowDialog.getLatestDialog().findViewById(R.id.code);
        // Reads the code the server sent and first types a different six digits so the wrong-code
        // refusal is certain; the right code then reaches the bank refusal, and the order stays
        // newCreate.
        String sent = server.codeSentTo("13800000003");
        code.setText(sent.equals("000000") ? "111111" : "000000");
        refusedWith("验证码错误");
        code.setText(sent);
        refusedWith("银行暂不可用，支付未完成");
        assertEquals("newCreate", server.table("orders").get(0).get("status").getAsString());
    }

    @Test
    public void alipayEndsUnpaid() {
        open("13800000001", "123456", twoLines(true));
        choose("支付宝支付");
        clickGuarded(activity.findViewById(R.id.sure));
        // Alipay ends with the failure toast carrying 6001.
        await(() -> "支付失败6001".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theChatButtonOpensTheChatWithAFriendOrTheSellersPage() {
        open("13800000001", "123456", twoLines(true));
        // Climbs from the first goods line past goods_list to the seller block that holds the chat
        // button.
        clickGuarded(((View) goodsRow(0).getParent().getParent()).findViewById(R.id.chat));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Seller 2 opens a chat, and a session for (2, 0) is stored locally.
        assertEquals(ChatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LiteOrmDBUtil.getSessionInfo(2, 0) != null);

        // Seller 3 opens the seller's detail page instead, with the id passed as a string extra.
        open("13800000001", "123456", order(3, "39.70", "6.00", true, goods(4, "9.90", 2, false)));
        clickGuarded(((View) goodsRow(0).getParent().getParent()).findViewById(R.id.chat));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent seller = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedInfoActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals("3", seller.getStringExtra("firendId"));
    }
}
