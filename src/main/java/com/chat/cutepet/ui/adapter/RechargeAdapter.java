/*
 * Shows recharge options as selectable amount chips. Selection lives in each item's isCheck flag,
 * so the caller updates the flags and notifies the adapter to repaint.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.RechargeEntity;

public class RechargeAdapter extends BaseQuickAdapter<RechargeEntity.AdvListBean, BaseViewHolder> {

    public RechargeAdapter() {
        super(R.layout.item_recharge);
    }


    @Override
    protected void convert(BaseViewHolder helper, RechargeEntity.AdvListBean item) {
        helper.setText(R.id.amount,item.name);
        // A checked item gets the orange background with white text, and an unchecked one gets the
        // white frame with title-black text. Background and colour are both set on every bind, so
        // recycled chips never keep an old state.
        if (!item.isCheck)
            helper.setBackgroundRes(R.id.amount,R.drawable.circular_frame_white);
        else
            helper.setBackgroundRes(R.id.amount,R.drawable.circular_orange);

        helper.setTextColor(R.id.amount,helper.itemView.getResources().getColor(item.isCheck?R.color.white:R.color.text_black_title));
    }
}
