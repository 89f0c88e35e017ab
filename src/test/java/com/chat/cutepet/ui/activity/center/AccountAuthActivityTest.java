/*
 * Tests AccountAuthActivity, which shows the account's verification rows from the server's reply,
 * using two seeded accounts. start() logs in and waits until the overall auth text is filled, so
 * checks run only after the reply has arrived. Flags set on the server's appSettings row before a
 * start are seen by that screen.
 */
package com.chat.cutepet.ui.activity.center;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.ui.widget.AuthDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountAuthActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private AccountAuthActivity start(String mobile, String password) {
        TestSupport.login(server, mobile, password);
        AccountAuthActivity activity = Robolectric.buildActivity(AccountAuthActivity.class).setup().get();
        // An empty auth text means the reply has not been applied yet; waiting on it keeps the row
        // checks from reading the layout's initial state.
        await(() -> text(activity, R.id.auth).length() > 0);
        return activity;
    }

    private static String text(AccountAuthActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theRowsFollowTheServersFlags() {
        AccountAuthActivity verified = start("13800000001", "123456");
        assertEquals("已认证", text(verified, R.id.auth));
        assertEquals("已认证", text(verified, R.id.phone));
        // A verified phone hides its arrow with INVISIBLE, which keeps its space, while the face
        // row keeps its arrow visible.
        assertEquals(View.INVISIBLE, verified.findViewById(R.id.phone_next).getVisibility());
        assertEquals("未认证", text(verified, R.id.person));
        assertEquals(View.VISIBLE, verified.findViewById(R.id.person_next).getVisibility());
        assertEquals(View.VISIBLE, verified.findViewById(R.id.lay_person).getVisibility());

        // Turning off isShowFace before the second start hides the whole face row for that screen.
        server.table("appSettings").get(0).addProperty("isShowFace", false);
        AccountAuthActivity unverified = start("13800000002", "abcdef");
        assertEquals("未认证", text(unverified, R.id.auth));
        assertEquals(View.VISIBLE, unverified.findViewById(R.id.phone_next).getVisibility());
        assertEquals(View.GONE, unverified.findViewById(R.id.lay_person).getVisibility());
    }

    @Test
    public void aVerifiedPhoneRowDoesNothing() {
        AccountAuthActivity verified = start("13800000001", "123456");
        click(verified.findViewById(R.id.lay_phone));
        // Tapping the verified phone row starts nothing; only the unverified account is sent to
        // PhoneAuthActivity.
        assertNull(shadowOf(verified).getNextStartedActivity());

        AccountAuthActivity unverified = start("13800000002", "abcdef");
        click(unverified.findViewById(R.id.lay_phone));
        assertEquals(PhoneAuthActivity.class.getName(), shadowOf(unverified).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoAuthInfoThePhoneAndFaceRowsDoNothing() {
        TestSupport.login(server, "13800000002", "abcdef");
        // Stopping the server before the screen is built makes the auth request fail, as the
        // connection toast shows. The rows must then start no screen and show no dialog.
        server.stop();
        AccountAuthActivity activity = Robolectric.buildActivity(AccountAuthActivity.class).setup().get();
        await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        click(activity.findViewById(R.id.lay_phone));
        click(activity.findViewById(R.id.lay_person));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void faceVerificationEndsUnfinishedHere() {
        AccountAuthActivity activity = start("13800000001", "123456");
        click(activity.findViewById(R.id.lay_person));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AuthDialog.class, dialog.getClass());
        click(dialog.findViewById(R.id.sure));
        // The latest dialog right after confirming is taken as the loading dialog, so the check
        // can see it closed once the unsupported-device toast appears.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> "设备不支持人脸认证".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(loading.isShowing());
    }
}
