/*
 * Lists a user's red-packet records in one of two modes chosen by userRedType. The "received" mode
 * shows the sender's nickname and hides the details view. Any other mode shows the packet kind and
 * a claimed/total count.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.UserRedRecordEntity;

public class RedStatisticsAdapter extends BaseQuickAdapter<UserRedRecordEntity.RecordsBean, BaseViewHolder> {

    /**
     * Compared with equals in convert, so setUserRedType must not be given null.
     */
    private String userRedType = "received";

    public RedStatisticsAdapter() {
        super(R.layout.item_red_statistics);
    }
    public void setUserRedType(String userRedType) {
        this.userRedType = userRedType;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRedRecordEntity.RecordsBean item) {
        // Outside "received" mode, a redType of "random" shows 随机红包 and anything else, null
        // included, shows 普通红包. TextUtils.equals accepts null.
        helper.setText(R.id.name,userRedType.equals("received")?item.nickName:TextUtils.equals("random", item.redType)?"随机红包":"普通红包").setText(R.id.amount,item.redTotalPrice+"元").setText(R.id.time,item.time);

        if (userRedType.equals("received")){
            helper.setGone(R.id.details,false);
        }else {
            helper.setGone(R.id.details,true);
            // Shows claimed over total. For example, gainNum 3 and redNum 10 give 3/10个.
            helper.setText(R.id.details,item.gainNum+"/"+item.redNum+"个");
        }
    }

}
