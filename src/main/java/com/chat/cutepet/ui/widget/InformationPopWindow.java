/*
 * Collects a real name and an ID card number. show pre-fills both fields and opens the window;
 * save passes the trimmed pair to the listener only when both are non-empty.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.chat.cutepet.R;

/**
 *<p>类描述：填写海关清关用的真实姓名和身份证号 </P>
 */
public class InformationPopWindow extends BasePopWindow {
    private OnSaveClickListener onSaveClickListener;

    public interface OnSaveClickListener {
        void onSave(String realName, String idCard);
    }

    public InformationPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_information, null));
        getContentView().findViewById(R.id.save).setOnClickListener(v -> {
            String realName = ((EditText) getContentView().findViewById(R.id.real_name)).getText().toString().trim();
            String idCard = ((EditText) getContentView().findViewById(R.id.id_card)).getText().toString().trim();
            // If either field is empty after trimming, the click is ignored and the window stays
            // open, so the listener never receives a blank value.
            if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(idCard)) {
                return;
            }
            // The window is dismissed before the callback, so the listener can open another window
            // without this one still showing.
            dismiss();
            if (onSaveClickListener != null) {
                onSaveClickListener.onSave(realName, idCard);
            }
        });
    }

    public void setOnSaveClickListener(OnSaveClickListener onSaveClickListener) {
        this.onSaveClickListener = onSaveClickListener;
    }

    /**
     * Overwrites whatever was typed last time with the given values, then opens through the
     * inherited show(anchor, window).
     */
    public void show(View anchor, Window window, String realName, String idCard) {
        ((EditText) getContentView().findViewById(R.id.real_name)).setText(realName);
        ((EditText) getContentView().findViewById(R.id.id_card)).setText(idCard);
        show(anchor, window);
    }
}
