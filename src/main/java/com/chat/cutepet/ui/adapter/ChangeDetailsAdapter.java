/*
 * Binds each change-detail record to a row, showing its title, trade time and amount exactly as
 * the record holds them, with no formatting here.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.ChangeDetailsEntity;

/**
 *<p>类描述：零钱明细记录 </P>
 */
public class ChangeDetailsAdapter extends BaseQuickAdapter<ChangeDetailsEntity.RecordsBean, BaseViewHolder> {

    public ChangeDetailsAdapter() {
        super(R.layout.item_change_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeDetailsEntity.RecordsBean item) {
        // The chained BaseViewHolder setters all target views inside item_change_details.
        helper.setText(R.id.title, item.title)
                .setText(R.id.time, item.tradeTime)
                .setText(R.id.amount, item.amount);
    }
}
