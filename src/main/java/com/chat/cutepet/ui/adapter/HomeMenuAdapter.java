/*
 * Binds home menu entries, one image and one title per item. The protected constructor lets
 * subclasses such as HomeAdAdapter reuse this binding with another layout that has img and title
 * views.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;

/**
 *<p>类描述：首页菜单 </P>
 */
public class HomeMenuAdapter extends BaseQuickAdapter<HomeEntity.HomeAdBean, BaseViewHolder> {

    public HomeMenuAdapter() {
        // The public constructor fixes the menu layout.
        this(R.layout.item_home_menu);
    }

    protected HomeMenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.HomeAdBean item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.image, helper.getView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
