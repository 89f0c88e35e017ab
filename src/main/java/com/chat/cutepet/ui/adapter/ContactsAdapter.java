/*
 * Lists friends with their avatar and a display name: the remark friendName when it is non-empty,
 * otherwise the nickname. Taps are handled through the base adapter's item-click listener by the
 * screen that uses it.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;

/**
 *<p>类描述：好友列表：有备注时显示备注 </P>
 */
public class ContactsAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {

    public ContactsAdapter() {
        super(R.layout.item_contacts);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsEntity item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.friendHead, helper.getView(R.id.header));
        // TextUtils.isEmpty treats both null and "" as having no remark.
        helper.setText(R.id.name, TextUtils.isEmpty(item.friendName) ? item.friendNickName : item.friendName);
    }
}
