/*
 * Feeds the home-page carousel. Each HomeAdBean's image is loaded into the image holder that the
 * banner library supplies, and the library's base adapter handles paging through the list.
 */
package com.chat.cutepet.ui.adapter;

import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 *<p>类描述：首页轮播图 </P>
 */
public class BannerImageAdapter extends com.youth.banner.adapter.BannerImageAdapter<HomeEntity.HomeAdBean> {

    /**
     * The list goes straight to the banner base class, which owns it from then on.
     */
    public BannerImageAdapter(List<HomeEntity.HomeAdBean> images) {
        super(images);
    }

    @Override
    public void onBindView(BannerImageHolder holder, HomeEntity.HomeAdBean data, int position, int size) {
        // position and size are not used, so each slide binds only from its own bean.
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), data.image, holder.imageView);
    }
}
