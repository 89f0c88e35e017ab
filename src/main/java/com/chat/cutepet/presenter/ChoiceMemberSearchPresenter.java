/*
 * Fetches a group's members for the member search view; a non-200 code or a network error goes to
 * BasePresenter.fail, which toasts and hides the view's progress.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ChoiceMemberSearchContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class ChoiceMemberSearchPresenter extends BasePresenter<ChoiceMemberSearchContract.IChoiceMemberSearchView> implements ChoiceMemberSearchContract.IChoiceMemberSearchPresenter {

    public ChoiceMemberSearchPresenter(ChoiceMemberSearchContract.IChoiceMemberSearchView view) {
        super(view);
    }

    @Override
    public void getGroupMembers(long groupId) {
        request(api().getGroupMembers(groupId), view::onGetGroupMembersSuccess);
    }
}
