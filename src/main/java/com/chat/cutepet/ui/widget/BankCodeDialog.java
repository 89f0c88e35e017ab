/*
 * Asks for a bank card SMS code. Typing the sixth character calls finishClick with the whole code.
 * Tapping resend passes the button and the 60-second timer to againClick, so the listener decides
 * when to restart the wait. While the timer runs it disables the button and counts down on it each
 * second, re-enabling it at the end; dismiss cancels it.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.cutepet.R;

/**
 *<p>类描述：银行卡短信验证码：六位输满即提交，60 秒后可重新发送 </P>
 */
public class BankCodeDialog extends Dialog {
    private OnCodeClickListener onCodeClickListener;
    private final TextView again;
    private final CountDownTimer countDownTimer;

    public interface OnCodeClickListener {
        void againClick(TextView textView, CountDownTimer countDownTimer);

        void finishClick(String code);
    }

    public BankCodeDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bank_code);
        again = findViewById(R.id.again);
        // 60000 ms with a tick every 1000 ms; with 42500 ms left, the button reads 42 followed by
        // the wait text.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                again.setEnabled(false);
                again.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }

            @Override
            public void onFinish() {
                // Resend is enabled again only once the full minute has passed.
                again.setEnabled(true);
                again.setText("重新发送");
            }
        };
        // This dialog starts the timer itself only through show(true, …); after a resend, the
        // listener is handed the timer so it can call start.
        again.setOnClickListener(v -> {
            if (onCodeClickListener != null) {
                onCodeClickListener.againClick(again, countDownTimer);
            }
        });
        ((EditText) findViewById(R.id.code)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text reaches length 6, including after an edit brings it
                // back to six. clearCode empties the field, which fires no callback.
                if (s.length() == 6 && onCodeClickListener != null) {
                    onCodeClickListener.finishClick(s.toString());
                }
            }
        });
    }

    public void setOnCodeClickListener(OnCodeClickListener onCodeClickListener) {
        this.onCodeClickListener = onCodeClickListener;
    }

    public void clearCode() {
        ((EditText) findViewById(R.id.code)).setText("");
    }

    /**
     * countDown starts the resend wait at once; hint says where the code was sent.
     */
    public void show(boolean countDown, String hint) {
        ((TextView) findViewById(R.id.hint)).setText(hint);
        // With countDown false, a timer still running or already finished from before is left as
        // it is.
        if (countDown) {
            countDownTimer.start();
        }
        show();
    }

    @Override
    public void dismiss() {
        // Cancelling stops the timer from ticking onto a hidden dialog. The button keeps its last
        // text and enabled state until the timer runs again.
        countDownTimer.cancel();
        super.dismiss();
    }
}
