/*
 * Shows each user invited into a group with their avatar and nickname, for a screen reviewing the
 * invitation. The rows have no click wiring of their own.
 */
package com.chat.cutepet.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.ExamineAddGroupEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;

/**
 *<p>类描述：被邀请入群的人 </P>
 */
public class ExamineAddGroupAdapter extends BaseQuickAdapter<ExamineAddGroupEntity.InviteUsersBean, BaseViewHolder> {

    public ExamineAddGroupAdapter() {
        super(R.layout.item_examine_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamineAddGroupEntity.InviteUsersBean item) {
        // Uses the same user-avatar loader as the contact lists for the header view.
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.headImg, helper.getView(R.id.header));
        helper.setText(R.id.name, item.nickName);
    }
}
