/*
 * Robolectric tests for sending a red packet: amount and count checks, account prerequisites,
 * paying from the balance, third-party pay, and exclusive packets. Each test starts a StubServer,
 * and open logs in as the given account and starts the screen with a session and MEMBERNUM. send
 * presses send, waits for a new pay-type popup and clicks the matching row. sendAndPay then types
 * the password into the dialog that follows. Results are read back from the server's orders and
 * users tables.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static com.chat.cutepet.TestSupport.clickGuarded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.ui.activity.center.AuthenticationActivity;
import com.chat.cutepet.ui.activity.center.FindPayPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SendRedPacketActivityTest {
    private StubServer server;
    private SendRedPacketActivity activity;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the screen for the seeded group (limits: 0.01 to 100 a share, 10 shares). */
    private void open(String mobile, String password) {
        // Uses toId 100 with sessionType 1.
        open(mobile, password, 100, 1);
    }

    private void open(String mobile, String password, long toId, int sessionType) {
        TestSupport.login(server, mobile, password);
        SessionInfo session = new SessionInfo();
        session.toId = toId;
        session.sessionType = sessionType;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class)
                .putExtra("sessionInfo", session).putExtra(SendRedPacketActivity.MEMBERNUM, 3);
        activity = Robolectric.buildActivity(SendRedPacketActivity.class, intent).setup().get();
        // Typing 0 and waiting for the amount tip to show text makes sure the screen is checking
        // input before the test types; clearing the field afterwards lets each test start empty.
        type(R.id.random_amount, "0");
        await(() -> text(R.id.random_amount_tip).length() > 0);
        type(R.id.random_amount, "");
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sends, and picks the pay type whose row starts with this text in the pay list. */
    private void send(String payType) {
        // Kept so the wait below sees a new popup and not one left over from an earlier send.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickGuarded(activity.findViewById(R.id.send));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        ViewGroup types = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < types.getChildCount(); i++) {
            // Prefix match, so a row with extra text after the pay name still matches; every
            // matching row is clicked.
            if (((TextView) types.getChildAt(i)).getText().toString().startsWith(payType)) {
                types.getChildAt(i).performClick();
            }
        }
    }

    /** Sends, picks the balance and enters the password. */
    private void sendAndPay(String password) {
        // Entering the password in the dialog is enough to submit; the tests press nothing after
        // it.
        send("零钱");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText(password);
    }

    private boolean allUnpaid() {
        // True when every order on the server still has status newCreate.
        return server.table("orders").stream().allMatch(order -> order.get("status").getAsString().equals("newCreate"));
    }

    private String balance() {
        // The first users row is account 13800000001, whose balance the tests watch go down.
        return server.table("users").get(0).get("balance").getAsString();
    }

    @Test
    public void theTipsFlagAmountsOutsideTheLimitsAndStopSending() {
        open("13800000001", "123456");
        // 1000.5 exceeds the 1000.0 cap on one payment; the total field still shows it with two
        // decimals.
        type(R.id.random_amount, "1000.5");
        assertEquals("单次支付总额不可超过1000.0元", text(R.id.random_amount_tip));
        assertEquals("1000.50", text(R.id.amount));
        // A third decimal is cut off, not rounded: 1.239 becomes 1.23.
        type(R.id.random_amount, "1.239");
        assertEquals("1.23", text(R.id.random_amount));
        // 0.05 over 10 packets is 0.005 each, below the 0.01 minimum, so the count tip shows and
        // send only shows a toast.
        type(R.id.random_amount, "0.05");
        type(R.id.random_num, "10");
        assertEquals("单个红包金额不可低于0.01元", text(R.id.random_num_tip));
        clickGuarded(activity.findViewById(R.id.send));
        assertEquals("请输入正确的金额或红包个数", ShadowToast.getTextOfLatestToast());

        type(R.id.random_amount, "");
        // With the amount cleared, 11 packets still breaks the ten-packet cap.
        type(R.id.random_num, "11");
        assertEquals("每次最多可发10个红包", text(R.id.random_num_tip));
    }

    @Test
    public void sendingNeedsRealNameAndAPayPassword() {
        // Account 2 lacks real-name verification and is sent to AuthenticationActivity; account 3
        // has no pay password and is sent to set one.
        open("13800000002", "abcdef");
        type(R.id.random_amount, "1");
        clickGuarded(activity.findViewById(R.id.send));
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        open("13800000003", "abcdef");
        type(R.id.random_amount, "1");
        clickGuarded(activity.findViewById(R.id.send));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FindPayPwdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSetPayPwd", false));
    }

    @Test
    public void aRandomPacketPaidFromTheBalance() {
        open("13800000001", "123456");
        type(R.id.random_num, "2");
        type(R.id.random_amount, "10");
        // The wrong password 000000 leaves the balance at 1000.00 and the screen open; 666666 then
        // pays 10 and leaves 990.00.
        sendAndPay("000000");
        await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1000.00", balance());
        assertFalse(activity.isFinishing());

        sendAndPay("666666");
        await(activity::isFinishing);
        assertEquals("990.00", balance());
    }

    @Test
    public void alipayAndWechatGetThePaymentFromTheServerAndLeaveItUnpaid() {
        open("13800000001", "123456");
        type(R.id.random_amount, "10");
        send("支付宝支付");
        // Each third-party pay asks the server once for the payment; the Alipay attempt ends with
        // the 6001 failure toast.
        await(() -> "支付失败6001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.hits("/pay/third"));

        send("微信支付");
        await(() -> server.hits("/pay/third") == 2);
        // Runs the main thread's pending work so that whatever follows the WeChat request has
        // happened before the orders are checked as still unpaid.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(allUnpaid());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPersonalPacketHasTheDefaultLimits() {
        // toId 2 with sessionType 0 caps the total at 200.0 instead of 1000.0; paying 20 leaves
        // 980.00.
        open("13800000001", "123456", 2, 0);
        type(R.id.random_amount, "300");
        assertEquals("单次支付总额不可超过200.0元", text(R.id.random_amount_tip));
        type(R.id.random_amount, "20");
        sendAndPay("666666");
        await(activity::isFinishing);
        assertEquals("980.00", balance());
    }

    @Test
    public void anExclusivePacketsRecipientsAreOfferedAgainAfterPayment() {
        open("13800000001", "123456");
        click(activity.findViewById(R.id.lay_exclusive));
        click(activity.findViewById(R.id.lay_guide));
        // Picking recipients opens ChoiceRecipientActivity; its result is fed back by hand with
        // two user ids and their names.
        clickGuarded(activity.findViewById(R.id.exclusive_name));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceRecipientActivity.class.getName(), pick.getComponent().getClassName());
        Intent result = new Intent().putExtra("checkUser", new ArrayList<>(Arrays.asList("2", "3"))).putExtra("Content", "小狗,小兔");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        // The number of chosen ids drives the 2人可领取 label.
        assertEquals("2人可领取", text(R.id.exclusive_user));
        type(R.id.exclusive_amount, "5");
        sendAndPay("666666");
        await(activity::isFinishing);

        // The second screen offers the last recipients as a lately row; tapping it restores both
        // the names and the count.
        open("13800000001", "123456");
        click(activity.findViewById(R.id.lay_exclusive));
        assertEquals("小狗,小兔", text(R.id.lately));
        click(activity.findViewById(R.id.lay_lately));
        assertEquals("小狗,小兔", text(R.id.exclusive_name));
        assertEquals("2人可领取", text(R.id.exclusive_user));
    }
}
