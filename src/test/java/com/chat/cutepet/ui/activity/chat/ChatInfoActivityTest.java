/*
 * Tests ChatInfoActivity, the settings screen of group 100, against a StubServer where the setup
 * adds named members to that group. open() logs in as the owner (user "1") or a plain member (user
 * "3"). It then stores the group session in the local database and builds the screen, so each test
 * sees both the server tables and the local records. Results are read from the stored session, the
 * server tables, the push tags kept in shared preferences, and the latest dialog, popup or toast.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.cutepet.R;
import com.chat.cutepet.TestSupport;
import com.chat.cutepet.entity.MessageInfo;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.SessionInfoChangeEvent;
import com.chat.cutepet.server.StubServer;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChatInfoActivityTest {
    private StubServer server;
    private ChatInfoActivity activity;
    private SessionInfo session;
    /**
     * Counts session change events; it grows only while this object is registered with the
     * EventBus, which one test does around a single step.
     */
    private int sessionChanges;

    /** Each switch the server confirms changes the stored session. */
    @Subscribe
    public void onSessionInfoChange(SessionInfoChangeEvent event) {
        sessionChanges++;
    }

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        TestSupport.joinGroup(server, "100", "阿花", "Bob", "大黄");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in, stores the group's session as the chat does, and opens its settings. */
    private void open(String mobile, String password) {
        TestSupport.login(server, mobile, password);
        session = new SessionInfo();
        session.toId = 100;
        session.sessionType = 1;
        session.name = "宠物群";
        // The owner account maps to user "1" and every other mobile to "3", matching the ids the
        // assertions expect.
        session.userId = mobile.equals("13800000001") ? "1" : "3";
        LiteOrmDBUtil.insert(session);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatInfoActivity.class).putExtra("sessionInfo", session);
        activity = Robolectric.buildActivity(ChatInfoActivity.class, intent).setup().get();
        // The title is filled once the group data arrives, so waiting on it keeps the tests from
        // reading an unloaded screen.
        await(() -> text(R.id.toolbar_title).length() > 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private SessionInfo stored() {
        // Reads the session back by target id 100 and session type 1, the values open() stored.
        return LiteOrmDBUtil.getSessionInfo(100, 1);
    }

    private Set<String> pushTags() {
        // Returns null when no tags were ever saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE).getStringSet("tags", null);
    }

    /** The owner's reminder switch as the stand-in keeps it. */
    private boolean remindOnServer() {
        // True when any member row for user "1" has isMy set; a missing isMy counts as off.
        return server.table("groupMembers").stream().anyMatch(member -> member.get("userId").getAsString().equals("1")
                && member.has("isMy") && member.get("isMy").getAsBoolean());
    }

    private void sure() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
    }

    @Test
    public void theTitleCountsMembersAndTheTilesFollowTheUserType() {
        open("13800000003", "abcdef");
        // A plain member sees six members in the title and the tile list, plus the leave label;
        // the owner gets the disband label for the same six.
        assertEquals("聊天信息(6)", text(R.id.toolbar_title));
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.user_list)).getAdapter().getItemCount());
        assertEquals("删除并退出", text(R.id.delete));

        open("13800000001", "123456");
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.user_list)).getAdapter().getItemCount());
        assertEquals("解散群聊", text(R.id.delete));
    }

    @Test
    public void renamingStoresTheNameOrRefusesItsLength() {
        open("13800000001", "123456");
        // An empty name and a 17-character one, one over the 16 limit, are each refused with their
        // own toast, and the dialog stays open for the next attempt.
        for (String name : new String[]{"", "一二三四五六七八九十一二三四五六七"}) {
            click(activity.findViewById(R.id.group_name));
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText(name);
            sure();
            assertEquals(name.isEmpty() ? "群名称不能为空" : "群名称不能超过16个字符", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("猫咪俱乐部");
        // The accepted name is typed into the same dialog, still showing after the refusals, and
        // confirmed; both the stored session and the server's group row must then carry it.
        sure();
        await(() -> "猫咪俱乐部".equals(stored().name));
        assertEquals("猫咪俱乐部", server.table("groups").get(0).get("name").getAsString());
    }

    @Test
    public void muteAndPinAreStoredOnThePhone() {
        open("13800000001", "123456");
        click(activity.findViewById(R.id.disturb));
        // Muting is confirmed by a stored disturb record, after which the session is marked and
        // tag "100" is absent from the push tags.
        await(() -> LiteOrmDBUtil.getDisturbInfo(100, 1) != null);
        assertTrue(stored().undisturb);
        assertFalse(pushTags().contains("100"));

        click(activity.findViewById(R.id.disturb_remind));
        // Turning on the reminder must change both the local session and the owner's server row,
        // and it puts the group tag back.
        await(() -> stored().undisturbRemind && remindOnServer());
        assertTrue(pushTags().contains("100"));
        EventBus.getDefault().register(this);
        click(activity.findViewById(R.id.disturb));
        // The test waits for the second change event before checking that unmuting cleared the
        // disturb record and the reminder on both sides, while the group tag stays.
        await(() -> sessionChanges == 2);
        EventBus.getDefault().unregister(this);
        assertTrue(LiteOrmDBUtil.getDisturbInfo(100, 1) == null && !stored().undisturbRemind && !remindOnServer());
        assertTrue(pushTags().contains("100"));

        click(activity.findViewById(R.id.overhead));
        // Pinning is checked without waiting, so the pin time must be stored during the click
        // itself.
        assertTrue(stored().overheadTime > 0);
    }

    @Test
    public void cleanTimeAndTheNoticeSwitchSurviveAReload() {
        open("13800000001", "123456");
        click(activity.findViewById(R.id.lay_clean));
        ViewGroup choices = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second choice of the clean-time popup is the 30-second one, as the stored clearTime
        // of 30 shows.
        choices.getChildAt(1).performClick();
        click(activity.findViewById(R.id.notice));
        await(() -> stored().clearTime == 30);

        // Opening a second screen reads both settings back from storage rather than from the first
        // screen.
        open("13800000001", "123456");
        assertEquals("30秒", text(R.id.clean));
        assertTrue(((android.widget.Switch) activity.findViewById(R.id.notice)).isChecked());
    }

    @Test
    public void clearingTheHistoryDeletesTheSessionsMessages() {
        open("13800000001", "123456");
        MessageInfo message = new MessageInfo();
        message.sessionId = session.id;
        message.uuid = "m1";
        message.userId = "1";
        LiteOrmDBUtil.insert(message);
        click(activity.findViewById(R.id.clear_record));
        sure();
        await(() -> "已清空聊天记录".equals(ShadowToast.getTextOfLatestToast()));
        // The count covers every row of message_table, so it expects the database to hold no
        // messages at all after clearing, not just none for this session.
        try (Cursor cursor = RuntimeEnvironment.getApplication().openOrCreateDatabase("cutepet.db", Context.MODE_PRIVATE, null)
                .rawQuery("SELECT COUNT(*) FROM message_table", null)) {
            cursor.moveToFirst();
            assertEquals(0, cursor.getInt(0));
        }
    }

    /** Taps a tile of the member preview; the screen it started, or null. */
    private Intent tap(int position) {
        RecyclerView list = activity.findViewById(R.id.user_list);
        // The preview list is laid out at 480 by 800 so view holders exist for the tapped
        // positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TestSupport.clickGuarded(list.findViewHolderForAdapterPosition(position).itemView);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void inAProtectedGroupAPlainMemberOpensOnlyAFriendsProfile() {
        server.table("groups").get(0).addProperty("isProtect", true);
        JsonObject friend = new JsonObject();
        friend.addProperty("userId", "3");
        friend.addProperty("friendUserId", "104"); // 阿花, whom the set-up adds first
        server.table("friends").add(friend);
        open("13800000003", "abcdef");
        // In a protected group, the plain member's tile 3 opens the profile of friend 104, passed
        // under the "firendId" key, while tile 4 starts nothing.
        assertEquals("104", tap(3).getStringExtra("firendId"));
        assertNull(tap(4));
    }

    @Test
    public void leavingDeletesTheSessionAndFinishes() {
        open("13800000003", "abcdef");
        assertNotNull(stored());
        click(activity.findViewById(R.id.delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.sure));
        // Finishing follows the server reply, so the test waits for it before checking that the
        // stored session is gone.
        await(activity::isFinishing);
        assertNull(stored());
    }
}
