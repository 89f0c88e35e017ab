/*
 * Home-page ads, bound exactly like menu entries (image and title) but in the item_home_ad layout.
 */
package com.chat.cutepet.ui.adapter;

import com.chat.cutepet.R;

/**
 *<p>类描述：首页广告：图片和标题，与菜单同样绑定 </P>
 */
public class HomeAdAdapter extends HomeMenuAdapter {

    public HomeAdAdapter() {
        super(R.layout.item_home_ad);
    }
}
