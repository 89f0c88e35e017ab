/*
 * Shows a name, a tip and a QR code whose content is the Gson JSON of a CodeInfo holding a type
 * and a code. The public constructor fills these from the logged-in user with type 1; subclasses
 * pass their own values through the protected constructor.
 */
package com.chat.cutepet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.entity.CodeInfo;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 *<p>类描述：我的二维码：扫码的人按 type 1 和账号找到我 </P>
 */
public class ShareCodeDialog extends Dialog {
    /**
     * Width and height in pixels of both the QR matrix and the bitmap.
     */
    private static final int SIZE = 480;

    public ShareCodeDialog(Context context) {
        // Reads nickName and account from LocalConfig's stored user info at construction time.
        this(context, LocalConfig.getInstance().getUserInfo().nickName, 1, LocalConfig.getInstance().getUserInfo().account, "扫一扫上面的二维码，加我为好友");
    }

    /**
     * Shows name over the QR code of CodeInfo JSON with this type and code.
     */
    protected ShareCodeDialog(Context context, String name, int type, String code, String tip) {
        super(context);
        setContentView(R.layout.dialog_share_code);
        ((TextView) findViewById(R.id.name)).setText(name);
        ((TextView) findViewById(R.id.tip)).setText(tip);
        CodeInfo codeInfo = new CodeInfo();
        codeInfo.type = type;
        codeInfo.code = code;
        ((ImageView) findViewById(R.id.code)).setImageBitmap(encode(new Gson().toJson(codeInfo)));
    }

    private static Bitmap encode(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Filled row by row: the pixel at x 5, y 2 goes to index 2*480+5 = 965. Set
                    // modules are black and the rest are white.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Rethrown as an unchecked exception, so the constructors need no throws clause.
            throw new IllegalArgumentException(e);
        }
    }
}
