/*
 * Offers a fixed list of delete-after times. The constructor builds one white, centred row per
 * CHOICES entry, labelled by Utils.second2String. A click closes the window and reports that
 * entry's seconds. show marks the row whose label matches the current value before opening.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.cutepet.utils.Utils;

/**
 *<p>类描述：阅后即焚时间的选择 </P>
 */
public class ScheduledClearWindow extends BasePopWindow {
    /**
     * Values are seconds: after 0 come 30, 300 (5 minutes), 3600 (1 hour) and 86400 (1 day). The
     * row order follows this array.
     */
    private static final int[] CHOICES = {0, 30, 300, 3600, 86400};
    private OnSelectedClickListener onSelectedClickListener;

    public interface OnSelectedClickListener {
        void onSelected(int seconds);
    }

    public ScheduledClearWindow(Context context) {
        super(new LinearLayout(context));
        LinearLayout list = (LinearLayout) getContentView();
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.DKGRAY);
        for (int seconds : CHOICES) {
            TextView choice = new TextView(context);
            choice.setText(Utils.second2String(seconds));
            choice.setGravity(Gravity.CENTER);
            choice.setTextColor(Color.WHITE);
            choice.setMinWidth((int) Utils.dp2px(context, 120));
            choice.setPadding(0, 24, 0, 24);
            // Each lambda captures its own loop value, so the third row reports 300.
            choice.setOnClickListener(v -> {
                dismiss();
                if (onSelectedClickListener != null) {
                    onSelectedClickListener.onSelected(seconds);
                }
            });
            list.addView(choice);
        }
    }

    public void setOnSelectedClickListener(OnSelectedClickListener onSelectedClickListener) {
        this.onSelectedClickListener = onSelectedClickListener;
    }

    /**
     * The current choice is marked in yellow.
     */
    public void show(String current, View anchor, Window window) {
        LinearLayout list = (LinearLayout) getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView choice = (TextView) list.getChildAt(i);
            // Matching is by label text, so current must be written the way second2String writes
            // it. If no label matches, every row stays white.
            choice.setTextColor(choice.getText().toString().equals(current) ? Color.YELLOW : Color.WHITE);
        }
        show(anchor, window);
    }
}
