/*
 * Plain holder of app-wide settings: the H5 and image domains, the isUpdateAreas and isOssSpareUrl
 * flags, and service-phone details.
 */
package com.chat.cutepet.entity;

public class AppConfig {
    public String h5Domain;
    public String imageDomain;
    public boolean isUpdateAreas;
    public boolean isOssSpareUrl;

    public String servicePhone;
    public boolean isServiceTime;
    public String servicePhoneMsg;
}
