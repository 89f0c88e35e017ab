/*
 * Lists chat sessions. Each row is a swipe layout holding the content plus pin and delete buttons.
 * convert fills in the avatar, name, last message, time, unread badge and do-not-disturb mark. It
 * then wires the content tap to onItemClickListener, and both menu buttons to one shared handler
 * that closes the menu and reports the session, its current index and the tapped view. These
 * listeners are the adapter's own, separate from the base adapter's item-click listeners.
 */
package com.chat.cutepet.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chat.cutepet.R;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *<p>类描述：会话列表：点击打开会话，侧滑菜单置顶和删除 </P>
 */
public class MessageListAdapter extends BaseQuickAdapter<SessionInfo, BaseViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnSwipeMenuClickListener onSwipeMenuClickListener;

    public MessageListAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SessionInfo item) {
        // sessionType 1 selects the group avatar loader; any other value uses the user avatar
        // loader.
        if (item.sessionType == 1) {
            ImageLoaderUtil.loadImageGroup(helper.itemView.getContext(), item.header, helper.getView(R.id.header));
        } else {
            ImageLoaderUtil.loadImageUser(helper.itemView.getContext(), item.header, helper.getView(R.id.header));
        }
        // latelyTime is read as epoch milliseconds and shown as month-day hour:minute. The unread
        // badge is hidden at zero. A positive overheadTime means the session is pinned, so the
        // button offers to unpin.
        helper.setText(R.id.name, item.name)
                .setText(R.id.content, item.latelyMessage)
                .setText(R.id.time, new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(item.latelyTime)))
                .setText(R.id.num, String.valueOf(item.unReadNum))
                .setText(R.id.top, item.overheadTime > 0 ? "取消置顶" : "置顶")
                .setGone(R.id.num, item.unReadNum > 0)
                .setGone(R.id.undisturb, item.undisturb);
        EasySwipeMenuLayout swipeMenu = helper.getView(R.id.swipemenu);
        // Rows are recycled, so a menu left open on the previous session is closed before this one
        // is bound.
        swipeMenu.resetStatus();
        helper.getView(R.id.lay_content).setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
        View.OnClickListener menuClick = v -> {
            swipeMenu.resetStatus();
            if (onSwipeMenuClickListener != null) {
                // The index is looked up with equals at tap time, so it reflects removals made
                // since the row was bound.
                onSwipeMenuClickListener.onMenuClick(item, getData().indexOf(item), v);
            }
        };
        helper.getView(R.id.top).setOnClickListener(menuClick);
        helper.getView(R.id.delete).setOnClickListener(menuClick);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSwipeMenuClickListener(OnSwipeMenuClickListener onSwipeMenuClickListener) {
        this.onSwipeMenuClickListener = onSwipeMenuClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SessionInfo info);
    }

    /**
     * position is the session's index in the data, -1 when it is no longer there.
     */
    public interface OnSwipeMenuClickListener {
        void onMenuClick(SessionInfo info, int position, View view);
    }
}
