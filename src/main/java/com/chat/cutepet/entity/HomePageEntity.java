package com.chat.cutepet.entity;

import java.util.List;

/**
 * One page of goods on the market; size is the page size, total the count of all pages.
 */
public class HomePageEntity {
    public List<GoodsEntity> records;
    public int total;
    public int size;
}
