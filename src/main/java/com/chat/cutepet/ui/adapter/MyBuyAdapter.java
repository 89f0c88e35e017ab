/*
 * Binds a buyer's order records to list rows. Each row shows the seller's avatar and name, a
 * status label, action buttons chosen by the order status, a nested list of the order's goods, and
 * totals. Each bind builds a fresh OrderGoodsAdapter for the inner RecyclerView. That adapter's
 * clicks are forwarded through OnSecondItemClickListener with the outer row's position. The sure,
 * delete and contact buttons go to the base adapter's child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.MyBuyEntity;
import com.chat.cutepet.entity.OrderGoodsListBean;
import com.chat.cutepet.utils.ImageLoaderUtil;

public class MyBuyAdapter extends BaseQuickAdapter<MyBuyEntity.RecordsBean, BaseViewHolder> {
    private OnSecondItemClickListener onSecondItemClickListener;
    public MyBuyAdapter() {
        super(R.layout.item_buy_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyBuyEntity.RecordsBean bean) {
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(),bean.sellerHeadImg,holder.getView(R.id.shop_header));
        String status="";
        // The tip is blanked first because rows are recycled; only the refunded branches below
        // write it again.
        holder.setText(R.id.tip,"");
        // orderStatus must be non-null, because a String switch on null throws; a code outside
        // these six leaves the status label empty.
        switch (bean.orderStatus){
            case "wzf"://未支付
                holder.setGone(R.id.sure,false);
                holder.setGone(R.id.delete,false);
               status="未支付";
                break;
            case "ddgb"://订单作废
                holder.setGone(R.id.sure,false);
                holder.setGone(R.id.delete,false);
                status="订单作废";
                break;
            case "dfh"://待发货
                holder.setGone(R.id.sure,false);
                holder.setGone(R.id.delete,false);
                status="待发货";
                break;
            case "dsh"://待收货
                // Only orders awaiting receipt show the sure button, and only successful or closed
                // orders show delete.
                holder.setGone(R.id.sure,true);
                holder.setGone(R.id.delete,false);
                status="待收货";
                break;
            case "jycg"://交易成功
                holder.setGone(R.id.sure,false);
                holder.setGone(R.id.delete,true);
                status="交易成功";
                // The tip text is written only for refunded orders; every other row has it
                // cleared above.
                if (TextUtils.equals(bean.refundStatus,"success")){
                    holder.setText(R.id.tip,"已退款 ¥"+bean.refundSuccessPrice);
                }
                break;
            case "jygb"://交易关闭
                holder.setGone(R.id.sure,false);
                holder.setGone(R.id.delete,true);
                status="订单关闭";
                if (TextUtils.equals(bean.refundStatus,"success")){
                    holder.setText(R.id.tip,"已退款 ¥"+bean.refundSuccessPrice);
                }
                break;
        }
       holder.setText(R.id.shop_name,bean.sellerNickName)
               .setText(R.id.status,status);
       holder.addOnClickListener(R.id.sure);
       holder.addOnClickListener(R.id.delete);
       holder.addOnClickListener(R.id.contact);
        RecyclerView goodsList=holder.getView(R.id.goods_list);
        OrderGoodsAdapter goodsAdapter=new OrderGoodsAdapter();
        // The inner adapter is created per bind, so each lambda captures this row's holder.
        // getAdapterPosition is read at click time, giving the current outer row, or
        // RecyclerView.NO_POSITION if the row is no longer bound.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onSecondItemClickListener!=null){
                onSecondItemClickListener.onSecondItemClick(holder.getAdapterPosition());
            }
        });
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (onSecondItemClickListener!=null){
                // The tapped goods bean is taken from the inner adapter's data at the child
                // position, so the callback gets both the order row and the item.
                onSecondItemClickListener.onTipItemClick(holder.getAdapterPosition(),goodsAdapter.getData().get(position));
            }
        });
        goodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOrderStatus(bean.orderStatus);
        goodsAdapter.setNewData(bean.orderGoodsList);
        // Sums goodsNum across the goods, e.g. quantities 2 and 3 give "共5件商品", and copies the
        // order's isOversea flag onto every goods bean.
        int num=0;
        for (int i = 0; i < bean.orderGoodsList.size(); i++) {
            num+=bean.orderGoodsList.get(i).goodsNum;
            bean.orderGoodsList.get(i).isOversea=bean.isOversea;
        }
        // realPayPrice and logisticsPrice are concatenated as they are, with no number formatting.
        holder.setText(R.id.total,"共"+num+"件商品")
        .setText(R.id.total_price,"¥"+bean.realPayPrice).setText(R.id.freight,"(含运费"+bean.logisticsPrice+"元)");
    }

    /**
     * Passing null silences both nested callbacks, since each lambda checks the field at click
     * time.
     */
    public void setOnSecondItemClickListener(OnSecondItemClickListener onSecondItemClickListener) {
        this.onSecondItemClickListener = onSecondItemClickListener;
    }

    /**
     * firstPosition is the outer order row's adapter position, not the position inside the goods
     * list.
     */
    public interface OnSecondItemClickListener {
        void onSecondItemClick(int firstPosition);
        void onTipItemClick(int firstPosition, OrderGoodsListBean orderGoodsListBean);
    }
}
