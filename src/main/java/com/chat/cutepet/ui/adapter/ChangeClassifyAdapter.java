/*
 * Lists transaction types for the change-detail filter as pill labels and highlights entries whose
 * isChose is set. The highlight helper is shared with ChangeTimeAdapter, so both filters draw the
 * same way.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.ChangeClassifyEntity;

/**
 *<p>类描述：零钱明细的交易类型，选中的一项高亮 </P>
 */
public class ChangeClassifyAdapter extends BaseQuickAdapter<ChangeClassifyEntity, BaseViewHolder> {

    public ChangeClassifyAdapter() {
        super(R.layout.item_change_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeClassifyEntity item) {
        helper.setText(R.id.amount, item.text);
        // The adapter only reads isChose. Setting it, and keeping a single entry chosen, is up to
        // the caller, which then refreshes.
        markChosen(helper, item.isChose);
    }

    /** The chosen entry is orange with white text, the others framed white. */
    static void markChosen(BaseViewHolder helper, boolean isChose) {
        // Background and text colour are both set on every bind, so a recycled row never keeps the
        // highlight of the item it showed before.
        helper.setBackgroundRes(R.id.amount, isChose ? R.drawable.circular_orange : R.drawable.circular_frame_white)
                .setTextColor(R.id.amount, helper.itemView.getResources().getColor(isChose ? R.color.white : R.color.text_black_title));
    }
}
