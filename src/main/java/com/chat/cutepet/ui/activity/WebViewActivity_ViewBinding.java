/*
 * Connects the activity's view fields to views looked up by id and routes clicks on the menu,
 * retry and back ids to onViewClicked. Construction does the lookups and sets the listeners, and
 * unbind undoes both. A required view missing from the layout fails at construction time.
 */
package com.chat.cutepet.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.cutepet.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    private View viewMenu;
    private View viewAgain;
    private View viewBack;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // With no source view given, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'",
                WebView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'",
                ProgressBar.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'",
                ImageView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'",
                TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'",
                TextView.class);
        target.layEmpty = Utils.findRequiredViewAsType(source, R.id.lay_empty, "field 'layEmpty'",
                LinearLayout.class);
        // The menu id is both a bound field and a click target, so one lookup serves both and is
        // then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'",
                ImageView.class);
        viewMenu = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap does not open two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The retry and back views are bound only for clicks. They are kept in fields so unbind
        // can detach their listeners.
        view = Utils.findRequiredView(source, R.id.again, "method 'onViewClicked'");
        viewAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind throws because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progress = null;
        target.img = null;
        target.tip = null;
        target.tvTitle = null;
        target.layEmpty = null;
        target.menu = null;

        // Clearing the listeners drops their references to the activity, which the anonymous
        // listeners capture.
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewAgain.setOnClickListener(null);
        viewAgain = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
