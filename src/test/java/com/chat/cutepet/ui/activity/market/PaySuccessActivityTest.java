/*
 * Drives the pay-result screen in Robolectric against a local stub HTTP server, one trade number
 * per test, and checks what it shows and where its buttons lead. The server is started once for
 * the whole class and stopped after it. Before each test, the test logs in through TestSupport
 * against that server. Each test builds the screen with a trade number in its intent and waits
 * with await until the asynchronous status answer is drawn. It then reads text views, the next
 * started activity or the latest toast. Hits on the status path are counted on the server, so
 * polling can be checked request by request.
 */
package com.chat.cutepet.ui.activity.market;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static com.chat.cutepet.TestSupport.clickGuarded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.ui.activity.center.MyBuyActivity;
import com.chat.cutepet.ui.activity.center.OrderDetailsActivity;
import com.chat.cutepet.utils.config.LocalConfig;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {
    /**
     * Path whose hit count on the stub server measures how many status requests the screen has
     * sent.
     */
    private static final String STATUS = "/order/status";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the stub bind any free port rather than a fixed one.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void login() {
        // Runs before each test so every screen starts from a logged-in state.
        TestSupport.login(server, "13800000001", "123456");
    }

    /**
     * setup() runs the screen through create, start and resume with the trade number under
     * PaySuccessActivity.TRADENO; the status answer arrives later, so callers await it before
     * reading views.
     */
    private static PaySuccessActivity start(String tradeNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class);
        intent.putExtra(PaySuccessActivity.TRADENO, tradeNo);
        return Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
    }

    private static String text(PaySuccessActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void completeTradeShowsItsPaymentAndOpensTheOrder() {
        // The goods details screen is opened first so the test can check that returning to the
        // market finishes it as well as the pay screen.
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class).setup().get();
        PaySuccessActivity activity = start("T2026121700001");
        // The tip is awaited because the other views are filled only once the status answer has
        // arrived.
        await(() -> text(activity, R.id.tip).equals("支付成功"));

        assertEquals("¥59.80", text(activity, R.id.goods_price));
        assertEquals("余额支付", text(activity, R.id.type));
        assertEquals("T2026121700001", text(activity, R.id.orderNo));
        assertEquals("2026-12-17 10:00:00", text(activity, R.id.time));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.details).getVisibility());

        clickGuarded(activity.findViewById(R.id.details));
        // The details button of a completed trade opens OrderDetailsActivity with an order number,
        // which differs from the trade number the screen was started with.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("O2026121700001", next.getStringExtra("orderNo"));

        click(activity.findViewById(R.id.return_market));
        assertTrue(details.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedTradeOfSeveralOrdersOpensThePurchases() {
        // A failed trade covering several orders still shows the details button, but it leads to
        // the purchases list instead of one order.
        PaySuccessActivity activity = start("T2026121700003");
        await(() -> text(activity, R.id.tip).equals("支付失败"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.details).getVisibility());

        clickGuarded(activity.findViewById(R.id.details));
        assertEquals(MyBuyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The answers the screen has had: its own counter. */
    private static int answers(PaySuccessActivity activity) {
        try {
            // Reads the private num field by reflection; if the field is renamed this throws
            // AssertionError, so the test fails instead of reading a wrong value.
            Field num = PaySuccessActivity.class.getDeclaredField("num");
            num.setAccessible(true);
            return num.getInt(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void pendingTradePollsOnceASecondFifteenTimes() {
        // Counts are taken relative to hits already made, because the server lives for the whole
        // class and other tests also hit the status path.
        int before = server.hits(STATUS);
        PaySuccessActivity activity = start("T2026121700002");
        // Twenty rounds are checked while only fifteen answers are expected: expected =
        // min(answers, 15), so at round 16 it stays 15 and the server count must not grow any
        // more.
        for (int answers = 1; answers <= 20; answers++) {
            int expected = Math.min(answers, 15);
            await(() -> answers(activity) == expected);
            assertEquals(before + expected, server.hits(STATUS));
            assertEquals("支付中...", text(activity, R.id.tip));
            assertEquals(View.GONE, activity.findViewById(R.id.details).getVisibility());
            // Idling 900 ms must not produce a new request; the remaining 100 ms completes the
            // second, after which the next request is due.
            ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
            assertEquals(before + expected, server.hits(STATUS));
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void failuresShowWhy() throws Exception {
        // A trade number with no matching trade is expected to surface the server's "trade does
        // not exist" message as a toast.
        start("T0");
        await(() -> "交易不存在".equals(ShadowToast.getTextOfLatestToast()));

        // A token the server does not accept must produce the login-expired toast.
        LocalConfig.getInstance().setToken("expired");
        start("T2026121700001");
        await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        int closedPort;
        // Binding and closing a socket on a free port leaves a port that is very likely unused, so
        // a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        LocalConfig.getInstance().setServerUrl("http://localhost:" + closedPort + "/");
        PaySuccessActivity activity = start("T2026121700001");
        await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // On a connection failure the tip stays empty.
        assertEquals("", text(activity, R.id.tip));
    }
}
