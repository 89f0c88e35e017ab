/*
 * Builds a payment-method list in code on every show. It holds an optional balance row, one row
 * per bound bank card, a card-payment row, and Alipay and WeChat rows when the pay list enables
 * them. Picking a row closes the window and reports the row's type number, plus the BankEntity for
 * bound cards.
 */
package com.chat.cutepet.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.utils.Utils;

/**
 *<p>类描述：选择支付方式：1 余额，2 已绑定的银行卡，3 银行卡支付，4 支付宝，5 微信 </P>
 */
public class PayTypePopWindow extends BasePopWindow {
    private final Context context;
    private OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void onSelected(int type, BankEntity bankEntity);
    }

    public PayTypePopWindow(Context context) {
        super(new LinearLayout(context));
        this.context = context;
        ((LinearLayout) getContentView()).setOrientation(LinearLayout.VERTICAL);
        getContentView().setBackgroundColor(Color.WHITE);
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * balanceEnough: the balance covers the price, else its row can't be chosen; hideBalance: the
     * balance is not offered at all. The current type is marked.
     */
    public void show(View anchor, Window window, PayListEntity payList, boolean balanceEnough, boolean hideBalance, int currentType) {
        LinearLayout list = (LinearLayout) getContentView();
        // Rows are rebuilt on each show, so reusing the window after the card list changes leaves
        // no stale rows.
        list.removeAllViews();
        if (!hideBalance) {
            // When balanceEnough is false, the row still appears but is disabled, so it cannot be
            // clicked.
            addRow(list, "零钱(余额¥" + payList.balance + ")" + (balanceEnough ? "" : " 余额不足"), 1, null, balanceEnough, currentType);
        }
        if (payList.bankList != null) {
            for (BankEntity bank : payList.bankList) {
                addRow(list, bank.bankName + "(" + bank.bankNo + ")", 2, bank, true, currentType);
            }
        }
        // Always added, whatever the pay list says.
        addRow(list, "银行卡支付", 3, null, true, currentType);
        if (payList.aliSdkPay) {
            addRow(list, "支付宝支付", 4, null, true, currentType);
        }
        if (payList.wxPay) {
            addRow(list, "微信支付", 5, null, true, currentType);
        }
        super.show(anchor, window);
    }

    private void addRow(LinearLayout list, String text, int type, BankEntity bank, boolean enabled, int currentType) {
        TextView row = new TextView(context);
        row.setText(text);
        // Disabled rows are light grey, the enabled row whose type equals currentType takes the
        // highlight colour, and other rows are dark grey. All bound cards share type 2, so with
        // currentType 2 every card row is highlighted.
        row.setTextColor(!enabled ? Color.LTGRAY : type == currentType ? Color.rgb(0x61, 0x4E, 0xDE) : Color.DKGRAY);
        row.setMinWidth((int) Utils.dp2px(context, 240));
        row.setPadding(40, 36, 40, 36);
        row.setEnabled(enabled);
        row.setOnClickListener(v -> {
            dismiss();
            if (onDialogClickListener != null) {
                onDialogClickListener.onSelected(type, bank);
            }
        });
        list.addView(row);
    }
}
