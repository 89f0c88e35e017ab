/*
 * A four-item web page menu: each item closes the window and then calls the matching listener
 * method.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.chat.cutepet.R;

/**
 *<p>类描述：网页菜单：浏览器打开、刷新、复制链接、分享 </P>
 */
public class WebViewPopWindow extends BasePopWindow {
    private OnMenuClickListener onMenuClickListener;

    public interface OnMenuClickListener {
        void openOutsideClick();

        void refreshClick();

        void copyClick();

        void shareClick();
    }

    public WebViewPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_web_view, null));
        View view = getContentView();
        // The lambdas read onMenuClickListener at click time, so a listener set after construction
        // still receives clicks.
        view.findViewById(R.id.open_outside).setOnClickListener(v -> click(() -> onMenuClickListener.openOutsideClick()));
        view.findViewById(R.id.refresh).setOnClickListener(v -> click(() -> onMenuClickListener.refreshClick()));
        view.findViewById(R.id.copy).setOnClickListener(v -> click(() -> onMenuClickListener.copyClick()));
        view.findViewById(R.id.share).setOnClickListener(v -> click(() -> onMenuClickListener.shareClick()));
    }

    private void click(Runnable action) {
        // The window closes even without a listener. The null check guards the action, which would
        // otherwise call through a null field.
        dismiss();
        if (onMenuClickListener != null) {
            action.run();
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }
}
