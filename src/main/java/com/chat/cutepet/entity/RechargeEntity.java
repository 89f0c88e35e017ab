package com.chat.cutepet.entity;

/**
 * What the recharge screen offers.
 */
public class RechargeEntity {

    /**
     * A recharge amount to pick; isCheck marks the picked one.
     */
    public static class AdvListBean {
        public String name;
        public boolean isCheck;
    }
}
