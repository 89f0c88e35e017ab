/*
 * Uses the same flow as for group join applications, but the detail comes from the code-add detail
 * call. Approve and refuse use the same auditApply and refuseApply calls and only signal success.
 */
package com.chat.cutepet.presenter;

import com.chat.cutepet.contract.ExamineCodeAddContract;
import com.chat.cutepet.presenter.base.BasePresenter;

public class ExamineCodeAddPresenter extends BasePresenter<ExamineCodeAddContract.IExamineCodeAddView> implements ExamineCodeAddContract.IExamineCodeAddPresenter {

    public ExamineCodeAddPresenter(ExamineCodeAddContract.IExamineCodeAddView view) {
        super(view);
    }

    @Override
    public void getInviteDetail(int applyId) {
        request(api().getCodeAddDetail(applyId), view::onGetInviteDetailSuccess);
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
