/*
 * Binds each red-packet claim record to an item_red_details row: avatar, claim time, amount, a
 * converted user id, a top-claim badge and a display name. The display name comes from the
 * record's nickname unless the locally stored user marks hold a non-empty remark for that user.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.RedDetailsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.chat.cutepet.utils.Utils;
import com.chat.cutepet.utils.config.LocalConfig;

import java.text.DecimalFormat;
import java.util.List;

public class RedPacketDetailsAdapter extends BaseQuickAdapter<RedDetailsEntity.RecordsBean, BaseViewHolder> {

    public RedPacketDetailsAdapter() {
        super(R.layout.item_red_details);
    }


    @Override
    protected void convert(BaseViewHolder helper, RedDetailsEntity.RecordsBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        // The price is formatted to two decimals, so 3.5 shows as 3.50元. userId must be a numeric
        // string: Integer.parseInt here and Long.parseLong below throw on anything else.
        helper.setText(R.id.time, item.time).setText(R.id.amount, new DecimalFormat("0.00").format(item.price)+"元").setText(R.id.id, Utils.numberToLetter(Integer.parseInt(item.userId)));
        helper.setGone(R.id.top, item.isMax);

        String nickName = item.nickName;

        // A non-empty local remark overrides the nickname
        List<UserMark> userMarks = LocalConfig.getInstance().getUserMark();
        if (userMarks != null && userMarks.size() > 0) {
            // Every mark is scanned without breaking, so if several marks match, the last
            // non-empty one wins.
            for (UserMark mark : userMarks) {
                if (mark.userId == Long.parseLong(item.userId) && !TextUtils.isEmpty(mark.mark)) {
                    nickName = mark.mark;
                }
            }
        }
        helper.setText(R.id.name,nickName);
    }

}
