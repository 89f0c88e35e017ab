/*
 * Loads the members of the group named by the incoming SessionInfo through the presenter and lists
 * them for searching. onGetGroupMembersSuccess turns each member into a ContactsEntity with any
 * local remark name, pinyin search keys and an index letter, then sorts the list with "#" entries
 * last. contactsEntities always holds that full list, while the adapter shows either it or a
 * filtered copy built on each keystroke. The side bar and row taps read the adapter's current
 * data. Tapping a row opens MemberSearchActivity for that member.
 */
package com.chat.cutepet.ui.activity.chat;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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

public class ChoiceMemberSearchActivity extends BaseActivity<ChoiceMemberSearchPresenter> implements ChoiceMemberSearchContract.IChoiceMemberSearchView {

    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.group_list)
    RecyclerView groupList;
    @BindView(R.id.wavesidebar)
    WaveSideBar wavesidebar;


    /**
     * Letters offered by the side bar; "#" matches the index letter given to members with neither
     * a remark nor a nickname, so the bar can jump to them too.
     */
    private final static String[] DEFAULT_INDEX_ITEMS = {
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private SessionInfo sessionInfo;
    private ChoiceUserAdapter adapter;
    /**
     * Full, sorted member list; the search filter always reads from it, and an empty query hands
     * it back to the adapter unchanged.
     */
    private List<ContactsEntity> contactsEntities = new ArrayList<>();

    @Override
    public IBasePresenter initPresenter() {
        return new ChoiceMemberSearchPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_choice_member_search;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Expects the launching intent to carry a SessionInfo under "sessionInfo"; its toId picks
        // the group to load and the object is passed on to MemberSearchActivity.
        sessionInfo = (SessionInfo) getIntent().getSerializableExtra("sessionInfo");

        groupList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChoiceUserAdapter();
        groupList.setAdapter(adapter);

        // Row checkboxes are hidden here, so the checked-change listener only serves as a row-tap
        // callback.
        adapter.setShowCheck(false);

        wavesidebar.setIndexItems(DEFAULT_INDEX_ITEMS);

        //滚动到所选字母下的第一个成员
        wavesidebar.setOnSelectIndexItemListener(s -> {
            // Scans the adapter's current data, possibly a filtered subset, so the index matches
            // what is on screen; if no member has the chosen letter, nothing scrolls.
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).pinyin.equals(s)) {
                    ((LinearLayoutManager) Objects.requireNonNull(groupList.getLayoutManager())).scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });

        // Loading starts only after the adapter and listeners exist, so the success callback
        // always has a list to fill.
        getPresenter().getGroupMembers(sessionInfo.toId);


        adapter.setOnCheckedChangeListener((i, isCheck) -> {
            Intent intent = new Intent(ChoiceMemberSearchActivity.this, MemberSearchActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            // i is a position in the adapter's current data, so while a filter is active it
            // indexes the filtered list, not contactsEntities.
            intent.putExtra("userId", adapter.getData().get(i).friendUserId);
            startActivity(intent);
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
                        // A single non-Chinese character is matched only against the initials key;
                        // for example "w" keeps members whose initials contain w, while "wa" or
                        // any Chinese text searches the longer key. Both are case-insensitive
                        // substring matches on the trimmed text.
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
                    // A fresh list is built per keystroke so contactsEntities itself is never
                    // filtered.
                    adapter.setNewData(items);
                } else {
                    adapter.setNewData(contactsEntities);
                }
            }
        });
    }

    @Override
    public void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> members) {
        // Cleared first so a repeated callback replaces the list instead of appending duplicates.
        contactsEntities.clear();
        for (GroupDetailsEntity.MembersBean bean : members) {
            ContactsEntity contactsEntity = new ContactsEntity();
            contactsEntity.friendNickName = bean.nickName;
            contactsEntity.friendHead = bean.headImg;
            // bean.userId must be a decimal long; anything else makes Long.parseLong throw.
            contactsEntity.friendUserId = Long.parseLong(bean.userId);

            List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
            if(userMarks!=null && userMarks.size()> 0){
                // The loop does not break, so if several remarks match this user the last
                // non-empty one becomes friendName.
                for(UserMark mark : userMarks){
                    if(mark.userId == Long.parseLong(bean.userId)
                            && !TextUtils.isEmpty(mark.mark)){
                        contactsEntity.friendName=mark.mark;
                    }
                }
            }

            if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                // searchKey joins the name, its initials and its full spelling, and the same is
                // appended for the remark below, so typing either name in any of these forms finds
                // the member.
                contactsEntity.searchKey += contactsEntity.friendNickName + PinyinUtil.getFirstSpell(contactsEntity.friendNickName)
                        + PinyinUtil.getFullSpell(contactsEntity.friendNickName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell( contactsEntity.friendNickName);
            }

            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.searchKey += contactsEntity.friendName + PinyinUtil.getFirstSpell(contactsEntity.friendName)
                        + PinyinUtil.getFullSpell(contactsEntity.friendName);
                contactsEntity.searchOneKey += PinyinUtil.getFirstSpell( contactsEntity.friendName);
            }

            // Index letter prefers the remark, then the nickname, and falls back to "#".
            if (!TextUtils.isEmpty(contactsEntity.friendName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendName);
            } else if (!TextUtils.isEmpty(contactsEntity.friendNickName)) {
                contactsEntity.pinyin = PinyinUtil.getPinYinFristHeadChar(contactsEntity.friendNickName);
            } else {
                contactsEntity.pinyin = "#";
            }

            contactsEntities.add(contactsEntity);
        }

        // Puts "#" after every letter and otherwise compares letters ignoring case; for example
        // "b", "#", "A" sort to "A", "b", "#".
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
    }
}
