/* Stand-in for Alibaba's real-person verification SDK (com.alibaba.security.realidentity), a sign-in service that can't be had here: the outcomes. */
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT
}
