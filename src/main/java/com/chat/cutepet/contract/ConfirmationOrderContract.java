/*
 * Presenter and view pair for the order confirmation screen; each presenter request answers
 * through a matching view callback. An order is created first, from the cart or directly. The
 * order number that onCreateOrderSuccess yields then feeds the payment calls.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.CreateOrderEntity;
import com.chat.cutepet.entity.PayListEntity;

import java.util.List;

public interface ConfirmationOrderContract {
    /**
     * Creating an order from the cart or directly, and paying it by balance, card (password or SMS
     * code) or a third party; getAuthInfo answers the user's identity as a BalanceEntity.
     */
    interface IConfirmationOrderPresenter {
        void isFriend(long sellerId, ConfirmorderEntity.ListBean data);

        void getAuthInfo();

        void getPayList();

        void doCreateOrderByCar(CreateOrderEntity entity);

        void doCreateOrder(CreateOrderEntity entity);

        void doPayBalance(String orderNo, String payPwd);

        /**
         * Card payment confirmed by pay password; cards that confirm by SMS use sendBankMsg and
         * then smsBankCardPay instead.
         */
        void dealBankCardPay(String orderNo, String payPwd, String bankId);

        void sendBankMsg(String orderNo, String bankId);

        /**
         * payType selects the third party, and the answer comes back as a string in
         * onThirdPaySuccess.
         */
        void thirdPay(String orderNo, String payType);

        void smsBankCardPay(String orderNo, String smsCode, String bankId);

        void getMyAddress();
    }

    interface IConfirmationOrderView {
        void onCreateOrderSuccess(String orderNo);

        void onPayBalanceSuccess();

        void onIsFriendSuccess(boolean isFriend, ConfirmorderEntity.ListBean data);

        void onGetBalanceSuccess(BalanceEntity balanceEntity);

        void onGetPayListSuccess(PayListEntity payListEntity);

        void onCreateBankCardOrderSuccess();

        void onSendBankMsgSuccess();

        void onDealBankCardPaySuccess();

        void onBankCardPaySuccess();

        void onThirdPaySuccess(String str);

        /**
         * Shares BalanceEntity with onGetBalanceSuccess, so the two are told apart by which
         * callback fires, not by type.
         */
        void onGetAuthInfoSuccess(BalanceEntity entity);

        void onGetAddressSuccess(List<AddressEntity> list);

        void onAliPayH5Success(String str);
    }
}
