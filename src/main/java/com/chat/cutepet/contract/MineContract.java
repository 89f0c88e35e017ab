/*
 * Presenter and view pair that loads user info into a UserEntity.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.UserEntity;

public interface MineContract {
    interface IMinePresenter {
        void getInfo();
    }
    interface IMineView {
        void onGetInfoSuccess(UserEntity entity);
    }
}
