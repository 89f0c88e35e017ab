/*
 * Renders a refund negotiation history as a chat-like list. Each message goes to the send layout
 * when its userId equals the logged-in user's id, and to the accept layout otherwise. Every later
 * view id is picked from the matching pair by the same isSend test. userType then decides which
 * refund fields are shown. The local user info must be loaded before binding.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.SaleDetailsEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.chat.cutepet.utils.config.LocalConfig;

public class SaleDetailsAdapter extends BaseQuickAdapter<SaleDetailsEntity.RefundMessageListBean, BaseViewHolder> {

    public SaleDetailsAdapter() {
        super(R.layout.item_sale);
    }


    @Override
    protected void convert(BaseViewHolder helper, SaleDetailsEntity.RefundMessageListBean item) {
        // Only one of lay_send and lay_accept is visible per row. The nickname is set only on the
        // accept side.
        boolean isSend = item.userId == Long.valueOf(LocalConfig.getInstance().getUserInfo().id);
        helper.setGone(R.id.lay_send,isSend);
        helper.setGone(R.id.lay_accept,!isSend);
        if (!isSend)
            helper.setText(R.id.nickname,item.nickName);

        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(),item.headImg,helper.getView(isSend?R.id.send_header:R.id.accept_header));

        // userType 0 shows type, reason, price and explanation but hides the status line. Any
        // other value shows status and explanation only. All four field texts are still set below
        // whatever is visible.
        if (item.userType==0){
            helper.setGone(isSend?R.id.send_status:R.id.accept_status,false);
            helper.setGone(isSend?R.id.send_type:R.id.accept_type,true);
            helper.setGone(isSend?R.id.send_reason:R.id.accept_reason,true);
            helper.setGone(isSend?R.id.send_price:R.id.accept_price,true);
            helper.setGone(isSend?R.id.send_content:R.id.accept_content,true);
        }else {
            helper.setGone(isSend?R.id.send_status:R.id.accept_status,true);
            helper.setGone(isSend?R.id.send_type:R.id.accept_type,false);
            helper.setGone(isSend?R.id.send_reason:R.id.accept_reason,false);
            helper.setGone(isSend?R.id.send_price:R.id.accept_price,false);
            helper.setGone(isSend?R.id.send_content:R.id.accept_content,true);
        }
        String status = "";
        // Switching on a String throws if refundStatus is null. An unlisted status leaves the line
        // as 退款状态： with nothing after it.
        switch (item.refundStatus) {
            case "newCreate":
                status = "已申请退款";
                break;
            case "refuse":
                status = "卖家拒绝退款申请";
                break;
            case "error":
                status = "已拒绝退款";
                break;
            case "success":
                status = "已退款 ¥" + item.refundPrice;
                break;
            case "lose":
                status = "退款关闭";
                break;
        }

        helper.setText(isSend?R.id.send_status:R.id.accept_status, "退款状态：" + status);
        // refundType must be non-null. Only "refundPrice" maps to 仅退款, and every other value maps
        // to 退款退货.
        helper.setText(isSend?R.id.send_type:R.id.accept_type, "退款类型：" + (item.refundType.equals("refundPrice") ? "仅退款" : "退款退货"));
        helper.setText(isSend?R.id.send_reason:R.id.accept_reason, "退款原因：" + item.reason);
        helper.setText(isSend?R.id.send_price:R.id.accept_price, "退款金额：¥" + item.refundPrice + "元");
        // An empty or null explanation is shown as 无.
        helper.setText(isSend?R.id.send_content:R.id.accept_content, "退款说明：" + (TextUtils.isEmpty(item.refundExplain) ? "无" : item.refundExplain));
        helper.setText(R.id.time, item.createTime);
    }

}
