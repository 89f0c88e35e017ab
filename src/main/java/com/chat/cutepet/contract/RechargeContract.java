/*
 * Presenter and view pair for topping up the balance. doSaveRecharge yields a paySn through
 * onSaveRechargeSuccess. aliPayH5, createBankCardOrder, bankCardPay and smsBankCardPay each take a
 * paySn, so saving the recharge comes before paying it.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.RechargeEntity;

public interface RechargeContract {
    interface IRechargePresenter {
        void doGetRecharge();
        void doGetPayList();
        void doSaveRecharge(double amount);
        void aliPayH5(String paySn);
        void createBankCardOrder(String paySn,int payMode);
        void sendBankMsg(String code,String bankNo);
        void bankCardPay(String smsCode,String paySn,int id);
        /**
         * Sends name, ID number and card number, and answers through onDealBankCardPaySuccess.
         */
        void dealBankCardPay(String userName,String certNo,String bankNo);
        void smsBankCardPay(String number,String body,String paySn);
    }
    interface IRechargeView {
        void onGetRechargeSuccess(RechargeEntity entity);
        void onGetPayList(PayListEntity payListEntity);
        void onSaveRechargeSuccess(String paySn);
        void onAliPayH5Success(String openUrl);
        void onCreateBankCardOrderSuccess(String nonceStr);
        void onSendBankMsgSuccess();
        void onBankCardPaySuccess();
        void onDealBankCardPaySuccess();
    }
}
