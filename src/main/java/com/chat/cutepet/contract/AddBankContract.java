/*
 * Declares the presenter and view pair for binding a bank card, with an authenticated bind that
 * takes an order number and verify code, an unauthenticated bind that takes name and ID number,
 * code sending and a balance load.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;

public interface AddBankContract {
    interface IAddBankPresenter {
        void doAuthBindBank(String verifyCode,String orderNo, String bankCode, String bankNo, String bankMobile,String printNo);
        void doUnAuthBindBank(String realName, String certNo, String bankCode, String bankNo, String bankMobile,String printNo);
        void doGetBalance();
        void sendCode(String bankCode,String cardNo,String userName,String idCard);
    }

    interface IAddBankView {
       void onBindBankSuccess();
       void onSendCodeSuccess();
        void onGetBalanceSuccess(BalanceEntity entity);
    }
}
