/*
 * Fills the local session store for two users, then hosts the message fragment and checks the list
 * it builds from that store. Pinned sessions come first, and the rest follow in order of latest
 * time. Unread totals go out on the default EventBus, and the test registers itself to record
 * them. Row buttons are clicked through click(), which lays the list out so the holders exist.
 * Every test starts from the four sessions stored in storeSessions().
 */
package com.chat.cutepet.ui.fragment;

import static com.chat.cutepet.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.cutepet.R;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.event.UnReadeEvent;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.SystemMessageActivity;
import com.chat.cutepet.ui.adapter.MessageListAdapter;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * Collects each UnReadeEvent posted while the test runs; the last one is the latest total.
     */
    private final List<UnReadeEvent> unread = new ArrayList<>();
    private AppCompatActivity host;
    private MessageFragment fragment;

    @Subscribe
    public void onUnread(UnReadeEvent event) {
        unread.add(event);
    }

    @Before
    public void storeSessions() {
        // The default EventBus is process-wide, so the test registers here and unregisters in
        // @After so events do not reach it from later tests.
        EventBus.getDefault().register(this);
        UserEntity user = new UserEntity();
        user.id = "1";
        // Only sessions whose userId matches this user's id, "1", are listed.
        LocalConfig.getInstance().setUserInfo(user);
        store("1", "小明", 300, 3, false, 0, 0);
        store("1", "宠物群", 200, 5, true, 0, 1);
        store("1", "小红", 100, 2, false, 50, 0);
        // Belongs to another user, so its 9 unread must appear neither in the list nor in the
        // total.
        store("2", "别人的会话", 400, 9, false, 0, 0);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private static SessionInfo store(String userId, String name, long latelyTime, int unReadNum, boolean undisturb, long overheadTime, int sessionType) {
        SessionInfo info = new SessionInfo();
        info.userId = userId;
        info.name = name;
        info.latelyTime = latelyTime;
        info.unReadNum = unReadNum;
        info.undisturb = undisturb;
        info.overheadTime = overheadTime;
        info.sessionType = sessionType;
        // The insert gives info its id, which the tap test compares with the intent's session.
        LiteOrmDBUtil.insert(info);
        return info;
    }

    private void host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Loading the sessions posts work to the main looper; idling runs it before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (SessionInfo info : ((MessageListAdapter) list().getAdapter()).getData()) {
            names.add(info.name);
        }
        return names;
    }

    private RecyclerView list() {
        return fragment.getView().findViewById(R.id.message_list);
    }

    private void click(int position, int id) {
        RecyclerView list = list();
        // Without an exact measure and layout, the list has no holders and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheUsersSessionsPinnedFirstCountingUnmutedUnread() {
        host();
        // 小红 is pinned (overheadTime 50), so it comes first. The others follow by latest time, 300
        // before 200. The total counts 3 + 2 = 5, because 宠物群 is muted and its 5 are left out.
        assertEquals(Arrays.asList("小红", "小明", "宠物群"), names());
        UnReadeEvent total = unread.get(unread.size() - 1);
        assertTrue(total.isTotal);
        assertEquals(5, total.num);
    }

    @Test
    public void topPinsAndUnpins() {
        host();
        // Pins 小明 at position 1, which moves it to the top. Tapping top on the first row again
        // unpins it.
        click(1, R.id.top);
        assertEquals(Arrays.asList("小明", "小红", "宠物群"), names());
        click(0, R.id.top);
        assertEquals(Arrays.asList("小红", "小明", "宠物群"), names());
        assertEquals(0, LiteOrmDBUtil.getSessionInfoByUserId("1").get(0).overheadTime);
    }

    @Test
    public void deleteRemovesTheRowThenTheStoredSession() {
        host();
        click(1, R.id.delete);
        assertEquals(Arrays.asList("小红", "宠物群"), names());
        assertEquals(3, unread.get(unread.size() - 1).num);
        // The row leaves the list at once, but the stored session is deleted later, so the store
        // is polled.
        await(() -> LiteOrmDBUtil.getSessionInfoByUserId("1").size() == 2);
        assertEquals("宠物群", LiteOrmDBUtil.getSessionInfoByUserId("1").get(0).name);
    }

    @Test
    public void tapOpensTheChatOrTheSystemMessages() {
        // With latest time 500 and no pin, this session lands at position 1, below the pinned 小红.
        // sessionType 2 opens the system messages.
        SessionInfo system = store("1", "系统消息", 500, 0, false, 0, 2);
        host();
        click(1, R.id.lay_content);
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(system.id, ((SessionInfo) chat.getSerializableExtra("sessionInfo")).id);
        // Position 2 is now 小明, an ordinary chat.
        click(2, R.id.lay_content);
        assertEquals(ChatActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoUserTheListStaysEmpty() {
        // With no user, no stored session can match, so the list stays empty.
        LocalConfig.getInstance().setUserInfo(null);
        host();
        assertTrue(names().isEmpty());
    }
}
