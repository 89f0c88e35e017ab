/*
 * Tests of the two screens that review requests to join a group; both are keyed by an apply id
 * passed under ExamineAddGroupActivity.APPLYID. Each test gets a fresh StubServer with a logged-in
 * user. start opens a screen and waits until the join button has text, which marks the request as
 * loaded, and isMember checks the server's groupMembers table after an approval. Apply ids 1 to 4
 * select requests in different states.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two review screens of requests to join a group. */
@RunWith(RobolectricTestRunner.class)
public class ExamineActivitiesTest {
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

    private static <A extends Activity> A start(Class<A> screen, int applyId) {
        // Both screens read the same APPLYID key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(ExamineAddGroupActivity.APPLYID, applyId);
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The button text is filled only once the request has loaded from the server.
        await(() -> text(activity, R.id.join).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean isMember(String userId) {
        // True when any groupMembers row has this userId, compared as a string.
        return server.table("groupMembers").stream().anyMatch(m -> m.get("userId").getAsString().equals(userId));
    }

    @Test
    public void acceptingAnInvitationAddsTheFriends() {
        // Request 1 is still open, so approve and refuse both show; approving finishes the screen
        // and adds user 4.
        ExamineAddGroupActivity activity = start(ExamineAddGroupActivity.class, 1);
        assertEquals("通过审核", text(activity, R.id.join));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refuse).getVisibility());
        assertEquals("邀请1位朋友加入群聊", text(activity, R.id.tip));
        assertEquals("C", text(activity, R.id.index));
        click(activity.findViewById(R.id.join));
        await(activity::isFinishing);
        assertEquals(true, isMember("4"));
    }

    @Test
    public void aRefusedRequestNamesWhoRefusedIt() {
        // Request 2 was refused, so the button names the manager who refused it and the refuse
        // button is hidden.
        ExamineAddGroupActivity activity = start(ExamineAddGroupActivity.class, 2);
        assertEquals("管理员\"小狗\"已拒绝", text(activity, R.id.join));
        assertEquals(View.GONE, activity.findViewById(R.id.refuse).getVisibility());
    }

    @Test
    public void acceptingACodeRequestAddsTheOneWhoAsked() {
        ExamineCodeAddActivity activity = start(ExamineCodeAddActivity.class, 3);
        assertEquals("通过审核", text(activity, R.id.join));
        click(activity.findViewById(R.id.join));
        await(activity::isFinishing);
        assertEquals(true, isMember("4"));
        // Request 4 can no longer be acted on, and its button shows 已失效.
        assertEquals("已失效", text(start(ExamineCodeAddActivity.class, 4), R.id.join));
    }
}
