/*
 * Renders each logistics entry as a single item_text row, with its ftime and context joined by one
 * space.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.OrderDetailsEntity;

public class OrderLogisticsAdapter extends BaseQuickAdapter<OrderDetailsEntity.LogisticsInfoBean, BaseViewHolder> {

    public OrderLogisticsAdapter() {
        super(R.layout.item_text);
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsEntity.LogisticsInfoBean item) {
        helper.setText(R.id.text, item.ftime+ " "+item.context);
    }
}
