/*
 * Lists contacts for picking, with optional check boxes. convert binds the avatar and name, then
 * wires two click paths, the box itself and the whole row. Both lead into changed, which reports
 * the adapter position and the new state to the single registered listener. The adapter never
 * writes item.isCheck, so the listener must store the choice in the data, or a rebind shows the
 * old state.
 */
package com.chat.cutepet.ui.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.utils.ImageLoaderUtil;

/**
 *<p>类描述：群成员选择：有备注时显示备注，可显示勾选框 </P>
 */
public class ChoiceUserAdapter extends BaseQuickAdapter<ContactsEntity, BaseViewHolder> {
    /**
     * Shared by all rows; changing it through setShowCheck rebinds every row.
     */
    private boolean showCheck;
    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * position is the row's index in the data; isCheck its new check, false for a tap on a row
     * without a check box.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position, boolean isCheck);
    }

    public ChoiceUserAdapter() {
        super(R.layout.item_choice_user);
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
        notifyDataSetChanged();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactsEntity item) {
        ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.friendHead, helper.getView(R.id.header));
        // The remark friendName is shown when present; a null or empty remark falls back to the
        // nickname.
        helper.setText(R.id.name, TextUtils.isEmpty(item.friendName) ? item.friendNickName : item.friendName)
                .setGone(R.id.checkbox, showCheck)
                .setChecked(R.id.checkbox, item.isCheck);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // A CheckBox toggles itself before its click listener runs, so isChecked here is already
        // the new state.
        checkBox.setOnClickListener(v -> changed(helper, checkBox.isChecked()));
        // Listeners are replaced on every bind, so each closure refers to the holder and box this
        // row currently uses.
        helper.itemView.setOnClickListener(v -> {
            if (showCheck) {
                checkBox.setChecked(!checkBox.isChecked());
            }
            // With check boxes hidden, a row tap reports false, acting as a plain selection.
            changed(helper, showCheck && checkBox.isChecked());
        });
    }

    private void changed(BaseViewHolder helper, boolean isCheck) {
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(helper.getAdapterPosition(), isCheck);
        }
    }
}
