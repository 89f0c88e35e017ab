/*
 * Binds order goods lines to item_buy_goods_content rows with image, name, price, spec, quantity,
 * an oversea badge and a refund-progress tip. It is a lighter form of the order-details row. It
 * has no seller flag and no apply button, and only the tip is clickable. The host sets
 * orderStatus, and convert reads it for every row to pick the tip wording.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.ImageLoaderUtil;

public class OrderGoodsAdapter extends BaseQuickAdapter<OrderGoodsListBean, BaseViewHolder> {
    /**
     * Order status code used only to pick the tip's wording. With this default, or any other code
     * not listed in convert, the tip is shown but its text is not set.
     */
    public String orderStatus = "wzf";

    public OrderGoodsAdapter() {
        super(R.layout.item_buy_goods_content);
    }


    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsListBean item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(),item.firstImg,helper.getView(R.id.header));
        helper.setText(R.id.name,item.goodsName).setText(R.id.price,item.goodsPrice).setText(R.id.specs_name,item.specName).setText(R.id.num,"x"+item.goodsNum);
        // The spec text is set unconditionally above, and its view is shown only when specName is
        // non-empty.
        if (TextUtils.isEmpty(item.specName)){
            helper.setGone(R.id.specs_name,false);
        }else {
            helper.setGone(R.id.specs_name,true);
        }
        helper.setGone(R.id.haitao,item.isOversea);


        // The tip appears only when the item has a refund status. For example, orderStatus "dfh"
        // with refundStatus "lose" gives 退款关闭, while "dsh" with "lose" gives 售后关闭.
        if (!TextUtils.isEmpty(item.refundStatus)){
            helper.setGone(R.id.tip, true);
            switch (orderStatus) {
                case "jygb":
                case "jycg":
                case "dfh":
                    if (!TextUtils.isEmpty(item.refundStatus)) {
                        switch (item.refundStatus) {
                            case "newCreate":
                                helper.setText(R.id.tip, "已申请退款");
                                break;
                            case "refuse":
                                helper.setText(R.id.tip, "已处理拒绝退款");
                                break;
                            case "error":
                                helper.setText(R.id.tip, "已拒绝退款");
                                break;
                            case "success":
                                helper.setText(R.id.tip, "已退款 ¥" + item.refundSuccessPrice);
                                break;
                            case "lose":
                                helper.setText(R.id.tip, "退款关闭");
                                break;
                        }
                    }
                    break;
                case "dsh":
                    if (!TextUtils.isEmpty(item.refundStatus)) {
                        switch (item.refundStatus) {
                            case "newCreate":
                                helper.setText(R.id.tip, "已申请售后");
                                break;
                            case "refuse":
                                helper.setText(R.id.tip, "已处理拒绝售后");
                                break;
                            case "error":
                                helper.setText(R.id.tip, "已拒绝退款");
                                break;
                            case "success":
                                helper.setText(R.id.tip, "已退款 ¥" + item.refundSuccessPrice);
                                break;
                            case "lose":
                                helper.setText(R.id.tip, "售后关闭");
                                break;
                        }
                    }
                    break;
            }
        }else {
            // Hiding the tip here matters because recycled rows may still show a previous item's
            // tip.
            helper.setGone(R.id.tip,false);
        }
        helper.addOnClickListener(R.id.tip);
    }
}
