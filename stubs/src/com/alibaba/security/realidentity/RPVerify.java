/*
 * Stand-in for Alibaba's real-person verification SDK (com.alibaba.security.realidentity), a
 * sign-in service that can't be had here (it needs the vendor's service and the camera): every
 * verification ends, on the main thread, as not done (AUDIT_NOT) with code 3203, "this device
 * does not support face verification".
 */
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    public static final String CODE_UNSUPPORTED = "3203";

    public static void startByNative(Context context, String verifyToken, RPConfig config, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_NOT, CODE_UNSUPPORTED, "face verification is not available here"));
    }
}
