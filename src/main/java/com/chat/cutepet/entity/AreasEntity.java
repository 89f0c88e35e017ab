package com.chat.cutepet.entity;

/**
 * A phone area: its calling code (86) and name.
 */
public class AreasEntity {
    public String code;
    public String name;
}
