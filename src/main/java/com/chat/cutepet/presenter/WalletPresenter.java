/*
 * Fetches the wallet balance for the view; a failure goes to BasePresenter.fail, which toasts and
 * dismisses the view's progress.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.WalletContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class WalletPresenter extends BasePresenter<WalletContract.IWalletView> implements WalletContract.IWalletPresenter {

    public WalletPresenter(WalletContract.IWalletView view) {
        super(view);
    }

    @Override
    public void doGetBalance() {
        request(api().getBalance(), view::onGetBalanceSuccess);
    }
}
