package com.chat.cutepet.entity;

/**
 * An uploaded image: where the server keeps it.
 */
public class UploadImageEntity {
    public String url;
}
