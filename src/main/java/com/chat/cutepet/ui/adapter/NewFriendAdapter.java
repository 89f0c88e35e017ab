/*
 * Binds friend requests to swipeable rows showing avatar, name and message, plus either an add
 * button or a result label driven by status. Content taps and the swipe-menu delete go to this
 * adapter's own listeners with the request entity. The add button goes to the base adapter's
 * child-click listener.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.NewFriendEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

public class NewFriendAdapter extends BaseQuickAdapter<NewFriendEntity, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnSwipeMenuClickListener onSwipeMenuClickListener;
    public NewFriendAdapter() {
        super(R.layout.item_add_friend);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewFriendEntity item) {
        EasySwipeMenuLayout easySwipeMenuLayout=holder.getView(R.id.swipemenu);
        ImageLoaderUtil.loadImageUser(holder.itemView.getContext(),item.headImg,holder.getView(R.id.header));
        holder.setText(R.id.title,item.nickName)
                .setText(R.id.content,item.content);
        // Status 0 shows add and hides the label. Any other status shows the label: 1 gives one
        // text, and every other value gives the second.
        holder.setGone(R.id.add,item.status==0);
        holder.setGone(R.id.added,item.status!=0);
        holder.setText(R.id.added,item.status==1?"已同意":"已过期");
        // Listeners are set again on each bind, so a recycled row reports its current item.
        holder.getView(R.id.lay_content).setOnClickListener(v -> {
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(item);
            }
        });
        holder.getView(R.id.delete).setOnClickListener(v -> {
            // The swipe menu is closed before the callback runs, so the row is not left open.
            easySwipeMenuLayout.resetStatus();
            if (onSwipeMenuClickListener!=null){
                onSwipeMenuClickListener.onMenuClick(item);
            }
        });
        holder.addOnClickListener(R.id.add);
    }

    /**
     * Overloads the base setOnItemClickListener with this class's own interface; only the
     * lay_content tap calls it.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }

    public interface OnSwipeMenuClickListener {
        void onMenuClick(NewFriendEntity newFriendEntity);
    }

    public interface OnItemClickListener {
        void onItemClick(NewFriendEntity newFriendEntity);
    }
}
