/*
 * Fetches the app settings through the base presenter's request helper and passes the resulting
 * AppConfig to the view's onGetAppSettingSuccess.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AboutContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class AboutPresenter extends BasePresenter<AboutContract.IAboutView> implements AboutContract.IAboutPresenter {

    public AboutPresenter(AboutContract.IAboutView view) {
        super(view);
    }

    @Override
    public void getAppSetting() {
        request(api().getAppSetting(), view::onGetAppSettingSuccess);
    }
}
