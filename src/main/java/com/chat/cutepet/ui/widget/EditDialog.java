/*
 * A single-line text prompt: show fills in the title, hint and starting text; cancel closes the
 * dialog; sure hands the trimmed text to the listener and leaves the dialog open.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.cutepet.R;

/**
 *<p>类描述：输入框：确定时把文字交给调用方，由调用方关闭 </P>
 */
public class EditDialog extends Dialog {
    private OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void onSureClick(String text);
    }

    public EditDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_edit);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.sure).setOnClickListener(v -> {
            if (onDialogClickListener != null) {
                // The text is trimmed before it is handed over, so "  a  " arrives as "a" and
                // whitespace-only input arrives as an empty string. With no listener set, sure
                // does nothing.
                onDialogClickListener.onSureClick(((EditText) findViewById(R.id.edit)).getText().toString().trim());
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void show(String title, String hint, String content) {
        ((TextView) findViewById(R.id.title)).setText(title);
        EditText edit = findViewById(R.id.edit);
        edit.setHint(hint);
        edit.setText(content);
        show();
    }
}
