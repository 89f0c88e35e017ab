/*
 * Binds saved items of three kinds (goods, text and image), choosing which of three content views
 * to show from the record's type. Each row also has a selection checkbox that is shown or hidden
 * for the whole list at once. Checkbox state lives in each bean's isCheck and is written back
 * through a listener attached after the box is set.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.GoodsEntity;
import com.chat.cutepet.entity.MyCollectionEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.google.gson.Gson;

public class MyCollectionAdapter extends BaseQuickAdapter<MyCollectionEntity.RecordsBean, BaseViewHolder> {
    /**
     * Applies to all rows; false hides every checkbox.
     */
    private boolean showCheckBox=false;
    public MyCollectionAdapter() {
        super(R.layout.item_collection);
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        // Rebinds every row so the new visibility takes effect at once.
        notifyDataSetChanged();
    }
    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCollectionEntity.RecordsBean bean) {
       holder.setGone(R.id.checkbox,showCheckBox);
       // A recycled row still holds its old bean's listener, so it goes before setChecked.
       holder.setOnCheckedChangeListener(R.id.checkbox,null);
       holder.setChecked(R.id.checkbox,bean.isCheck);
       holder.setText(R.id.source_name,bean.name)
               .setText(R.id.time,bean.createTime);
        // For type 0, context holds JSON parsed into a GoodsEntity; type 1 holds the text itself;
        // type 2 holds an image source. Each branch shows exactly one of lay_goods, text and
        // image, while any other type value changes none of them.
        switch (bean.type){
            case 0://商品
                GoodsEntity goodsEntity = new Gson().fromJson(bean.context, GoodsEntity.class);
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(),goodsEntity.firstImg,holder.getView(R.id.header));
                holder.setText(R.id.name,goodsEntity.goodsName)
                        .setText(R.id.price,"¥"+goodsEntity.goodsPrice);
                holder.setGone(R.id.lay_goods,true);
                holder.setGone(R.id.text,false);
                holder.setGone(R.id.image,false);
                break;
            case 1://文字
                holder.setText(R.id.text,bean.context);
                holder.setGone(R.id.lay_goods,false);
                holder.setGone(R.id.text,true);
                holder.setGone(R.id.image,false);
                break;
            case 2://图片
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(),bean.context,holder.getView(R.id.image));
                holder.setGone(R.id.lay_goods,false);
                holder.setGone(R.id.text,false);
                holder.setGone(R.id.image,true);
                break;
        }
        // Attached last, so the setChecked call above cannot trigger it; every toggle writes
        // straight into this row's bean.
        holder.setOnCheckedChangeListener(R.id.checkbox,(buttonView, isChecked) -> bean.isCheck=isChecked);
    }
}
