/*
 * Shows an order confirmation grouped by seller. Each row has the seller's avatar, name and
 * totals, plus an inner list of goods rows built in code with minus and plus buttons. A quantity
 * change edits the goods bean in place and then calls onPriceChange with the group's position.
 * This adapter redraws nothing itself, so the listener must recompute totals and rebind before the
 * new number and price appear. Chat taps go through the base adapter's child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;

/**
 *<p>类描述：确认订单：每个卖家一组商品，可加减数量，可私聊卖家 </P>
 */
public class ConfirmationOrderAdapter extends BaseQuickAdapter<ConfirmorderEntity.ListBean, BaseViewHolder> {
    /**
     * When isMyself is set, the chat button stays hidden whatever showChat says.
     */
    private final boolean isMyself;
    private final boolean showChat;
    private OnPriceChangeListener onPriceChangeListener;

    /**
     * A quantity of the group at position changed.
     */
    public interface OnPriceChangeListener {
        void onPriceChange(int position);
    }

    public ConfirmationOrderAdapter(boolean isMyself, boolean showChat) {
        super(R.layout.item_confirmation_order);
        this.isMyself = isMyself;
        this.showChat = showChat;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmorderEntity.ListBean item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.sellerHeadImg, helper.getView(R.id.header));
        // The price shows the goods total, followed by the shipping total in brackets, both as the
        // bean holds them. The chat view is visible only when showChat is true and isMyself is
        // false.
        helper.setText(R.id.name, item.sellerName)
                .setText(R.id.price, "¥" + item.totalGoodsPrice + "（含运费¥" + item.totalLogisticsPrice + "）")
                .setGone(R.id.chat, showChat && !isMyself)
                .addOnClickListener(R.id.chat);
        LinearLayout goodsList = helper.getView(R.id.goods_list);
        // A recycled holder still carries the goods rows of the item it showed before, so they are
        // cleared before this seller's rows are inflated.
        goodsList.removeAllViews();
        for (ConfirmorderEntity.GoodsCarItemVoListBean goods : item.goodsCarItemVoList) {
            // Inflating with attachToRoot false takes layout params from goods_list but leaves the
            // actual adding to addView below.
            View row = LayoutInflater.from(goodsList.getContext()).inflate(R.layout.item_confirmation_goods, goodsList, false);
            ImageLoaderUtil.loadLocalImage(goodsList.getContext(), goods.firstImg, row.findViewById(R.id.img));
            ((TextView) row.findViewById(R.id.goods_name)).setText(goods.goodsName);
            ((TextView) row.findViewById(R.id.goods_price)).setText("¥" + goods.goodsPrice);
            ((TextView) row.findViewById(R.id.num)).setText(String.valueOf(goods.goodsNum));
            // Each button captures this goods bean, so a tap changes only that item.
            row.findViewById(R.id.minus).setOnClickListener(v -> changeNum(helper, goods, -1));
            row.findViewById(R.id.plus).setOnClickListener(v -> changeNum(helper, goods, 1));
            goodsList.addView(row);
        }
    }

    /** Quantities stay at least 1. */
    private void changeNum(BaseViewHolder helper, ConfirmorderEntity.GoodsCarItemVoListBean goods, int change) {
        // Example: goodsNum 1 with minus would give 0, which is below 1, so nothing changes and no
        // callback fires. With plus it becomes 2 and the listener is told.
        if (goods.goodsNum + change < 1) {
            return;
        }
        goods.goodsNum += change;
        if (onPriceChangeListener != null) {
            onPriceChangeListener.onPriceChange(helper.getAdapterPosition());
        }
    }
}
