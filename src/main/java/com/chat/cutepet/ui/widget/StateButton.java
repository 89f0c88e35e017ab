/*
 * A text view whose background is a two-state colour list. Each setter stores its colour and
 * rebuilds the whole list, so both colours take effect whatever order they are set in.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 *<p>类描述：按下和平常颜色不同的按钮 </P>
 */
public class StateButton extends AppCompatTextView {
    private int normalColor;
    private int pressedColor;

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalBackgroundColor(int color) {
        normalColor = color;
        updateBackground();
    }

    public void setPressedBackgroundColor(int color) {
        pressedColor = color;
        updateBackground();
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        // The pressed entry must come first, because StateListDrawable uses the first matching
        // state and the empty set matches every state. Unset colours stay 0, which is transparent.
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        background.addState(new int[]{}, new ColorDrawable(normalColor));
        setBackground(background);
    }
}
