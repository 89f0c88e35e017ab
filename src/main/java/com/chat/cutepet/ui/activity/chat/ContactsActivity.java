/*
 * Shows the contacts list by loading the plain layout and adding a ContactsFragment to its
 * container.
 */
package com.chat.cutepet.ui.activity.chat;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.ui.fragment.ContactsFragment;

/**
 *<p>类描述：通讯录：与首页通讯录同一个好友列表 </P>
 */
public class ContactsActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The layout must contain R.id.container; commit applies the transaction asynchronously.
        getSupportFragmentManager().beginTransaction().add(R.id.container, new ContactsFragment()).commit();
    }
}
