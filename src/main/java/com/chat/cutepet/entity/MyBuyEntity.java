package com.chat.cutepet.entity;

import java.util.List;

/**
 * The user's purchases.
 */
public class MyBuyEntity {

    /**
     * One order as the buyer sees it; orderStatus is one of wzf, ddgb, dfh, dsh, jycg, jygb.
     */
    public static class RecordsBean {
        public String sellerHeadImg;
        public String sellerNickName;
        public String orderStatus;
        public String refundStatus;
        public String refundSuccessPrice;
        public String realPayPrice;
        public String logisticsPrice;
        public boolean isOversea;
        public List<OrderGoodsListBean> orderGoodsList;
    }
}
