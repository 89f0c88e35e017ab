/*
 * Binds the seller's own listed goods to rows with image, name, stock, sales, price, an oversea
 * badge and a delivery label. Each row also has delete, edit and shelf buttons, whose clicks go to
 * the base adapter's child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;

public class MyReleaseAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
    public MyReleaseAdapter() {
        super(R.layout.item_release_goods);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsEntity entity) {
        holder.addOnClickListener(R.id.delete);
        holder.addOnClickListener(R.id.edit);
        holder.addOnClickListener(R.id.shelf);
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(),entity.firstImg,holder.getView(R.id.header));
        String deliver="";
        // deliveryType must be non-null. For example, "noFree" with logisticsPrice 8 yields "邮费8",
        // and an unrecognised type leaves the label empty.
        switch (entity.deliveryType){
            case "free":
                deliver="包邮";
                break;
            case "noFree":
                deliver="邮费"+entity.logisticsPrice;
                break;
            case "self":
                deliver="自取";
                break;
        }
       holder.setGone(R.id.haitao,entity.isOversea);
       holder.setText(R.id.name,entity.goodsName)
               .setText(R.id.stock,"库存"+entity.totalStoreNum)
               .setText(R.id.freight,deliver)
               .setText(R.id.sell_num,"销量"+entity.sellNum)
               .setText(R.id.price,entity.goodsPrice)
               .setText(R.id.shelf,entity.goodsStatus.equals("down")?"上架":"下架")
       .setGone(R.id.delete,entity.goodsStatus.equals("down"));
    }
}
