/*
 * Shows a new version's name and change notes. Cancel closes the dialog; download closes it and
 * opens downloadUrl with ACTION_VIEW.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.entity.UpdateEntity;

/**
 *<p>类描述：新版本提示：版本、更新内容和下载 </P>
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_update);
    }

    public void show(UpdateEntity entity) {
        ((TextView) findViewById(R.id.version)).setText("发现新版本 V" + entity.versionName);
        ((TextView) findViewById(R.id.content)).setText(entity.content);
        // Listeners are set on each show, so download uses the entity from the latest call rather
        // than one from an earlier show.
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.download).setOnClickListener(v -> {
            dismiss();
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.downloadUrl)));
        });
        show();
    }
}
