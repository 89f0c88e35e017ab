/*
 * Loads the detail of one join-group application by its id and lets the view approve or refuse it.
 * Approve and refuse drop the response data and only signal success, and errors go to
 * BasePresenter.fail.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ExamineAddGroupContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class ExamineAddGroupPresenter extends BasePresenter<ExamineAddGroupContract.IExamineAddGroupView> implements ExamineAddGroupContract.IExamineAddGroupPresenter {

    public ExamineAddGroupPresenter(ExamineAddGroupContract.IExamineAddGroupView view) {
        super(view);
    }

    @Override
    public void getInviteDetail(int applyId) {
        request(api().getAddGroupDetail(applyId), view::onGetInviteDetailSuccess);
    }

    @Override
    public void auditApply(int applyId) {
        request(api().auditApply(applyId), data -> view.onAuditApplySuccess());
    }

    @Override
    public void refuseApply(int applyId) {
        request(api().refuseApply(applyId), data -> view.onRefuseApplySuccess());
    }
}
