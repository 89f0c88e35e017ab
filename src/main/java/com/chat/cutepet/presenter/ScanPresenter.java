/*
 * Looks up a friend by a scanned code for the view, and sends a real-person request.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ScanContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class ScanPresenter extends BasePresenter<ScanContract.IScanView> implements ScanContract.IScanPresenter {

    public ScanPresenter(ScanContract.IScanView view) {
        super(view);
    }

    @Override
    public void doSearchFriend(String code) {
        request(api().searchFriendByCode(code), view::onSearchFriendSuccess);
    }

    @Override
    public void doRealPerson(String code, String extend) {
        // Success is ignored; only a failure surfaces, through fail's toast.
        request(api().doRealPerson(code, extend), data -> {
        });
    }
}
