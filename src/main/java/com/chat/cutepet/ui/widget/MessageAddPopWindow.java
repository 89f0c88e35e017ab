/*
 * A two-item menu: one item opens the contacts screen and the other opens the chat search screen,
 * and each closes the menu first.
 */
package com.chat.cutepet.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;

import com.chat.cutepet.R;
import com.chat.cutepet.ui.activity.chat.ChatSearchActivity;
import com.chat.cutepet.ui.activity.chat.ContactsActivity;

/**
 *<p>类描述：消息页右上角的菜单 </P>
 */
public class MessageAddPopWindow extends BasePopWindow {

    public MessageAddPopWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_message_add, null));
        getContentView().findViewById(R.id.contacts).setOnClickListener(v -> open(activity, ContactsActivity.class));
        getContentView().findViewById(R.id.search).setOnClickListener(v -> open(activity, ChatSearchActivity.class));
    }

    /**
     * Dismisses before starting the activity, so the menu is gone when the user comes back to this
     * screen.
     */
    private void open(Activity activity, Class<?> screen) {
        dismiss();
        activity.startActivity(new Intent(activity, screen));
    }
}
