/*
 * Fetches the user's info for the mine screen.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.MineContract;
import com.chat.cutepet.presenter.base.BasePresenter;
import com.chat.cutepet.utils.config.LocalConfig;

public class MinePresenter extends BasePresenter<MineContract.IMineView> implements MineContract.IMinePresenter {

    public MinePresenter(MineContract.IMineView view) {
        super(view);
    }

    /**
     * The user's info, also kept as the logged-in user.
     */
    @Override
    public void getInfo() {
        request(api().getUserInfo(), user -> {
            // Stored before the view is told, so code run from onGetInfoSuccess already reads the
            // new user from LocalConfig.
            LocalConfig.getInstance().setUserInfo(user);
            view.onGetInfoSuccess(user);
        });
    }
}
