package com.chat.cutepet.entity;

/**
 * A type of wallet record: key filters the records, text names it; isChose marks the chosen one.
 */
public class ChangeClassifyEntity {
    public String key;
    public String text;
    public boolean isChose;
}
