/*
 * Shows home-page goods as cards with the first image, the name and the price after a ¥ sign. Taps
 * on the cart icon go to the base adapter's item-child-click listener, separate from taps on the
 * card itself.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;

/**
 *<p>类描述：首页商品 </P>
 */
public class HomeGoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    public HomeGoodsAdapter() {
        super(R.layout.item_home_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(), item.firstImg, helper.getView(R.id.img));
        // goodsPrice is shown unformatted after the currency sign.
        helper.setText(R.id.name, item.goodsName)
                .setText(R.id.price, "¥" + item.goodsPrice)
                .addOnClickListener(R.id.shopping_cart);
    }
}
