/*
 * Small standalone helpers for unit conversion, the app's version, dialing, time and count labels,
 * and list joining; none of them keeps state.
 */
package com.chat.cutepet.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 *<p>类描述：工具方法 </P>
 */
public class Utils {

    public static float dp2px(Context context, float dp) {
        // Density is pixels per dp, so at xhdpi (2.0) 16dp gives 32.0px; the result is not
        // rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens the dialer with the number.
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only fills in the dialer with the number, and the person still presses call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static String getCurrentTime(String pattern) {
        // A new formatter is made on each call, so no SimpleDateFormat is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Two digits: 3 gives "03".
     */
    public static String formatTime(int time) {
        // The width is a minimum, so 123 stays "123" and -3 gives "-3".
        return String.format(Locale.CHINA, "%02d", time);
    }

    /**
     * Letters for a positive number, as spreadsheet columns count: 1 "A", 26 "Z", 27 "AA".
     */
    public static String numberToLetter(int number) {
        StringBuilder letters = new StringBuilder();
        // Works as bijective base 26. For 28, 27 % 26 = 1 gives 'B' and rest becomes 27 / 26 = 1;
        // then 0 gives 'A', so the result is "AB". Zero or negative input gives "".
        for (int rest = number; rest > 0; rest = (rest - 1) / 26) {
            letters.insert(0, (char) ('A' + (rest - 1) % 26));
        }
        return letters.toString();
    }

    /**
     * A clean time's label: "关闭" for 0, else in the largest whole unit ("30秒", "5分钟", "1天").
     */
    public static String second2String(int seconds) {
        if (seconds <= 0) {
            return "关闭";
        }
        // Units run from largest to smallest, so the first exact divisor wins: 7200 gives "2小时",
        // while 90 gives "90秒" because 90 % 60 is 30.
        int[] units = {86400, 3600, 60, 1};
        String[] names = {"天", "小时", "分钟", "秒"};
        for (int i = 0; i < units.length; i++) {
            if (seconds % units[i] == 0) {
                return seconds / units[i] + names[i];
            }
        }
        return seconds + "秒";
    }

    /**
     * The items joined by ",".
     */
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }
}
