package com.chat.cutepet.entity;

/**
 * A link an H5 page asks the app to open: type names the screen, the other fields its data.
 */
public class HrefLinkEntity {
    public String type;
    public String id;
    public String userId;
    public String firstCategoryId;
    public String secondCategoryId;
}
