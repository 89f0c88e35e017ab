package com.chat.cutepet.entity;

/**
 * The user's red-packet records.
 */
public class UserRedRecordEntity {

    /**
     * One packet received or sent; redType "random" for a lucky packet.
     */
    public static class RecordsBean {
        public String nickName;
        public String redType;
        public String time;
        public String redTotalPrice;
        public int gainNum;
        public int redNum;
    }
}
