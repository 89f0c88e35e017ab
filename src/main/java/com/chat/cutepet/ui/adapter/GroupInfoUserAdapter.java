/*
 * Draws a grid of group members, where a member with an empty userId is a placeholder cell rather
 * than a person. When showDelete is set, the last item becomes a remove button; any other
 * placeholder becomes an invite button. The remove cell therefore only works as the very last item
 * of the list.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;

/**
 *<p>类描述：群成员头像；末尾的空成员画成邀请和（可删除时）移除 </P>
 */
public class GroupInfoUserAdapter extends BaseQuickAdapter<GroupDetailsEntity.MembersBean, BaseViewHolder> {
    private final boolean showName;
    private boolean showDelete;

    public GroupInfoUserAdapter(boolean showName) {
        super(R.layout.item_group_user);
        this.showName = showName;
    }

    public void setShowDelete(boolean showDelete) {
        // This does not rebind anything; the adapter has to be refreshed after changing it.
        this.showDelete = showDelete;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailsEntity.MembersBean item) {
        helper.setGone(R.id.name, showName);
        // Real members get their avatar and nickname and return early. Only placeholders reach the
        // invite and remove drawing below.
        if (!TextUtils.isEmpty(item.userId)) {
            ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
            helper.setText(R.id.name, item.nickName);
            return;
        }
        // Example with five items and showDelete true: a placeholder at position 4 draws remove
        // and one at 3 draws invite. With showDelete false, both draw invite.
        boolean remove = showDelete && helper.getAdapterPosition() == getItemCount() - 1;
        helper.setBackgroundRes(R.id.header, remove ? R.mipmap.ic_member_remove : R.mipmap.ic_member_add)
                .setText(R.id.name, remove ? "移除" : "邀请");
    }
}
