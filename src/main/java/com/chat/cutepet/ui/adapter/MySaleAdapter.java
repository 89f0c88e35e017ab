/*
 * Binds a seller's incoming orders to rows showing the buyer's avatar and name, a status label,
 * and refund, deliver and delete buttons chosen by orderStatus. Each row also shows a nested goods
 * list and totals. Each bind creates a fresh OrderGoodsAdapter whose item and child clicks are
 * forwarded through OnSecondItemClickListener with the outer row's position. The row buttons and
 * contact go to the base adapter's child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.MySaleEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.ImageLoaderUtil;

public class MySaleAdapter extends BaseQuickAdapter<MySaleEntity.RecordsBean, BaseViewHolder> {
    private OnSecondItemClickListener onSecondItemClickListener;

    public MySaleAdapter() {
        super(R.layout.item_sale_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, MySaleEntity.RecordsBean bean) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(), bean.buyerHeadImg, holder.getView(R.id.shop_header));
        String status = "";
        // orderStatus must be non-null, because a String switch on null throws; a code outside
        // these six leaves the status label empty.
        switch (bean.orderStatus) {
            case "wzf"://未支付
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.deliver, false);
                holder.setGone(R.id.delete, false);
                status = "未支付";
                break;
            case "ddgb"://订单作废
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.deliver, false);
                holder.setGone(R.id.delete, false);
                status = "订单作废";
                break;
            case "dfh"://待发货
                // Becomes true if any goods has a non-empty refundStatus, with null and "" both
                // counting as none. For example, goods with null and "" leave refund shown, while
                // one with any text hides it.
                boolean isRefund=false;
                for (int i = 0; i < bean.orderGoodsList.size(); i++) {
                    if (!TextUtils.isEmpty(bean.orderGoodsList.get(i).refundStatus)){
                        isRefund=true;
                    }
                }
                //只有没有商品带退款状态时才显示退款按钮
                holder.setGone(R.id.refund, !isRefund);
                // Only orders waiting to ship show deliver, and only successful or closed orders
                // show delete.
                holder.setGone(R.id.deliver, true);
                holder.setGone(R.id.delete, false);
                status = "待发货";
                break;
            case "dsh"://待收货- 已发货
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.deliver, false);
                holder.setGone(R.id.delete, false);
                status = "已发货";
                break;
            case "jycg"://交易成功
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.deliver, false);
                holder.setGone(R.id.delete, true);
                status = "交易成功";
                break;
            case "jygb"://交易关闭
                holder.setGone(R.id.refund, false);
                holder.setGone(R.id.deliver, false);
                holder.setGone(R.id.delete, true);
                status = "订单关闭";
                break;
        }
        holder.setText(R.id.shop_name, bean.buyerNickName)
                .setText(R.id.status, status);
        RecyclerView goodsList = holder.getView(R.id.goods_list);
        holder.addOnClickListener(R.id.deliver);
        holder.addOnClickListener(R.id.refund);
        holder.addOnClickListener(R.id.delete);
        holder.addOnClickListener(R.id.contact);
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter();
        // The per-bind lambdas read holder.getAdapterPosition at click time, giving the current
        // outer row or RecyclerView.NO_POSITION if the row is no longer bound.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onSecondItemClickListener != null) {
                onSecondItemClickListener.onSecondItemClick(holder.getAdapterPosition());
            }
        });
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (onSecondItemClickListener != null) {
                // The tapped goods bean is taken from the inner adapter's data at the child
                // position.
                onSecondItemClickListener.onTipItemClick(holder.getAdapterPosition(), goodsAdapter.getData().get(position));
            }
        });
        goodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOrderStatus(bean.orderStatus);
        goodsAdapter.setNewData(bean.orderGoodsList);
        // Totals quantities, e.g. goodsNum 1, 1 and 4 give "共6件商品", and copies isOversea from the
        // order onto each goods bean.
        int num = 0;
        for (int i = 0; i < bean.orderGoodsList.size(); i++) {
            num += bean.orderGoodsList.get(i).goodsNum;
            bean.orderGoodsList.get(i).isOversea = bean.isOversea;
        }
        // Prices are shown as raw values after a currency sign, with freight in brackets.
        holder.setText(R.id.total, "共" + num + "件商品")
                .setText(R.id.total_price, "¥" + bean.realPayPrice).setText(R.id.freight, "(含运费" + bean.logisticsPrice + "元)");
    }

    public void setOnSecondItemClickListener(OnSecondItemClickListener onSecondItemClickListener) {
        this.onSecondItemClickListener = onSecondItemClickListener;
    }

    /**
     * firstPosition is the outer order row's position, not the position inside the goods list.
     */
    public interface OnSecondItemClickListener {
        void onSecondItemClick(int firstPosition);

        void onTipItemClick(int firstPosition, OrderGoodsListBean orderGoodsListBean);
    }
}
