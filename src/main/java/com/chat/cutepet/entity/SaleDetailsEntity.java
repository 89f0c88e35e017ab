package com.chat.cutepet.entity;

/**
 * An after-sale case.
 */
public class SaleDetailsEntity {

    /**
     * One message of the case; userType 0 is the buyer's request, otherwise the seller's answer.
     */
    public static class RefundMessageListBean {
        public long userId;
        public String nickName;
        public String headImg;
        public int userType;
        public String refundStatus;
        public String refundType;
        public String refundPrice;
        public String reason;
        public String refundExplain;
        public String createTime;
    }
}
