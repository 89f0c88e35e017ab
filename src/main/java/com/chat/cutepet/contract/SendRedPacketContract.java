package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;

import java.util.ArrayList;
import java.util.List;

public interface SendRedPacketContract {
    /**
     * groupId is a long when loading members and settings, but a String when creating the packet.
     */
    interface ISendRedPacketPresenter {
        void getGroupMembers(long groupId);
        void getRedSetting(long groupId);
        /**
         * idList holds String user ids, the same type as MembersBean.userId. num is a String even
         * though amount is a long.
         */
        void doCreateRedPacket(String groupId, long amount, String num, String type, String content, String payWord, String redType, ArrayList<String> idList);
    }

    interface ISendRedPacketView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans);
        void onGetRedSettingSuccess(RedSettingEntity entity);
        void onCreateRedPacketSuccess(RedPacketEntity entity);
    }
}
