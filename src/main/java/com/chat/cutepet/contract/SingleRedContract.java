/*
 * Presenter and view pair for a one-to-one red packet: loading settings, creating the packet with
 * a long amount and a pay word, and paying for a created packet by its redNo.
 */
package com.chat.cutepet.contract;

import com.chat.cutepet.entity.RedPacketEntity;
import com.chat.cutepet.entity.RedSettingEntity;

public interface SingleRedContract {
    interface ISingleRedPresenter {
        void getRedSetting();

        void doCreateRedPacket(String userId, long amount, String type, String content, String payWord, String redType,String passageType);

        void doPayBalance(String redNo, String payWord);
    }

    interface ISingleRedView {
        void onGetRedSettingSuccess(RedSettingEntity entity);

        void onCreateRedPacketSuccess(RedPacketEntity entity);

        void onPayBalanceSuccess();

    }
}
