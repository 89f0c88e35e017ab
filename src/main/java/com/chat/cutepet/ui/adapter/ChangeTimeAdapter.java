/*
 * Lists months for the change-detail filter. It reuses the transaction-type row layout and its
 * highlight helper, so a chosen month looks the same as a chosen type.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.ChangeTimeEntity;

/**
 *<p>类描述：零钱明细的月份，选中的一项高亮 </P>
 */
public class ChangeTimeAdapter extends BaseQuickAdapter<ChangeTimeEntity, BaseViewHolder> {

    public ChangeTimeAdapter() {
        super(R.layout.item_change_classify);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChangeTimeEntity item) {
        helper.setText(R.id.amount, item.month);
        // isChose is only read here; choosing a month is done by the caller on the data.
        ChangeClassifyAdapter.markChosen(helper, item.isChose);
    }
}
