package com.chat.cutepet.contract;

import com.chat.cutepet.entity.GroupDetailsEntity;
import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;

import java.util.ArrayList;
import java.util.List;

public interface SendRedPacketContract {
    interface ISendRedPacketPresenter {
        void getGroupMembers(long groupId);
        void getRedSetting(long groupId);
        /**
         * sessionType is "group" or "personal"; the prices are "0.00" text; idList holds the
         * String user ids of an exclusive packet's receivers.
         */
        void doCreateRedPacket(String sessionType, long toId, String redType, String totalPrice, String singlePrice, String num, String content, ArrayList<String> idList);
    }

    interface ISendRedPacketView {
        void onGetGroupMembersSuccess(List<GroupDetailsEntity.MembersBean> membersBeans);
        void onGetRedSettingSuccess(RedSettingEntity entity);
        void onCreateRedPacketSuccess(RedPacketEntity entity);
    }
}
