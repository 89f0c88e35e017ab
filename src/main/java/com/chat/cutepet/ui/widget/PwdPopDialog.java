/*
 * A payment password prompt that shows the price and watches the password field. As soon as the
 * field holds six characters, it closes and hands the text to the listener.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.cutepet.R;

/**
 *<p>类描述：输入六位支付密码，输满即提交 </P>
 */
public class PwdPopDialog extends Dialog {
    private OnCodeClickListener onCodeClickListener;

    public interface OnCodeClickListener {
        void onFinish(String pwd);
    }

    public PwdPopDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_pwd);
        EditText pwd = findViewById(R.id.pwd);
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checked after every edit, so pasting six characters at once also completes. A
                // jump straight from five to seven characters does not trigger it.
                if (s.length() == 6) {
                    // The dialog is dismissed before the callback, which then receives the raw
                    // text without trimming.
                    dismiss();
                    if (onCodeClickListener != null) {
                        onCodeClickListener.onFinish(s.toString());
                    }
                }
            }
        });
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    /**
     * The price is shown with a ¥ prefix, so "12.50" shows as ¥12.50.
     */
    public void show(String price) {
        ((TextView) findViewById(R.id.price)).setText("¥" + price);
        show();
    }
}
