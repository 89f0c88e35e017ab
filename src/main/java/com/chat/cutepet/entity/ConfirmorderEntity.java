package com.chat.cutepet.entity;

import java.io.Serializable;
import java.util.List;

/**
 * What is about to be ordered, grouped by seller; isMyself when the user buys from themself.
 */
public class ConfirmorderEntity implements Serializable {
    public boolean isMyself;
    public List<ListBean> list;
    public AddressEntity userAddress;

    /**
     * One seller's goods, with their price and freight as "0.00" text.
     */
    public static class ListBean implements Serializable {
        public long sellerId;
        public String uid;
        public String sellerName;
        public String sellerHeadImg;
        public String totalGoodsPrice;
        public String totalLogisticsPrice;
        public List<GoodsCarItemVoListBean> goodsCarItemVoList;
    }

    /**
     * One goods line: id is its cart line, 0 when bought directly.
     */
    public static class GoodsCarItemVoListBean implements Serializable {
        public int id;
        public int goodsId;
        public int specId;
        public String goodsName;
        public String firstImg;
        public String goodsPrice;
        public int goodsNum;
        public boolean isOversea;
    }
}
