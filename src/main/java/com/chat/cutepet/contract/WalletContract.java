/*
 * Presenter and view pair that loads the wallet balance into a BalanceEntity, the same call
 * AddBankContract also declares.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BalanceEntity;

public interface WalletContract {
    interface IWalletPresenter {
        void doGetBalance();
    }

    interface IWalletView {
        void onGetBalanceSuccess(BalanceEntity entity);
    }
}
