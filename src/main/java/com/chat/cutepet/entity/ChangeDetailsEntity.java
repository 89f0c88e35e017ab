package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of wallet records; pages is the count of pages.
 */
public class ChangeDetailsEntity {
    public int pages;
    public List<RecordsBean> records;

    /**
     * A wallet record: tradeType is its type's key, type its text (filled in by the screen),
     * amount signed ("-19.90").
     */
    public static class RecordsBean implements Serializable {
        public String id;
        public String tradeType;
        public String type;
        public String title;
        public String amount;
        public String tradeTime;
    }
}
