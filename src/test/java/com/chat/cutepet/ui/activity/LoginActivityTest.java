/*
 * Drives LoginActivity on Robolectric against a fresh StubServer for each test: a wrong password,
 * login with a sent SMS code, and the refused WeChat route. The screen reports through toasts, so
 * each test waits for the expected toast text while answers arrive off the main thread.
 */
package com.chat.cutepet.ui.activity;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.chat.cutepet.R;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.utils.config.LocalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private StubServer server;
    private LoginActivity login;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        // Set before the activity is built, so ApiClient's first getApi already targets the stub.
        LocalConfig.getInstance().setServerUrl(server.url());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void aWrongPasswordShowsWhyAndStays() {
        type(R.id.mobile, "13800000001");
        type(R.id.password, "654321");
        click(login.findViewById(R.id.login_password));
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(LocalConfig.getInstance().getUserInfo());
    }

    @Test
    public void theSentCodeLogsIn() {
        type(R.id.mobile, "13800000002");
        click(login.findViewById(R.id.send_code));
        await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // Picks a code sure to differ from the one sent: "111111" if the server sent "000000",
        // else "000000".
        type(R.id.code, "000000".equals(server.codeSentTo("13800000002")) ? "111111" : "000000");
        click(login.findViewById(R.id.login_code));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Now the real code, read back from the server's record of what it sent to that mobile.
        type(R.id.code, server.codeSentTo("13800000002"));
        click(login.findViewById(R.id.login_code));
        await(login::isFinishing);
        // The next started activity is MainActivity, and the seeded user behind this number is
        // named 小狗.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小狗", LocalConfig.getInstance().getUserInfo().nickName);
    }

    @Test
    public void weChatLoginIsRefusedHere() {
        // Goes through the presenter directly, with no WeChat authorization step before it.
        login.getPresenter().doWeChatLogin("wx-code");
        await(() -> "当前环境不支持微信登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
