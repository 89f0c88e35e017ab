package com.chat.cutepet.entity;

/**
 * An order's details.
 */
public class OrderDetailsEntity {

    /**
     * One step of the delivery: when, and what happened.
     */
    public static class LogisticsInfoBean {
        public String ftime;
        public String context;
    }
}
