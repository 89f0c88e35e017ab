/*
 * Lists goods categories, writing each category's name into the amount text view of
 * item_change_classify.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.GoodsClassifyEntity;

public class SearchClassifyAdapter extends BaseQuickAdapter<GoodsClassifyEntity, BaseViewHolder> {

    public SearchClassifyAdapter() {
        super(R.layout.item_change_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsClassifyEntity entity) {
        helper.setText(R.id.amount,entity.name);
    }
}
