/*
 * Robolectric tests for the screen that picks who may receive something in group 100, with a cap
 * on how many. Setup seeds the group, logs in, passes the session and a preselected id list, and
 * waits for all twelve rows. position finds a row by nickname in the adapter data, check lays the
 * list out and clicks that row's checkbox, and confirm presses the confirm button and returns the
 * result intent once RESULT_OK is set. The tests cover the cap of ten, the header choice of owner
 * and managers, and an empty selection.
 */
package com.chat.cutepet.ui.activity.chat;

import static com.chat.cutepet.TestSupport.await;
import static com.chat.cutepet.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoiceRecipientActivityTest {
    private StubServer server;
    private ChoiceRecipientActivity activity;

    /** The group: owner 1, manager 2, member 3 and nine more; member 3 comes preselected. */
    @Before
    public void start() throws Exception {
        server = StubServer.start(0);
        TestSupport.joinGroup(server, "100", "阿花", "Bob", "大黄", "二哈", "飞飞", "果果", "豪豪", "静静", "可可");
        TestSupport.login(server, "13800000001", "123456");
        SessionInfo session = new SessionInfo();
        session.toId = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceRecipientActivity.class)
                .putExtra("sessionInfo", session)
                .putStringArrayListExtra(ChoiceRecipientActivity.CHECKUSER, new ArrayList<>(Arrays.asList("3")));
        activity = Robolectric.buildActivity(ChoiceRecipientActivity.class, intent).setup().get();
        // The list loads from the server asynchronously, so tests wait for all twelve rows.
        await(() -> members().size() == 12);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private List<ContactsEntity> members() {
        return ((BaseQuickAdapter<ContactsEntity, ?>) ((RecyclerView) activity.findViewById(R.id.group_list)).getAdapter()).getData();
    }

    /**
     * Linear search by nickname; a missing name fails the test with an AssertionError that carries
     * the name.
     */
    private int position(String nickName) {
        for (int i = 0; i < members().size(); i++) {
            if (members().get(i).friendNickName.equals(nickName)) {
                return i;
            }
        }
        throw new AssertionError(nickName);
    }

    private void check(String nickName) {
        RecyclerView list = activity.findViewById(R.id.group_list);
        // The list is laid out at 480×2000 before every click so the wanted row has a view holder;
        // the click goes to the row's own checkbox, which toggles it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position(nickName)).itemView.findViewById(R.id.checkbox).performClick();
    }

    private Intent confirm() {
        click(activity.findViewById(R.id.sure));
        // Confirming must set RESULT_OK before the result intent is returned.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void atMostTenAreChecked() {
        // 小兔 is member 3, preselected by the intent, so nine more clicks bring the count to ten.
        assertTrue(members().get(position("小兔")).isCheck);
        for (String name : Arrays.asList("阿花", "Bob", "大黄", "二哈", "飞飞", "果果", "豪豪", "静静", "可可")) {
            check(name);
        }
        assertTrue(members().get(position("可可")).isCheck);
        // An eleventh pick is refused with a toast, and the row stays unchecked.
        check("小猫");
        assertEquals("最多可选择10个", ShadowToast.getTextOfLatestToast());
        assertFalse(members().get(position("小猫")).isCheck);
    }

    @Test
    public void theHeaderBoxPicksTheOwnerAndManagers() {
        // Choosing the owner-and-managers header checks its box and clears the preselected member,
        // so the result carries that label and ids 1 and 2.
        click(activity.findViewById(R.id.lay_manager));
        assertTrue(((CheckBox) activity.findViewById(R.id.checkbox)).isChecked());
        assertFalse(members().get(position("小兔")).isCheck);
        Intent result = confirm();
        assertEquals("群主和管理员", result.getStringExtra(ChoiceRecipientActivity.CONTENT));
        assertEquals(Arrays.asList("1", "2"), result.getSerializableExtra(ChoiceRecipientActivity.CHECKUSER));
    }

    @Test
    public void confirmingNamesTheChosenOrRefusesNone() {
        // This unchecks the preselected member and leaves nobody chosen, so confirming only shows
        // a toast and the screen stays open.
        check("小兔");
        click(activity.findViewById(R.id.sure));
        assertEquals("领取人不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        check("阿花");
        check("小狗");
        // Two picks come back as their nicknames joined by a comma.
        assertEquals("阿花,小狗", confirm().getStringExtra(ChoiceRecipientActivity.CONTENT));
    }
}
