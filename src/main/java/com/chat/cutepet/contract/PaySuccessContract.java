package com.chat.cutepet.contract;

import com.chat.cutepet.entity.PaySuccessEntity;

public interface PaySuccessContract {
    /**
     * Fetches the status of one payment by its trade number.
     */
    interface IPaySuccessPresenter {
        void getOrderStatus(String tradeNo);
    }

    interface IPaySuccessView {
        void onGetOrderStatusSuccess(PaySuccessEntity entity);
    }
}
