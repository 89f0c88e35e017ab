package com.chat.cutepet.entity;

/**
 * One goods line of an order; refundStatus is empty unless a refund was asked for.
 */
public class OrderGoodsListBean {
    public String firstImg;
    public String goodsName;
    public String goodsPrice;
    public String realPrice;
    public String specName;
    public int goodsNum;
    public boolean isOversea;
    public String refundStatus;
    public String refundSuccessPrice;
}
