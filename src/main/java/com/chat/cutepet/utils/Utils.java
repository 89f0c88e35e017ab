package com.chat.cutepet.utils;

import android.content.Context;

/**
 *<p>类描述：工具方法 </P>
 */
public class Utils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
