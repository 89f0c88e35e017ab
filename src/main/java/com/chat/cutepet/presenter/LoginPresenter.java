/*
 * Sends login codes and logs in by code, password, WeChat code or one-key token. Every login
 * answer goes to onLoginSuccess, and every failure, including those of sendCode and getAreas, goes
 * to onLoginFail instead of the default toast.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.LoginContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.ILoginView> implements LoginContract.ILoginPresenter {

    public LoginPresenter(LoginContract.ILoginView view) {
        super(view);
    }

    @Override
    public void sendCode(String mobile) {
        // Only the code's arrival is signalled; the response data is unused.
        request(api().sendCode(mobile), data -> view.onSendCodeSuccess(), view::onLoginFail);
    }

    @Override
    public void doLogin(String mobile, String code) {
        request(api().doLogin(mobile, code), view::onLoginSuccess, view::onLoginFail);
    }

    @Override
    public void doPwdLogin(String mobile, String password) {
        request(api().doPwdLogin(mobile, password), view::onLoginSuccess, view::onLoginFail);
    }

    @Override
    public void getAreas() {
        request(api().getAreas(), view::onGetAreasSuccess, view::onLoginFail);
    }

    @Override
    public void savePushId(String pushId) {
        // Success is ignored, but a failure still reaches fail, which toasts and dismisses the
        // view's progress.
        request(api().savePushId(pushId), data -> {
        });
    }

    @Override
    public void doWeChatLogin(String code) {
        request(api().doWeChatLogin(code), view::onLoginSuccess, view::onLoginFail);
    }

    @Override
    public void doOneKeyLogin(String token) {
        request(api().doOneKeyLogin(token), view::onLoginSuccess, view::onLoginFail);
    }
}
