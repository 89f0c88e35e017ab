package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AppConfig;

public interface AboutContract {
    /**
     * Fetches the server's settings (service phone and hours).
     */
    interface IAboutPresenter {
        void getAppSetting();
    }

    interface IAboutView {
        void onGetAppSettingSuccess(AppConfig appConfig);
    }
}
