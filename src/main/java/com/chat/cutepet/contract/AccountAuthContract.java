package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AuthInfoEntity;

public interface AccountAuthContract {
    /**
     * getRealPersonToken starts a face verification; doRealPerson reports that it finished, after
     * which the rows are reloaded.
     */
    interface IAccountAuthPresenter {
        void getAuthInfo();

        void getRealPersonToken();

        void doRealPerson();
    }

    interface IAccountAuthView {
        void onGetAuthInfoSuccess(AuthInfoEntity authInfoEntity);

        void onGetRealPersonTokenSuccess(String token);

        void onRealPersonSuccess();
    }
}
