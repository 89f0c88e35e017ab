package com.chat.cutepet.entity;

/**
 * A group's red-packet limits: a share's least and most, and the most shares in one packet.
 */
public class RedSettingEntity {
    public double minRedPrice;
    public double maxRedPrice;
    public int maxRedNum;
}
