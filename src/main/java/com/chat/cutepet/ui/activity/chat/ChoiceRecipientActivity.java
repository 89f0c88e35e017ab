/*
 * Lets the user pick recipients from a group's members and returns them to the caller. The caller
 * passes the SessionInfo and the already chosen ids; onGetGroupMembersSuccess builds the sorted
 * member list, marks those ids checked and collects the ids of members whose userType is not
 * "myJoin" into managerUser. checkedUser is shared by the row listener, the header checkbox,
 * isAllChoice and the confirm button, and each change ends by refreshing the header checkbox and
 * the "确定(n)" count. Row checks are capped at 10. Confirming returns the id list and a display
 * text through setResult.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ChoiceMemberSearchContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.ChoiceMemberSearchPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.adapter.ChoiceUserAdapter;
import com.chat.cutepet.utils.PinyinUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.gjiazhe.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

//领取人选择
public class ChoiceRecipientActivity extends BaseActivity<ChoiceMemberSearchPresenter> implements ChoiceMemberSearchContract.IChoiceMemberSearchView {
    /**
     * Extra key used both ways: the caller's preselected ids come in under it and the final
     * selection goes back under it.
     */
    public static final String CHECKUSER = "checkUser";
    /**
     * Result key for the display text: either "群主和管理员" (owner and admins) or the selected members'
     * nicknames joined by commas.
     */
    public static final String CONTENT = "Content";
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;
    @BindView(R.id.sure)
    TextView sure;


    private final static String[] DEFAULT_INDEX_ITEMS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private SessionInfo sessionInfo;
    private ChoiceUserAdapter adapter;
    private List<ContactsEntity> contactsEntities = new ArrayList<>();
    /**
     * Selected user ids as decimal strings, so they compare directly with managerUser entries and
     * the caller's list.
     */
    private ArrayList<String> checkedUser = new ArrayList<>();
    /**
     * Ids of members whose userType is not "myJoin"; the header checkbox and lay_manager select or
     * clear them as one group.
     */
    private ArrayList<String> managerUser = new ArrayList<>();

    @Override
    public IBasePresenter initPresenter() {
        return new ChoiceMemberSearchPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_choice_recipient;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");
        // Replaces the empty list with the caller's; the caller is expected to supply CHECKUSER,
        // since later code calls size and contains on it.
        checkedUser = getIntent().getStringArrayListExtra(CHECKUSER);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);

        adapter.setShowCheck(true);

        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);

        //滚动到所选字母下的第一个成员
        wavesidebar.setOnSelectIndexItemListener(s -> {
            // Scans the adapter's current, possibly filtered, data so the position matches the
            // screen; no match means no scroll.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(s)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });

        // Loading starts only after the adapter and listeners are set up, so the callback has a
        // list to fill.
        getPresenter().getGroupMembers(sessionInfo.toId);


        adapter.setOnCheckedChangeListener((i, isCheck) -> {
            // With 10 ids already chosen, checking an 11th shows the toast, resets the row's flag
            // and redraws so the box appears unchecked again; unchecking is never blocked.
            if (isCheck && checkedUser.size() >= 10) {
                toast("最多可选择10个");
                adapter.getData().get(i).isCheck = false;
                adapter.notifyDataSetChanged();
                return;
            }

            // The flag lives on the entity; filtered lists hold the same objects as
            // contactsEntities, so it survives clearing the search.
            adapter.getData().get(i).isCheck = isCheck;
            if (isCheck && !checkedUser.contains("" + adapter.getData().get(i).friendUserId)) {
                checkedUser.add("" + adapter.getData().get(i).friendUserId);
            } else {
                // Unchecking removes the id so the count and the returned list stay in step with
                // the rows.
                checkedUser.remove("" + adapter.getData().get(i).friendUserId);
            }

            isAllChoice();

        });


        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    List<ContactsEntity> items = new ArrayList<>();
                    for (int i = 0; i < contactsEntities.size(); i++) {
                        // Same filter as the member search: one non-Chinese character searches the
                        // initials key, anything longer or Chinese searches the full key, both
                        // case-insensitively.
                        if (s.length() == 1 && !PinyinUtil.isChinese(search.getText().toString())) {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchOneKey)
                                    && contactsEntities.get(i).searchOneKey.toLowerCase().contains(
                                    search.getText().toString().trim().toLowerCase())) {
                                items.add(contactsEntities.get(i));
                            }
                        } else {
                            if (!TextUtils.isEmpty(contactsEntities.get(i).searchKey)
                                    && contactsEntities.get(i).searchKey.toLowerCase().contains(
                                    search.getText().toString().trim().toLowerCase())) {
                                items.add(contactsEntities.get(i));
                            }
                        }

                    }
                    // Check flags stay on the entities, so filtering changes only which rows are
                    // visible, not the selection.
                    adapter.setNewData(items);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> members) {
        // Cleared first so a repeated callback replaces the list instead of appending to it.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean bean : members) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = bean.nickName;
            contactsEntity.friendHead = bean.headImg;
            // bean.userId must be a decimal long; otherwise Long.parseLong throws.
            contactsEntity.friendUserId = Long.parseLong(bean.userId);
            contactsEntity.joinType = bean.joinType;

            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if (userMarks != null && userMarks.size() > 0) {
                // No break, so the last matching non-empty remark becomes friendName.
                for (UserMark mark : userMarks) {
                    if (mark.userId == Long.parseLong(bean.userId)
                            && !TextUtils.isEmpty(mark.mark)) {
                        contactsEntity.friendName = mark.mark;
                    }
                }
            }

            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.searchKey += contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName)
                        + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendNickName);
            }

            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey += contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName)
                        + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell(contactsEntity.friendName);
            }

            // Index letter prefers the remark, then the nickname, and falls back to "#", which the
            // side bar also lists.
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }

            // Every member whose userType differs from "myJoin", including one with no userType,
            // counts toward the owner-and-admin group.
            if (!TextUtils.equals(bean.userType, "myJoin")) {
                managerUser.add("" + contactsEntity.friendUserId);
            }

            // Restores the caller's earlier selection on the freshly built rows.
            if (checkedUser.contains("" + contactsEntity.friendUserId)) {
                contactsEntity.isCheck = true;
            } else {
                contactsEntity.isCheck = false;
            }

            contactsEntities.add(contactsEntity);
        }
        // "#" entries go last and the rest compare ignoring case, e.g. "c", "#", "A" become "A",
        // "c", "#".
        Collections.sort(contactsEntities, (o1, o2) -> {
            if (o1.pinyin.equals("#") && !o2.pinyin.equals("#")) {
                return 1;
            } else if (!o1.pinyin.equals("#") && o2.pinyin.equals("#")) {
                return -1;
            } else {
                return o1.pinyin.compareToIgnoreCase(o2.pinyin);
            }
        });
        adapter.setNewData(contactsEntities);
        // Runs after loading so the header checkbox and count reflect the preselected ids.
        isAllChoice();
    }

    /**
     * Sets the header checkbox and the confirm count from checkedUser. Example: managers {1,2} and
     * checked {1,2,5} give 2 of 2, so the box is checked even with extra members chosen.
     */
    private void isAllChoice() {
        int checkedManagers = 0;
        for (int i = 0; i < managerUser.size(); i++) {
            if (checkedUser.contains(managerUser.get(i))) {
                checkedManagers++;
            }
        }
        // Requiring at least one checked manager keeps the box unchecked when managerUser is
        // empty, where 0 == 0 would otherwise check it.
        checkbox.setChecked(checkedManagers == 0 ? false : checkedManagers == managerUser.size());
        sure.setText("确定(" + checkedUser.size() + ")");
    }

    @OnClick({R.id.checkbox, R.id.sure, R.id.lay_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                // A CheckBox flips its own state before this click handler runs, so isChecked is
                // the new state: checked makes the selection exactly the managers, unchecked
                // removes only the managers and keeps everyone else.
                if (checkbox.isChecked()) {
                    checkedUser.clear();
                }
                for (int i = 0; i < managerUser.size(); i++) {
                    if (checkbox.isChecked()) {
                        if (!checkedUser.contains(managerUser.get(i))) {
                            checkedUser.add(managerUser.get(i));
                        }
                    } else {
                        checkedUser.remove(managerUser.get(i));
                    }
                }
                // Re-derives every row's flag from checkedUser over the full list; filtered rows
                // share these objects, so they update too.
                for (int i = 0; i < contactsEntities.size(); i++) {
                    contactsEntities.get(i).isCheck = checkedUser.contains("" + contactsEntities.get(i).friendUserId);
                }
                adapter.notifyDataSetChanged();
                sure.setText("确定(" + checkedUser.size() + ")");
                break;
            case R.id.sure:
                // At least one recipient is required; the screen stays open otherwise.
                if (checkedUser.size() == 0) {
                    toast("领取人不能为空");
                    return;
                }
                int checkedManagers = 0;
                for (int i = 0; i < managerUser.size(); i++) {
                    if (checkedUser.contains(managerUser.get(i))) {
                        checkedManagers++;
                    }
                }
                String resultUserName;
                // The group label is used only when every manager is chosen and nothing else; e.g.
                // managers {1,2} with selection {1,2} gives "群主和管理员", but {1,2,5} falls through to
                // names.
                if (checkedManagers != 0 && checkedManagers == managerUser.size() && managerUser.size() == checkedUser.size()) {
                    resultUserName = "群主和管理员";
                } else {
                    resultUserName = "";
                    // Names follow the sorted member order, not the order of selection; selected
                    // ids with no matching member add nothing.
                    for (int j = 0; j < contactsEntities.size(); j++) {
                        for (int k = 0; k < checkedUser.size(); k++) {
                            if (TextUtils.equals("" + contactsEntities.get(j).friendUserId, checkedUser.get(k))) {
                                if (TextUtils.isEmpty(resultUserName)) {
                                    resultUserName = contactsEntities.get(j).friendNickName;
                                } else {
                                    resultUserName += "," + contactsEntities.get(j).friendNickName;
                                }
                            }
                        }
                    }

                }

                Intent intent = new Intent();
                intent.putExtra(CHECKUSER, checkedUser);
                intent.putExtra(CONTENT, resultUserName);
                // Returns the id list under CHECKUSER and the label under CONTENT, then closes.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.lay_manager:
                // Tapping the surrounding layout does not toggle the box, so it is flipped here by
                // hand; setChecked does not fire the click handler, so the steps below mirror the
                // checkbox case without running twice.
                checkbox.setChecked(!checkbox.isChecked());
                if (checkbox.isChecked()) {
                    checkedUser.clear();
                }
                for (int i = 0; i < managerUser.size(); i++) {
                    if (checkbox.isChecked()) {
                        if (!checkedUser.contains(managerUser.get(i))) {
                            checkedUser.add(managerUser.get(i));
                        }
                    } else {
                        checkedUser.remove(managerUser.get(i));
                    }
                }
                for (int i = 0; i < contactsEntities.size(); i++) {
                    contactsEntities.get(i).isCheck = checkedUser.contains("" + contactsEntities.get(i).friendUserId);
                }
                adapter.notifyDataSetChanged();
                sure.setText("确定(" + checkedUser.size() + ")");
                break;
        }
    }
}
