package com.chat.cutepet.entity;

import java.util.List;

/**
 * The user's sales.
 */
public class MySaleEntity {

    /**
     * One order as the seller sees it.
     */
    public static class RecordsBean {
        public String buyerHeadImg;
        public String buyerNickName;
        public String orderStatus;
        public String realPayPrice;
        public String logisticsPrice;
        public boolean isOversea;
        public List<OrderGoodsListBean> orderGoodsList;
    }
}
