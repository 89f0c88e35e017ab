package com.chat.cutepet.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.presenter.base.BasePresenter;
import com.chat.cutepet.ui.widget.PayTypePopWindow;
import com.chat.cutepet.ui.widget.PwdPopDialog;

/**
 *<p>类描述：支付一个订单：取支付方式，选择，输入支付密码，支付，回报结果 </P>
 */
public class PaymentManager extends BasePresenter<Activity> {
    private final String totalPrice;
    private final String orderNo;
    private final Window window;
    private final View anchor;
    private final boolean hideBalance;
    private final String orderType;
    private PayClickListener payClickListener;

    public interface PayClickListener {
        void paySuccess();

        void payFails(String msg);
    }

    /**
     * hideBalance: the balance is not offered (as PayTypePopWindow takes it); orderType names what
     * is paid, such as "redOrder".
     */
    public PaymentManager(Activity activity, String totalPrice, String orderNo, Window window, View anchor, boolean hideBalance, String orderType) {
        super(activity);
        this.totalPrice = totalPrice;
        this.orderNo = orderNo;
        this.window = window;
        this.anchor = anchor;
        this.hideBalance = hideBalance;
        this.orderType = orderType;
    }

    public void setPayClickListener(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    /**
     * Starts the flow: loads how the user can pay and offers it.
     */
    public void getPayList() {
        request(api().getPayList(), payList -> {
            PayTypePopWindow popWindow = new PayTypePopWindow(view);
            popWindow.setOnDialogClickListener(this::pay);
            popWindow.show(anchor, window, payList, Double.parseDouble(payList.balance) >= Double.parseDouble(totalPrice), hideBalance, 0);
        });
    }

    private void pay(int type, BankEntity bankEntity) {
        if (type != 1 && type != 2) {
            payFails("暂不支持该支付方式");
            return;
        }
        PwdPopDialog dialog = new PwdPopDialog(view);
        dialog.setOnCodeClickListener(pwd -> request(type == 1 ? api().payBalance(orderNo, orderType, pwd) : api().payBankCard(orderNo, orderType, pwd, String.valueOf(bankEntity.id)),
                data -> {
                    if (payClickListener != null) {
                        payClickListener.paySuccess();
                    }
                }, (code, msg) -> payFails(msg)));
        dialog.show(totalPrice);
    }

    private void payFails(String msg) {
        if (payClickListener != null) {
            payClickListener.payFails(msg);
        }
    }
}
