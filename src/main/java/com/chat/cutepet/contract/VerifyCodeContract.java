/*
 * Presenter and view pair for code login, with the same sendCode, doLogin, getAreas and savePushId
 * calls and the same four callbacks as LoginContract, but without its password, WeChat and one-key
 * logins.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LoginEntity;

import java.util.List;

public interface VerifyCodeContract {
    interface IVerifyCodePresenter {
        void sendCode(String mobile);

        void doLogin(String mobile , String code);

        void getAreas();

        void savePushId(String pushId);

    }

    interface IVerifyCodeView {
        void onSendCodeSuccess();

        void onLoginSuccess(LoginEntity loginEntity);

        void onLoginFail(int code,String error);

        void onGetAreasSuccess(List<AreasEntity> entityList);
    }
}
