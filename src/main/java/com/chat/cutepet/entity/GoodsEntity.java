package com.chat.cutepet.entity;

import java.io.Serializable;

/**
 * One goods item as released or collected; deliveryType is "free", "noFree" or "self", goodsStatus
 * "down" when taken off the market.
 */
public class GoodsEntity implements Serializable {

    public int id;
    public String firstImg;
    public String goodsName;
    public String goodsPrice;
    public String deliveryType;
    public String logisticsPrice;
    public String totalStoreNum;
    public String sellNum;
    public boolean isOversea;
    public String goodsStatus;

}
