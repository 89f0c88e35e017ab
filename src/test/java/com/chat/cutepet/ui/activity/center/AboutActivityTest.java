/*
 * Tests AboutActivity against a StubServer that is started and logged into before each test and
 * stopped after it. Server settings reach the screen only through LocalConfig, so storeSettings
 * must run before start() for the customer row, the service-time dialog and the policy links to
 * see them. The update check goes through CheckUpdateService, which the tests start by hand from
 * the intent the screen issued.
 */
package com.chat.cutepet.ui.activity.center;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.entity.AppConfig;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.service.CheckUpdateService;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.widget.UpdateDialog;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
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

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private StubServer server;

    @Before
    public void login() throws Exception {
        server = StubServer.start(0);
        TestSupport.login(server, "13800000001", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the server's settings the way the home page does. */
    private void storeSettings() {
        // deepCopy keeps the h5Domain change out of the server's own settings row; edits made to
        // that row before this call are still carried into the copy.
        JsonObject settings = server.table("appSettings").get(0).deepCopy();
        settings.addProperty("h5Domain", server.url() + "h5");
        LocalConfig.getInstance().setAppConfig(new Gson().fromJson(settings, AppConfig.class));
    }

    private static AboutActivity start() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void showsTheVersionAndTheCustomerRowOnlyWithAPhone() {
        AboutActivity about = start();
        // The version text is checked before any settings are stored, and the customer row stays
        // hidden while no stored settings carry a phone.
        assertEquals("版本号 V1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.lay_customer).getVisibility());

        storeSettings();
        about = start();
        assertEquals(View.VISIBLE, about.findViewById(R.id.lay_customer).getVisibility());
        assertEquals("400-800-1234", ((TextView) about.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void outsideServiceTimeTheMessageOpensOneStoredServiceChat() {
        // The flag is set on the server row before storeSettings copies it, so the stored config
        // carries it.
        server.table("appSettings").get(0).addProperty("isServiceTime", false);
        storeSettings();
        AboutActivity about = start();
        long sessionId = 0;
        // Two taps must reach the same chat: the second pass checks its session id against the
        // first, and afterwards the database must hold a single session for user "1".
        for (int tap = 0; tap < 2; tap++) {
            click(about.findViewById(R.id.lay_customer));
            // The dialog may appear after the click returns, so the test polls until it is
            // showing.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("客服时间 9:00-18:00", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
            click(dialog.findViewById(R.id.sure));
            Intent chat = shadowOf(about).getNextStartedActivity();
            assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
            SessionInfo session = (SessionInfo) chat.getSerializableExtra("sessionInfo");
            assertEquals("在线客服", session.name);
            assertTrue(tap == 0 || session.id == sessionId);
            sessionId = session.id;
        }
        assertEquals(1, LiteOrmDBUtil.getSessionInfoByUserId("1").size());
    }

    @Test
    public void thePolicyRowsOpenTheH5Pages() {
        storeSettings();
        AboutActivity about = start();
        click(about.findViewById(R.id.lay_privacy));
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The policy addresses are the stored h5Domain followed by the hash route with a type
        // query.
        assertEquals(server.url() + "h5/#/app/news?type=privacyPolicy", privacy.getStringExtra(WebViewActivity.H5URL));
        click(about.findViewById(R.id.lay_agreement));
        assertEquals(server.url() + "h5/#/app/news?type=userService", shadowOf(about).getNextStartedActivity().getStringExtra(WebViewActivity.H5URL));
    }

    private static void checkUpdate(AboutActivity about) {
        click(about.findViewById(R.id.lay_update));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckUpdateService.class.getName(), service.getComponent().getClassName());
        // Robolectric records a started service without running it, so the service is built from
        // the recorded intent and its start command is run manually.
        Robolectric.buildService(CheckUpdateService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void theUpdateCheckSaysLatestOrOffersTheNewVersion() {
        AboutActivity about = start();
        checkUpdate(about);
        // With the versions table as seeded, the check ends in the up-to-date toast.
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject newer = new JsonObject();
        newer.addProperty("versionCode", 2);
        newer.addProperty("versionName", "1.1.0");
        newer.addProperty("content", "修复问题");
        newer.addProperty("downloadUrl", "http://localhost/app.apk");
        // Adding a row with versionCode 2 makes the next check offer an UpdateDialog titled with
        // the row's versionName.
        server.table("versions").add(newer);
        checkUpdate(about);
        await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发现新版本 V1.1.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.version)).getText().toString());
    }
}
