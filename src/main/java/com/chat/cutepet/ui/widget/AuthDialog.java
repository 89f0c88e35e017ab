/*
 * Reuses TipDialog for face-verification instructions, replacing its title, body and both button
 * labels. This relies on the base constructor having already set up a layout that contains those
 * four views.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.widget.TextView;

import com.chat.cutepet.R;

/**
 *<p>类描述：人脸认证说明，确认后开始认证 </P>
 */
public class AuthDialog extends TipDialog {

    public AuthDialog(Context context) {
        super(context);
        ((TextView) findViewById(R.id.title)).setText("人脸认证");
        ((TextView) findViewById(R.id.content)).setText("请本人正对手机，按提示完成人脸识别，以确认是实名本人操作");
        ((TextView) findViewById(R.id.cancel)).setText("取消");
        ((TextView) findViewById(R.id.sure)).setText("开始认证");
    }
}
