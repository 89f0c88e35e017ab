/*
 * Drives the order confirmation screen. Each method makes one API call through
 * BasePresenter.request, which runs it on an io thread and passes the unwrapped data, or just a
 * success signal, to the matching view callback on the main thread. Order creation turns the
 * CreateOrderEntity into JSON with Gson. Balance and bank-card payments send the same order type.
 * Every failure falls to BasePresenter.fail, which toasts the server message and dismisses the
 * view's progress.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ConfirmationOrderContract;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.CreateOrderEntity;
import com.chat.cutepet.presenter.base.BasePresenter;
import com.google.gson.Gson;

public class ConfirmationOrderPresenter extends BasePresenter<ConfirmationOrderContract.IConfirmationOrderView> implements ConfirmationOrderContract.IConfirmationOrderPresenter {
    /**
     * Order type sent by payBalance and payBankCard only; sendBankMsg, thirdPay and smsBankCardPay
     * do not pass it.
     */
    private static final String ORDER_TYPE = "goodsOrder";

    public ConfirmationOrderPresenter(ConfirmationOrderContract.IConfirmationOrderView view) {
        super(view);
    }

    @Override
    public void isFriend(long sellerId, ConfirmorderEntity.ListBean data) {
        // The lambda carries the caller's data bean through unchanged, so the view gets it back
        // together with the answer without having to store it.
        request(api().isFriend(sellerId), isFriend -> view.onIsFriendSuccess(isFriend, data));
    }

    @Override
    public void getAuthInfo() {
        request(api().getBalance(), view::onGetAuthInfoSuccess);
    }

    @Override
    public void getPayList() {
        request(api().getPayList(), view::onGetPayListSuccess);
    }

    @Override
    public void doCreateOrderByCar(CreateOrderEntity entity) {
        // The boolean is the only difference from doCreateOrder (true here, false there); both
        // report to onCreateOrderSuccess.
        request(api().createOrder(true, new Gson().toJson(entity)), view::onCreateOrderSuccess);
    }

    @Override
    public void doCreateOrder(CreateOrderEntity entity) {
        request(api().createOrder(false, new Gson().toJson(entity)), view::onCreateOrderSuccess);
    }

    @Override
    public void doPayBalance(String orderNo, String payPwd) {
        // The response data is dropped; the view only learns that the payment went through.
        request(api().payBalance(orderNo, ORDER_TYPE, payPwd), data -> view.onPayBalanceSuccess());
    }

    @Override
    public void dealBankCardPay(String orderNo, String payPwd, String bankId) {
        request(api().payBankCard(orderNo, ORDER_TYPE, payPwd, bankId), data -> view.onDealBankCardPaySuccess());
    }

    @Override
    public void sendBankMsg(String orderNo, String bankId) {
        request(api().sendBankMsg(orderNo, bankId), data -> view.onSendBankMsgSuccess());
    }

    /**
     * Answers the string the pay SDK takes: Alipay's order string, or WeChat's request as JSON.
     */
    @Override
    public void thirdPay(String orderNo, String payType) {
        request(api().thirdPay(orderNo, payType), view::onThirdPaySuccess);
    }

    @Override
    public void smsBankCardPay(String orderNo, String smsCode, String bankId) {
        request(api().smsBankCardPay(orderNo, smsCode, bankId), data -> view.onBankCardPaySuccess());
    }

    @Override
    public void getMyAddress() {
        request(api().getMyAddress(), view::onGetAddressSuccess);
    }
}
