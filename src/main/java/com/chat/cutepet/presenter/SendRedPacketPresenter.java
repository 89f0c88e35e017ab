/*
 * Loads a group's members and red-packet settings and creates a red packet. Each call reports to
 * its own view callback and fails through BasePresenter.fail.
 */
package com.chat.cutepet.presenter;

import android.text.TextUtils;

import com.chat.cutepet.contract.SendRedPacketContract;
import com.chat.cutepet.presenter.base.BasePresenter;

import java.util.ArrayList;

public class SendRedPacketPresenter extends BasePresenter<SendRedPacketContract.ISendRedPacketView> implements SendRedPacketContract.ISendRedPacketPresenter {

    public SendRedPacketPresenter(SendRedPacketContract.ISendRedPacketView view) {
        super(view);
    }

    @Override
    public void getGroupMembers(long groupId) {
        request(api().getGroupMembers(groupId), view::onGetGroupMembersSuccess);
    }

    @Override
    public void getRedSetting(long groupId) {
        request(api().getRedSetting(groupId), view::onGetRedSettingSuccess);
    }

    @Override
    public void doCreateRedPacket(String sessionType, long toId, String redType, String totalPrice, String singlePrice, String num, String content, ArrayList<String> idList) {
        // The id list is sent as one comma-joined string, so ["12", "34"] becomes "12,34". idList
        // must not be null, because TextUtils.join iterates it.
        request(api().createRedPacket(sessionType, toId, redType, totalPrice, singlePrice, num, content, TextUtils.join(",", idList)),
                view::onCreateRedPacketSuccess);
    }
}
