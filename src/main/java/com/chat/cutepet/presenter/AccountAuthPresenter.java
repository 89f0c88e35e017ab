/*
 * Makes three server calls for the account verification screen, each forwarding its answer to a
 * view callback: verification status, a face-verification token, and the finished-verification
 * report.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.AccountAuthContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class AccountAuthPresenter extends BasePresenter<AccountAuthContract.IAccountAuthView> implements AccountAuthContract.IAccountAuthPresenter {

    public AccountAuthPresenter(AccountAuthContract.IAccountAuthView view) {
        super(view);
    }

    @Override
    public void getAuthInfo() {
        request(api().getAuthInfo(), view::onGetAuthInfoSuccess);
    }

    @Override
    public void getRealPersonToken() {
        request(api().getRealPersonToken(), view::onGetRealPersonTokenSuccess);
    }

    @Override
    public void doRealPerson() {
        // The report's answer is discarded; the view only hears that the call succeeded.
        request(api().doRealPersonResult(), data -> view.onRealPersonSuccess());
    }
}
