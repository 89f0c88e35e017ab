package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ExamineCodeAddEntity;

public interface ExamineCodeAddContract {
    /**
     * A request to join a group, and the owner's or a manager's answer to it.
     */
    interface IExamineCodeAddPresenter {
        void getInviteDetail(int applyId);

        void auditApply(int applyId);

        void refuseApply(int applyId);
    }

    interface IExamineCodeAddView {
        void onGetInviteDetailSuccess(ExamineCodeAddEntity entity);

        void onAuditApplySuccess();

        void onRefuseApplySuccess();
    }
}
