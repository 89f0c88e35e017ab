package com.chat.cutepet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: logging a seeded user in against the stand-in server, waiting for
 * answers that come back on the main thread, and clicking through the bindings' debouncing.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Points the app at the server and stores the user and token the way login does. */
    public static void login(StubServer server, String mobile, String password) {
        String token = server.login(mobile, password);
        LocalConfig.getInstance().setServerUrl(server.url());
        LocalConfig.getInstance().setToken(token);
        LocalConfig.getInstance().setUserInfo(new Gson().fromJson(server.userOf(token), UserEntity.class));
    }

    /** Runs the main looper until the condition holds; answers arrive from io threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks, then lets the binding's debouncing re-enable clicks as the main loop would. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view whose handler also drops double clicks, once a second has passed. */
    public static void clickGuarded(View view) {
        sleep(1000);
        click(view);
    }

    /** Whether the refresh layout was told there is no more data to load. */
    public static boolean noMoreData(SmartRefreshLayout refresh) {
        try {
            Field field = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            field.setAccessible(true);
            return field.getBoolean(refresh);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Pulls up to load more, and lets the layout's animation run. */
    public static void loadMore(SmartRefreshLayout refresh) {
        if (!refresh.autoLoadMore()) {
            throw new AssertionError("load more did not start");
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Adds users with these nicknames to the stand-in's group as plain members; their ids. */
    public static List<String> joinGroup(StubServer server, String groupId, String... nickNames) {
        List<String> ids = new ArrayList<>();
        for (String nickName : nickNames) {
            String id = String.valueOf(100 + server.table("users").size());
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("nickName", nickName);
            server.table("users").add(user);
            JsonObject member = new JsonObject();
            member.addProperty("groupId", groupId);
            member.addProperty("userId", id);
            member.addProperty("userType", "myJoin");
            server.table("groupMembers").add(member);
            ids.add(id);
        }
        return ids;
    }
}
