/*
 * Presenter and view pair for the payment password: it fetches the account mobile, sends a code
 * with isSetPwd picking the flow, then sets or retrieves the password using that code.
 */
package com.chat.cutepet.contract;

public interface FindPayPwdContract {
    interface IFindPayPwdPresenter {
        void getMobile();
        void sendCode(boolean isSetPwd);
        void setPayPwd(String pwd, String code);
        void retrievePayPwd(String pwd, String code);
    }

    interface IFindPayPwdView {
        void onGetMobileSuccess(String mobile);
        void onSendCodeSuccess();
        void onSetPayPwdSuccess();
        void onRetrievePayPwd();

    }
}
