/*
 * Turns a home-page banner, menu or ad entry into a screen launch. The entry's type picks the
 * activity and which of its fields travel as extras, and an unknown type opens nothing.
 */
package com.chat.cutepet.utils;

import android.content.Context;
import android.content.Intent;

import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.ui.activity.WebViewActivity;
import com.chat.cutepet.ui.activity.market.ClassifyActivity;
import com.chat.cutepet.ui.activity.market.GoodsDetailsActivity;
import com.chat.cutepet.ui.activity.market.GoodsSearchActivity;

/**
 *<p>类描述：首页轮播、菜单和广告的跳转 </P>
 */
public class RouteUtils {

    public static void route(Context context, HomeEntity.HomeAdBean bean) {
        Intent intent;
        // String.valueOf turns a null type into the text "null", which matches no case and ends in
        // the silent return.
        switch (String.valueOf(bean.type)) {
            case "h5":
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra(WebViewActivity.H5URL, bean.url);
                intent.putExtra(WebViewActivity.TITLE, bean.title);
                break;
            case "goodsDetail":
                intent = new Intent(context, GoodsDetailsActivity.class);
                // The id must be a decimal integer: "12" sends 12, while a non-numeric id makes
                // parseInt throw NumberFormatException before any activity starts.
                intent.putExtra("goodsId", Integer.parseInt(bean.id));
                break;
            case "goodsCategoryList":
                intent = new Intent(context, ClassifyActivity.class);
                intent.putExtra("classifyId", bean.id);
                break;
            case "goodsList":
                intent = new Intent(context, GoodsSearchActivity.class);
                intent.putExtra("firstId", bean.firstCategoryId);
                intent.putExtra("secondId", bean.secondCategoryId);
                break;
            default:
                return;
        }
        context.startActivity(intent);
    }
}
