package com.chat.cutepet.contract;

import com.chat.cutepet.entity.HomeEntity;
import com.chat.cutepet.entity.HomePageEntity;

public interface HomeContract {
    /**
     * getAppSetting and getFriendList have no view callback: their answers are stored in
     * LocalConfig for the other screens.
     */
    interface IHomePresenter {
        void getHomeData();

        void getHomePage(int page);

        void getAppSetting();

        void getFriendList();
    }

    interface IHomeView {
        void onGetHomeDataSuccess(HomeEntity homeEntity);

        void onGetHomeDataFaile();

        void onGetHomePageSuccess(HomePageEntity homePageEntity);
    }
}
