/*
 * Lists the current user's chat sessions from the local database, pinned sessions first. The list
 * is reloaded when the fragment becomes visible, is resumed or is pulled to refresh, and when a
 * session, offline-message or scroll event arrives on the EventBus. loadSeesionData is the one
 * method that rebuilds the two session lists, feeds the adapter and posts the unread total.
 * Swipe-menu actions delete or pin a session and announce the change with a
 * SessionInfoChangeEvent, while taps open either the system-message screen or a chat. The fragment
 * stays registered on the EventBus from initWidget until onDestroy.
 */
package com.chat.cutepet.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.event.MessageSocrllEvent;
import com.chat.cutepet.event.OfflineMessageEvent;
import com.chat.cutepet.event.ReceiveSessionEvent;
import com.chat.cutepet.event.SessionInfoChangeEvent;
import com.chat.cutepet.event.UnReadeEvent;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.ChatSearchActivity;
import com.chat.cutepet.ui.activity.chat.ContactsActivity;
import com.chat.cutepet.ui.activity.chat.SystemMessageActivity;
import com.chat.cutepet.ui.adapter.MessageListAdapter;
import com.chat.cutepet.ui.widget.MessageAddPopWindow;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息
 */

public class MessageFragment extends BaseFragment {
    @BindView(R.id.message_list)
    RecyclerView messageList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MessageListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Sessions in display order, handed to the adapter, with pinned sessions at the front.
     */
    private List<SessionInfo> sessionInfos = new ArrayList<>();
    /**
     * Pinned sessions (overheadTime not 0), collected separately so they can be moved to the front
     * of sessionInfos.
     */
    private List<SessionInfo> overHeadSessions = new ArrayList<>();
    private boolean isInit = false;

