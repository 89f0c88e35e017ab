package com.chat.cutepet.entity;

/**
 * A goods category.
 */
public class GoodsClassifyEntity {
    public String name;
}
