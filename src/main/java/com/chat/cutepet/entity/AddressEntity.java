/*
 * Serializable data holder for one delivery address: recipient, mobile, province, city and area
 * names, street address, and a default flag.
 */
package com.chat.cutepet.entity;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class AddressEntity implements Serializable {
    public String id;
    public String name;
    public String mobile;
    public String provinceName;
    public String cityName;
    public String areaName;
    public String address;
    public boolean isDefault;
}
