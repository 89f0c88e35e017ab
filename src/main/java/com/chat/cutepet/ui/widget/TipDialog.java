/*
 * A confirm dialog with a title, content and two buttons: cancel only closes it, and sure closes
 * it and then calls the listener.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chat.cutepet.R;

/**
 *<p>类描述：提示框：标题、内容、取消和确定 </P>
 */
public class TipDialog extends Dialog {
    private OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void onSureClick();
    }

    public TipDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tip);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        // Dismissal happens even with no listener set, so sure always closes the dialog.
        findViewById(R.id.sure).setOnClickListener(v -> {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSureClick();
            }
        });
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * An empty cancelText hides the cancel button.
     */
    public void show(String title, String content, String cancelText, String sureText) {
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        TextView cancel = findViewById(R.id.cancel);
        cancel.setText(cancelText);
        // Visibility is set on every show, so a cancel button hidden by one call comes back when
        // the next call passes non-empty text.
        cancel.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.sure)).setText(sureText);
        show();
    }
}
