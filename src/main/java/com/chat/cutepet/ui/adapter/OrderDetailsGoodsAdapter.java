/*
 * Binds each goods line of an order to an item_order_goods row, showing image, name, price, spec,
 * quantity and an oversea badge, plus either a refund/after-sales button or a refund-progress tip.
 * The host sets orderStatus and isSeller before the list is drawn, and convert reads both for
 * every row. Because the rows are recycled, convert first hides the button and the tip and then
 * shows them again only where the status allows. Taps on the button or tip reach the host through
 * the adapter's item-child click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.ImageLoaderUtil;

public class OrderDetailsGoodsAdapter extends BaseQuickAdapter<OrderGoodsListBean, BaseViewHolder> {
    /**
     * Order status code that selects the button and tip labels. Any code other than the ones
     * tested in convert, including this default, leaves both views hidden unless the item carries
     * a refund status.
     */
    public String orderStatus = "wzf";
    /**
     * When true, the buyer-only refund or after-sales button is never shown.
     */
    public boolean isSeller = false;

    public OrderDetailsGoodsAdapter() {
        super(R.layout.item_order_goods);
    }


    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
    public void setSeller(boolean seller) {
        isSeller = seller;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsListBean item) {
        ImageLoaderUtil.loadLocalImage(helper.itemView.getContext(),item.firstImg,helper.getView(R.id.header));
        helper.setText(R.id.name,item.goodsName).setText(R.id.price,item.goodsPrice).setText(R.id.specs_name,item.specName).setText(R.id.num,"x"+item.goodsNum);
        if (TextUtils.isEmpty(item.specName)){
            helper.setGone(R.id.specs_name,false);
        }else {
            helper.setGone(R.id.specs_name,true);
        }

        // Reset both views, since a recycled holder may still show the previous row's button or
        // tip.
        helper.setGone(R.id.apply_refund,false);
        helper.setGone(R.id.tip,false);
        helper.setGone(R.id.haitao,item.isOversea);

        // For example, a buyer with orderStatus "dsh" sees the button labelled 申请售后, and with
        // "dfh" sees it labelled 申请退款.
        if (!isSeller){
            switch (orderStatus){
                case "dfh":
                    helper.setText(R.id.apply_refund,"申请退款");
                    helper.setGone(R.id.apply_refund,true);
                    break;
                case "dsh":
                    helper.setText(R.id.apply_refund, "申请售后");
                    helper.setGone(R.id.apply_refund,true);
                    break;
            }
        }
        // An existing refund replaces the button with the tip. For example, with "dsh",
        // refundStatus "success" and refundSuccessPrice 12.5, the tip reads 已退款 ¥12.5 and the
        // button stays hidden.
        if (!TextUtils.isEmpty(item.refundStatus)){
            helper.setGone(R.id.tip, true);
            helper.setGone(R.id.apply_refund, false);
            // "dsh" uses after-sales wording for new, refused and closed refunds, while the other
            // three codes use refund wording. An unlisted order code or refund status leaves the
            // tip's text unchanged.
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
        }
        // Registered on every bind so that taps on either view reach the host, even when that view
        // is hidden for this row.
        helper.addOnClickListener(R.id.apply_refund, R.id.tip);
    }
}
