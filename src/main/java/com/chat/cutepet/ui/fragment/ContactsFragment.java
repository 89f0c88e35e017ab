/*
 * Shows the locally saved friend list and reloads it from LocalConfig on every onResume, so
 * changes made on other screens appear when the user comes back. A tap opens DetailedInfoActivity
 * for that friend, passing the friend's user id as a string.
 */
package com.chat.cutepet.ui.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.ContactsAdapter;
import com.chat.cutepet.utils.config.LocalConfig;

/**
 *<p>类描述：通讯录：首页加载时保存的好友 </P>
 */
public class ContactsFragment extends BaseFragment {
    private ContactsAdapter adapter;

    @Override
    public int getResId() {
        return R.layout.fragment_contacts;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        RecyclerView list = getView().findViewById(R.id.contacts_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ContactsAdapter();
        list.setAdapter(adapter);
        // The lambda parameter named adapter hides the field, which is why the data is read
        // through this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(getActivity(), DetailedInfoActivity.class);
            // The key firendId is passed with friendUserId turned into a string by String.valueOf.
            intent.putExtra("firendId", String.valueOf(this.adapter.getData().get(position).friendUserId));
            startActivity(intent);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // setNewData replaces the whole list and refreshes every row.
        adapter.setNewData(LocalConfig.getInstance().getFriends());
    }
}
