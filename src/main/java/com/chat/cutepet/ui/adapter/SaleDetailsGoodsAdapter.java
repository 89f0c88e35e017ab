/*
 * Binds goods lines to item_sale_details rows for the refund-details screen: image, name, list
 * price, real price prefixed with ¥, quantity, an oversea badge, and a spec label shown only when
 * specName is non-empty.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.ImageLoaderUtil;

public class SaleDetailsGoodsAdapter extends BaseQuickAdapter<OrderGoodsListBean, BaseViewHolder> {


    public SaleDetailsGoodsAdapter() {
        super(R.layout.item_sale_details);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsListBean item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(),item.firstImg,helper.getView(R.id.header));
        helper.setText(R.id.name,item.goodsName).setText(R.id.price,item.goodsPrice).setText(R.id.real_price,"¥"+item.realPrice).setText(R.id.num,"x"+item.goodsNum);
        helper.setGone(R.id.haitao,item.isOversea);
        // Unlike the order adapters, the spec text is written only when it will be shown.
        if (TextUtils.isEmpty(item.specName)){
            helper.setGone(R.id.specs_name,false);
        }else {
            helper.setGone(R.id.specs_name,true);
            helper.setText(R.id.specs_name,item.specName);
        }
    }
}
