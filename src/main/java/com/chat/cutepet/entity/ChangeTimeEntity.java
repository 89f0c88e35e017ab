package com.chat.cutepet.entity;

/**
 * A month to pick ("3月"); isChose marks the chosen one.
 */
public class ChangeTimeEntity {
    public String month;
    public boolean isChose;
}