    @Override
    public int getResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isInit stays false until initWidget has set up the adapter and layout manager, so
        // visibility changes before then return without loading.
        if (!isInit) {
            return;
        }
        if (isVisibleToUser) {
            loadSeesionData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            loadSeesionData();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        isInit = true;
        EventBus.getDefault().register(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        messageList.setLayoutManager(linearLayoutManager);
        adapter = new MessageListAdapter();
        messageList.setAdapter(adapter);
        adapter.setOnSwipeMenuClickListener((info, position, view) -> {
            int id = view.getId();
            if (id == R.id.delete) {
                // A negative position is rejected here, because the list removals below would
                // throw on it.
                if (position < 0) {
                    toast("数据异常");
                    return;
                }
                // Only sessions not marked undisturb count toward the unread total in
                // loadSeesionData, so only those report their unread count when they are deleted.
                if (!info.undisturb) {
                    EventBus.getDefault().post(new UnReadeEvent(info.unReadNum));
                }
                showLoading();
                // The database delete runs on an IO thread and its result is observed on the main
                // thread. The change event and hiding the loading dialog happen only on
                // completion; an error just hides the dialog.
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        subscriber.onStart();
                        try {
                            LiteOrmDBUtil.deleteSessionById(info.id);
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onCompleted() {
                                EventBus.getDefault().post(new SessionInfoChangeEvent(true, info));
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                dismissLoading();
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {

                            }
                        });
                // Pinned sessions fill the first overHeadSessions.size() rows, so a position below
                // that count is also removed from the pinned list. With two pinned and three other
                // sessions, deleting position 1 removes the session from both lists, while
                // deleting position 3 removes it only from sessionInfos.
                if (overHeadSessions.size() > 0 && position <= overHeadSessions.size() - 1) {
                    overHeadSessions.remove(position);
                }
                // The row is removed from the screen at once, without waiting for the database
                // delete to finish.
                sessionInfos.remove(position);
                adapter.notifyDataSetChanged();
            } else if (id == R.id.top) {
                //置顶与取消置顶
                if (info.overheadTime > 0) {
                    // overheadTime 0 means unpinned. Pinning stores the current time and unpinning
                    // resets it to 0, so the same button toggles the state.
                    info.overheadTime = 0;
                } else {
                    info.overheadTime = System.currentTimeMillis();
                }
                // The updated session is written back before the reload, because loadSeesionData
                // reads from the database and decides pinning from overheadTime.
                LiteOrmDBUtil.insert(info);
                EventBus.getDefault().post(new SessionInfoChangeEvent(info));
                loadSeesionData();
            }
        });
        adapter.setOnItemClickListener(info -> {
            if (!info.undisturb) {
                EventBus.getDefault().post(new UnReadeEvent(info.unReadNum));
            }
            // The reminder flag is cleared and saved as soon as the session is opened.
            if (info.hasRemind) {
                info.hasRemind = false;
                LiteOrmDBUtil.insert(info);
            }
            Intent intent;
            // session type 2 is the system message session
            if (info.sessionType == 2) {

                intent = new Intent(getActivity(), SystemMessageActivity.class);
            } else {

                intent = new Intent(getActivity(), ChatActivity.class);
            }
            // The tapped SessionInfo itself is passed as the sessionInfo extra to whichever screen
            // was chosen.
            intent.putExtra("sessionInfo", info);
            startActivity(intent);

        });

        // All sessions are loaded at once, so only pull-to-refresh is enabled.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> loadSeesionData());

        setEmpty();
    }

    private void setEmpty() {
        // Empty view, sized to fill the list, that the adapter shows when there are no sessions.
        View empty = getLayoutInflater().inflate(R.layout.layout_empty, null);
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView emptyImg = empty.findViewById(R.id.img);
        emptyImg.setBackgroundResource(R.mipmap.bg_empty_message);
        TextView emptyTip = empty.findViewById(R.id.tip);
        emptyTip.setText("暂无消息");
        adapter.setEmptyView(empty);
    }

    /**
     * 加载消息会话
     */
    public void loadSeesionData() {
        sessionInfos.clear();
        overHeadSessions.clear();
        // Both lists are cleared before this check, so with no stored user the method returns and
        // leaves the adapter and the refresh indicator untouched.
        if (LocalConfig.getInstance().getUserInfo() == null) {
            return;
        }
        List<SessionInfo> list = LiteOrmDBUtil.getSessionInfoByUserId(LocalConfig.getInstance().getUserInfo().id);
        int total = 0;
        // One pass splits the sessions into pinned and unpinned, keeping the database order within
        // each group, and sums unReadNum over sessions not marked undisturb.
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).undisturb) {
                total += list.get(i).unReadNum;
            }
            if (list.get(i).overheadTime == 0) {
                sessionInfos.add(list.get(i));
            } else {
                overHeadSessions.add(list.get(i));
            }
        }
        // The total is posted on every reload, even when it is 0.
        EventBus.getDefault().post(new UnReadeEvent(true, total));
        // Pinned sessions are inserted at index 0 as a block: database order [A, P, B, Q], with P
        // and Q pinned, becomes [P, Q, A, B].
        sessionInfos.addAll(0, overHeadSessions);
        adapter.setNewData(sessionInfos);
        refresh.finishRefresh();
    }

    @OnClick({R.id.search, R.id.add, R.id.contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search:
                startActivity(new Intent(getActivity(), ChatSearchActivity.class));
                break;
            case R.id.add:
                MessageAddPopWindow popWindow = new MessageAddPopWindow(getActivity());
                popWindow.show(view, getActivity().getWindow());
                break;
            case R.id.contact:
                startActivity(new Intent(getActivity(), ContactsActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(ReceiveSessionEvent event) {
        loadSeesionData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(OfflineMessageEvent event) {
        loadSeesionData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(final MessageSocrllEvent event) {
        // With hasNew set, the list scrolls to the first session that is not undisturb and has
        // unread messages, or to the top if there is none. For example, [undisturb with 3 unread,
        // 0 unread, 2 unread] scrolls to position 2.
        if (event.hasNew) {
            int position = 0;
            for (int i = 0; i < sessionInfos.size(); i++) {
                if (!sessionInfos.get(i).undisturb && sessionInfos.get(i).unReadNum > 0) {
                    position = i;
                    break;
                }
            }

            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        } else {
            // Otherwise the list is rebuilt from the database before jumping to the top.
            loadSeesionData();
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register call in initWidget, so the fragment stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
