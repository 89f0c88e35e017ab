/*
 * Robolectric tests of MainActivity against a fresh StubServer. One covers the whole start, from
 * the login redirect to a drawn home page; the other covers the EventBus event that switches to
 * the mine page.
 */
package com.chat.cutepet.ui.activity;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.event.MainPageEvent;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.utils.config.LocalConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        // LocalConfig points at the stub before any activity is built, so ApiClient builds its
        // service for it.
        LocalConfig.getInstance().setServerUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The app's start as a person sees it: the login screen, then the home page with the seeded
     * goods, drawn to target/start.png.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void startLogsInAndShowsTheHome() throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built before any login, MainActivity finishes at once and starts LoginActivity.
        assertTrue(launcher.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // visible() attaches the window, so views are laid out and can be drawn later.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login.findViewById(R.id.login_password));
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("小猫", LocalConfig.getInstance().getUserInfo().nickName);
        // Waits until a push id has been saved on the stub's first user row.
        await(() -> server.table("users").get(0).has("pushId"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView goods = main.findViewById(R.id.goods_list);
        // The stub's seeded goods page holds five items.
        await(() -> goods.getAdapter().getItemCount() == 5);
        // Twenty 50 ms steps move the main looper's clock one second in all, so delayed work such
        // as animations runs before drawing.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        View screen = main.getWindow().getDecorView();
        // The qualifiers fix the screen at 360x640dp and xhdpi (density 2), so the bitmap is
        // 720x1280 pixels. NATIVE graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must already exist
        // there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void mainPageEventSelectsTheMinePage() {
        TestSupport.login(server, "13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The assertion comes right after the post, so the page must switch during the post
        // itself.
        EventBus.getDefault().post(new MainPageEvent(3));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        // The nickname is awaited rather than asserted, because it fills in only once the user
        // info answer arrives.
        await(() -> "小猫".equals(((TextView) main.findViewById(R.id.nickname)).getText().toString()));
        assertNotNull(main.findViewById(R.id.lay_wallet));
    }
}
