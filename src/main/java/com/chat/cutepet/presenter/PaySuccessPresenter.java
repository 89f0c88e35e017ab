/*
 * Queries an order's status by trade number for the pay-success view; a non-200 code or a network
 * error goes to BasePresenter.fail.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.PaySuccessContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class PaySuccessPresenter extends BasePresenter<PaySuccessContract.IPaySuccessView> implements PaySuccessContract.IPaySuccessPresenter {

    public PaySuccessPresenter(PaySuccessContract.IPaySuccessView view) {
        super(view);
    }

    @Override
    public void getOrderStatus(String tradeNo) {
        request(api().getOrderStatus(tradeNo), view::onGetOrderStatusSuccess);
    }
}
