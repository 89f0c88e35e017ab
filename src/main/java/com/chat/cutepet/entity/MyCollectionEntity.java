package com.chat.cutepet.entity;

/**
 * The user's collection.
 */
public class MyCollectionEntity {

    /**
     * One collected item; type 0 goods (context is the goods as JSON), 1 text, 2 an image URL.
     */
    public static class RecordsBean {
        public String name;
        public String createTime;
        public int type;
        public String context;
        public boolean isCheck;
    }
}
