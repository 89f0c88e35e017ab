/*
 * Presenter and view pair for login by SMS code, password, WeChat code or one-key token, plus
 * loading area codes and saving a push id.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LoginEntity;

import java.util.List;

public interface LoginContract {
    interface ILoginPresenter {
        void sendCode(String mobile);

        void doLogin(String mobile , String code);

        void doPwdLogin(String mobile, String password);

        void getAreas();

        void savePushId(String pushId);

        void doWeChatLogin(String code);

        void doOneKeyLogin(String token);
    }

    interface ILoginView {
        void onSendCodeSuccess();

        void onLoginSuccess(LoginEntity loginEntity);

        /**
         * Failure carries a numeric code alongside the text so the view can react to specific
         * cases.
         */
        void onLoginFail(int code,String error);

        void onGetAreasSuccess(List<AreasEntity> entityList);
    }
}
