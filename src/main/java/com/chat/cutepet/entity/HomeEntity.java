package com.chat.cutepet.entity;

import java.util.List;

/**
 * The home page's header: banner, menu grid and ad grid.
 */
public class HomeEntity {
    public List<HomeAdBean> headAdList;
    public List<HomeAdBean> menuList;
    public List<HomeAdBean> advList;

    /**
     * One banner, menu entry or ad, and where it leads by type: "h5" (url, title), "goodsDetail"
     * (id), "goodsCategoryList" (id), "goodsList" (firstCategoryId, secondCategoryId).
     */
    public static class HomeAdBean {
        public String title;
        public String image;
        public String type;
        public String url;
        public String id;
        public String firstCategoryId;
        public String secondCategoryId;
    }
}
