/*
 * Loads the wallet record types and pages of wallet records, handing each answer to the view.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChangeDetailsContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class ChangeDetailsPresenter extends BasePresenter<ChangeDetailsContract.IChangeDetailsView> implements ChangeDetailsContract.IChangeDetailsPresenter {

    public ChangeDetailsPresenter(ChangeDetailsContract.IChangeDetailsView view) {
        super(view);
    }

    @Override
    public void doGetTypeList() {
        request(api().getRecordTypes(), view::onGetTypeListSuccess);
    }

    @Override
    public void doGetRecord(int page, String type, String month) {
        // page, type and month are passed to the API unchanged, so the view chooses the filter and
        // the page.
        request(api().getRecords(page, type, month), view::onGetRecordSuccess);
    }
}
