package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ChangeClassifyEntity;
import com.chat.cutepet.entity.ChangeDetailsEntity;

import java.util.List;

/**
 * Change-details screen: loads the type categories, and loads a page of records filtered by type
 * and month.
 */
public interface ChangeDetailsContract {
    interface IChangeDetailsPresenter {

        void doGetTypeList();
        void doGetRecord(int page,String type,String month);

    }
    interface IChangeDetailsView {

        void onGetTypeListSuccess(List<ChangeClassifyEntity> entityList);
        void onGetRecordSuccess(ChangeDetailsEntity entity);

    }
}
