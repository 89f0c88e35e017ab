/*
 * Pairs a presenter that lists and deletes bank cards with a view that receives the list and the
 * delete's status value.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.BankListEntity;

public interface BankContract {
    interface IBankPresenter {
        void getBankList();
        void deleteBank(int bankId,int status,String account);
    }

    interface IBankView {
       void onGetBankListSuccess(BankListEntity entity);
       void onDeleteBankSuccess(int status);
    }
}
