/*
 * Drives WebViewActivity under Robolectric. Each test builds the screen with a page address and
 * title, then checks one of these: what it loads, how JSON commands passed to hrefLink route to
 * other screens, how it reacts to load errors reported through its WebViewClient, or what its menu
 * copies and shares. Started screens are read back one at a time from the activity's shadow, so
 * each check consumes the intent it asserts on. The routing tests store a user in LocalConfig
 * before the screen is built.
 */
package com.chat.cutepet.ui.activity;

import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chat.cutepet.R;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.ui.activity.center.AuthenticationActivity;
import com.chat.cutepet.ui.activity.chat.ForwardActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;
import com.chat.cutepet.ui.activity.market.ShopDetailsActivity;
import com.chat.cutepet.utils.config.LocalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Hash-route address used as the loaded page; the menu test also expects it back unchanged in
     * the clipboard and in the shared message.
     */
    private static final String PAGE = "http://localhost:8080/h5/#/app/media/5";
    private static WebViewActivity start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.H5URL, url);
        intent.putExtra(WebViewActivity.TITLE, "活动");
        // setup() runs the create, start and resume steps, so the page load and the title are in
        // place when this returns.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static WebView webView(WebViewActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static Intent next(WebViewActivity activity) {
        // Returns and removes the oldest intent not yet read, or null when the activity started
        // nothing since the last read.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loadsThePageWithItsTitleAndHidesTheMenuWhenAsked() {
        WebViewActivity activity = start(PAGE);
        assertEquals(PAGE, shadowOf(webView(activity)).getLastLoadedUrl());
        assertEquals("活动", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu).getVisibility());

        // A second screen, built with the query flag appended, shows the menu button hidden, while
        // the first one above shows it.
        assertEquals(View.GONE, start(PAGE + "?hideOptionMenu=1").findViewById(R.id.menu).getVisibility());
    }

    @Test
    public void hrefLinkOpensTheScreenItNames() throws Exception {
        UserEntity user = new UserEntity();
        user.id = "2";
        LocalConfig.getInstance().setUserInfo(user);
        WebViewActivity activity = start(PAGE);

        // Ids arrive as JSON strings: the goods and store routes pass them on as int extras ("7"
        // becomes 7), while the list route keeps the second category id as the string "11".
        activity.hrefLink("{\"type\":\"goodsDetail\",\"id\":\"7\"}");
        Intent goods = next(activity);
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(7, goods.getIntExtra("goodsId", 0));

        activity.hrefLink("{\"type\":\"storeDetail\",\"userId\":\"3\"}");
        Intent store = next(activity);
        assertEquals(ShopDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(3, store.getIntExtra("userId", 0));

        activity.hrefLink("{\"type\":\"goodsList\",\"firstCategoryId\":\"1\",\"secondCategoryId\":\"11\"}");
        Intent list = next(activity);
        assertEquals(GoodsSearchActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("11", list.getStringExtra("secondId"));

        // The save command is sent from a separate thread, and the main looper is idled only after
        // that thread ends, so any work it posts to the main thread runs before the checks.
        // Nothing is started until the dialog's confirm button is tapped.
        Thread bridge = new Thread(() -> activity.hrefLink("{\"type\":\"saveGoods\"}"));
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(next(activity));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals(AuthenticationActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void myInfoBringsTheOneMainScreenToTheFrontOnMine() throws Exception {
        UserEntity user = new UserEntity();
        user.id = "2";
        LocalConfig.getInstance().setUserInfo(user);
        // The main screen must exist before the command, since the test reads the pager position
        // from this same instance.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewActivity activity = start(PAGE);
        activity.hrefLink("{\"type\":\"myInfo\"}");
        // Pager index 3 is the page the command must select in the existing main screen.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        ComponentName started = next(activity).getComponent();
        assertEquals(MainActivity.class.getName(), started.getClassName());
        // The started intent names MainActivity, and its manifest launch mode is singleTask, which
        // brings the existing instance forward instead of creating a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, activity.getPackageManager().getActivityInfo(started, 0).launchMode);
    }

    /** A failed load of the page itself, or of an image in it. */
    private static WebResourceRequest request(boolean forMainFrame) {
        // Every call on the proxy returns the flag, so isForMainFrame reports it; only
        // boolean-returning methods of the request may be called on this object.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> forMainFrame);
    }

    @Test
    public void aPageErrorShowsTheErrorViewAndAFailedImageDoesNot() {
        WebViewActivity activity = start(PAGE);
        // A failed subresource followed by a finished page must leave the error layout hidden. The
        // error argument is passed as null, so this path must not need it.
        shadowOf(webView(activity)).getWebViewClient().onReceivedError(webView(activity), request(false), null);
        shadowOf(webView(activity)).getWebViewClient().onPageFinished(webView(activity), PAGE);
        assertEquals(View.GONE, activity.findViewById(R.id.lay_empty).getVisibility());

        shadowOf(webView(activity)).getWebViewClient().onReceivedError(webView(activity), request(true), null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_empty).getVisibility());
        // The older four-argument callback, with error code -2, also keeps the error layout shown
        // and sets the error tip text.
        shadowOf(webView(activity)).getWebViewClient().onReceivedError(webView(activity), -2, "net", PAGE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_empty).getVisibility());
        assertEquals("页面出错", ((TextView) activity.findViewById(R.id.tip)).getText().toString());
    }

    @Test
    public void theMenuCopiesAndSharesTheLoadedPage() {
        WebViewActivity activity = start(PAGE);
        click(activity.findViewById(R.id.menu));
        // Before onPageFinished the menu opens no popup, so copy and share are only offered once a
        // page has loaded.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        shadowOf(webView(activity)).getWebViewClient().onPageFinished(webView(activity), PAGE);
        click(activity.findViewById(R.id.menu));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(activity.findViewById(R.id.menu));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share).performClick();
        Intent forward = next(activity);
        assertEquals(ForwardActivity.class.getName(), forward.getComponent().getClassName());
        // The forward screen receives type 2 and the page wrapped as an H5 message; only a
        // non-empty content is required, not a particular text.
        assertEquals(2, forward.getIntExtra("type", 0));
        MessageInfo message = (MessageInfo) forward.getSerializableExtra("messageinfo");
        assertEquals(MessageInfo.MessageType.H5, message.messageType);
        assertEquals(PAGE, message.h5Bean.url);
        assertTrue(message.h5Bean.content.length() > 0);
    }
}
