/*
 * A group QR dialog that reuses ShareCodeDialog with the group's name, type 0 and the group's toId
 * as the code text.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;

import com.chat.cutepet.entity.SessionInfo;

/**
 *<p>类描述：群二维码：扫码的人按 type 0 和群号加群 </P>
 */
public class ShareGroupCodeDialog extends ShareCodeDialog {

    public ShareGroupCodeDialog(Context context, SessionInfo sessionInfo) {
        super(context, sessionInfo.name, 0, String.valueOf(sessionInfo.toId), "扫一扫上面的二维码，加入群聊");
    }
}
