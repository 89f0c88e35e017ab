package com.chat.cutepet.entity;

/**
 * A red packet's details.
 */
public class RedDetailsEntity {

    /**
     * One share taken from the packet; isMax marks the largest.
     */
    public static class RecordsBean {
        public String userId;
        public String headImg;
        public String nickName;
        public String time;
        public double price;
        public boolean isMax;
    }
}
