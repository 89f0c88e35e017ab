/*
 * Robolectric tests for the screen that lists and filters the members of group 100. Each test
 * starts its own StubServer, seeds the group, logs in, opens the screen with a SessionInfo extra
 * and waits until the adapter holds seven members; the server is stopped after each test. The
 * helpers read the nickname list straight from the adapter's data, type into the search field, and
 * measure and lay out views at fixed sizes so that view holders and the first visible position can
 * be read.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoiceMemberSearchActivityTest {
    private StubServer server;
    private ChoiceMemberSearchActivity activity;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        // Adds four names to group 100; the seven names awaited below are these plus 小猫, 小狗 and
        // 小兔, as the first test's expected list shows.
        TestSupport.joinGroup(server, "100", "阿花", "Bob", "123", "大黄");
        TestSupport.login(server, "13800000001", "123456");
        SessionInfo session = new SessionInfo();
        // toId must equal the group id passed to joinGroup so the screen loads that group's
        // members.
        session.toId = 100;
        session.sessionType = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceMemberSearchActivity.class).putExtra("sessionInfo", session);
        activity = Robolectric.buildActivity(ChoiceMemberSearchActivity.class, intent).setup().get();
        // The adapter is filled from the server asynchronously, so tests begin only once all seven
        // rows are present.
        await(() -> names().size() == 7);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.group_list);
    }

    @SuppressWarnings("unchecked")
    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current data, so after a search it holds only the matching members.
        for (ContactsEntity contact : ((BaseQuickAdapter<ContactsEntity, ?>) list().getAdapter()).getData()) {
            names.add(contact.friendNickName);
        }
        return names;
    }

    private void search(String text) {
        ((EditText) activity.findViewById(R.id.search)).setText(text);
    }

    private void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, height);
    }

    /** Sorted by the initial alone: members of one letter keep the server's order. */
    @Test
    public void membersComeSortedByInitialWithTheOthersLast() {
        // Pinyin initials A, B, D and X give this order; 123 has no letter initial and comes after
        // every lettered name.
        assertEquals(Arrays.asList("阿花", "Bob", "大黄", "小猫", "小狗", "小兔", "123"), names());
    }

    @Test
    public void oneLetterMatchesInitialsLongerTextNamesAndPinyin() {
        // A single letter matches by initial: only 大黄 begins with D.
        search("d");
        assertEquals(Arrays.asList("大黄"), names());
        // The three 小 names match through their pinyin and keep their sorted order.
        search("xiao");
        assertEquals(Arrays.asList("小猫", "小狗", "小兔"), names());
        search("阿");
        assertEquals(Arrays.asList("阿花"), names());
        search("");
        assertEquals(7, names().size());
    }

    @Test
    public void theLetterBarScrollsToThatLetter() {
        layout(list(), 150);
        View bar = activity.findViewById(R.id.wavesidebar);
        layout(bar, 270);
        long now = SystemClock.uptimeMillis();
        // 27 letters of 10px each: "X" is the 24th
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 235, 0));
        // The list is laid out again so the scroll asked for by the bar takes effect; at 150 px
        // tall, the first X member, 小猫 at position 3, becomes the first visible row.
        layout(list(), 150);
        assertEquals(3, ((LinearLayoutManager) list().getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void aTapOpensTheMembersMessages() {
        // 800 px gives position 3, 小猫, a view holder; tapping it must pass userId 1 and the same
        // session to the next screen.
        layout(list(), 800);
        list().findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, next.getLongExtra("userId", 0));
        assertEquals(100, ((SessionInfo) next.getSerializableExtra("sessionInfo")).toId);
    }
}
