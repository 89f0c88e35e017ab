package com.chat.cutepet.contract;

import com.chat.cutepet.entity.AddFriendEntity;

public interface ScanContract {
    /**
     * doSearchFriend looks up the user whose QR code holds code; doRealPerson reports a
     * finished real-person verification.
     */
    interface IScanPresenter {
        void doSearchFriend(String code);

        void doRealPerson(String code, String extend);
    }

    interface IScanView {
        void onSearchFriendSuccess(AddFriendEntity result);
    }
}
