package com.chat.cutepet.contract;

import com.chat.cutepet.entity.ExamineAddGroupEntity;

public interface ExamineAddGroupContract {
    /**
     * A request to join a group, and the owner's or a manager's answer to it.
     */
    interface IExamineAddGroupPresenter {
        void getInviteDetail(int applyId);

        void auditApply(int applyId);

        void refuseApply(int applyId);
    }

    interface IExamineAddGroupView {
        void onGetInviteDetailSuccess(ExamineAddGroupEntity entity);

        void onAuditApplySuccess();

        void onRefuseApplySuccess();
    }
}
