/* Stand-in for Alibaba's real-person verification SDK (com.alibaba.security.realidentity), a sign-in service that can't be had here: how a verification ends. */
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
