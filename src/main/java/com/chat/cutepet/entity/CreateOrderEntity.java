package com.chat.cutepet.entity;

import java.util.List;

/**
 * An order to create: its lines, the address, the total, and the identity cross-border goods need.
 */
public class CreateOrderEntity {
    public List<CarListBean> carList;
    public String userAddressId;
    public String totalPrice;
    public String realName;
    public String idCard;

    public static class CarListBean {
        public int id;
        public int goodsId;
        public int specId;
        public int goodsNum;
    }
}
