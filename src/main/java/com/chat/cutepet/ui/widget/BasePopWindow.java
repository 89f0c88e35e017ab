/*
 * A popup sized to its content that dims the host window while it shows and restores the window
 * when dismissed.
 */
package com.chat.cutepet.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 *<p>类描述：下拉菜单：显示在锚点下方，显示期间窗口变暗 </P>
 */
public class BasePopWindow extends PopupWindow {

    public BasePopWindow(View contentView) {
        // The final true makes the popup focusable, so it takes key input such as back presses
        // while open.
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void show(View anchor, Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // Lowering the window's alpha to 0.7 fades the whole screen behind the popup.
        params.alpha = 0.7f;
        window.setAttributes(params);
        // The dismiss listener is replaced on every show, so any listener a caller set beforehand
        // is lost. It puts alpha back to 1 on the same attributes object.
        setOnDismissListener(() -> {
            params.alpha = 1f;
            window.setAttributes(params);
        });
        showAsDropDown(anchor);
    }
}
