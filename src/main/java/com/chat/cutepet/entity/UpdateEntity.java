package com.chat.cutepet.entity;

/**
 * The newest version of the app: its code, name, what it brings and where to download it.
 */
public class UpdateEntity {
    public int versionCode;
    public String versionName;
    public String content;
    public String downloadUrl;
}
