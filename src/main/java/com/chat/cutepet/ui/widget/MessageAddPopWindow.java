package com.chat.cutepet.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chat.cutepet.R;
import com.chat.cutepet.ui.activity.chat.ChatSearchActivity;
import com.chat.cutepet.ui.activity.chat.ContactsActivity;

/**
 *<p>类描述：消息页右上角的菜单 </P>
 */
public class MessageAddPopWindow extends PopupWindow {

    public MessageAddPopWindow(Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_message_add, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.contacts).setOnClickListener(v -> open(activity, ContactsActivity.class));
        getContentView().findViewById(R.id.search).setOnClickListener(v -> open(activity, ChatSearchActivity.class));
    }

    private void open(Activity activity, Class<?> screen) {
        dismiss();
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * Shows the menu below the anchor and dims the window until it closes.
     */
    public void show(View anchor, Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.7f;
        window.setAttributes(params);
        setOnDismissListener(() -> {
            params.alpha = 1f;
            window.setAttributes(params);
        });
        showAsDropDown(anchor);
    }
}
