/*
 * Paints the activity's status bar with a color resource, resolving the resource id to its color
 * value first.
 */
package com.chat.cutepet.utils;

import android.app.Activity;

/**
 *<p>类描述：状态栏 </P>
 */
public class StatusBarUtil {

    public static void setWindowStatusBarColor(Activity activity, int colorId) {
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
    }
}
