package com.chat.cutepet.utils;

/**
 *<p>类描述：防止重复点击 </P>
 */
public class DoubleClickUtils {
    private static final long INTERVAL = 1000;
    private static long lastClickTime;

    /**
     * True when the previous call was less than a second ago.
     */
    public static boolean isDouble() {
        long now = System.currentTimeMillis();
        boolean isDouble = now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return isDouble;
    }
}
