/*
 * Loads the home data and its pages, and caches the app settings and the friend list in
 * LocalConfig. getHomeData and getHomePage both report failure to onGetHomeDataFaile, but only
 * getHomePage also toasts through fail. getAppSetting and getFriendList touch no view and fail
 * through the default handler.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.HomeContract;
import com.chat.cutepet.entity.ContactsEntity;
import com.chat.cutepet.entity.UserMark;
import com.chat.cutepet.presenter.base.BasePresenter;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.IHomeView> implements HomeContract.IHomePresenter {

    public HomePresenter(HomeContract.IHomeView view) {
        super(view);
    }

    @Override
    public void getHomeData() {
        // This failure handler replaces fail, so no toast is shown and no progress is dismissed
        // here.
        request(api().getHomeData(), view::onGetHomeDataSuccess, (code, msg) -> view.onGetHomeDataFaile());
    }

    @Override
    public void getHomePage(int page) {
        // Calls fail first, to toast the message and dismiss progress, and then tells the view.
        request(api().getHomePage(page), view::onGetHomePageSuccess, (code, msg) -> {
            fail(code, msg);
            view.onGetHomeDataFaile();
        });
    }

    @Override
    public void getAppSetting() {
        request(api().getAppSetting(), appConfig -> LocalConfig.getInstance().setAppConfig(appConfig));
    }

    /**
     * Stores the friends, and their remarks (friendName) as the user's marks.
     */
    @Override
    public void getFriendList() {
        request(api().getFriendList(), friends -> {
            List<UserMark> marks = new ArrayList<>();
            for (ContactsEntity friend : friends) {
                // A friend with a null or empty remark gets no mark. For example, three friends of
                // whom one has a remark yield a list of one UserMark.
                if (!TextUtils.isEmpty(friend.friendName)) {
                    UserMark mark = new UserMark();
                    mark.userId = friend.friendUserId;
                    mark.mark = friend.friendName;
                    marks.add(mark);
                }
            }
            // Friends are stored as received, including those without a remark.
            LocalConfig.getInstance().setFriends(friends);
            LocalConfig.getInstance().setUserMark(marks);
        });
    }
}
