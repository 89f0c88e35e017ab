/*
 * Runs the payment for one order. getPayList fetches the methods and shows PayTypePopWindow, the
 * chosen type goes to pay, and the outcome reaches the PayClickListener. Balance and bound-card
 * payments ask for the six-digit password through PwdPopDialog and then call the matching API.
 * Alipay and WeChat first ask the server for an order string and hand it to their SDKs. view is
 * the activity held by BasePresenter and serves as the Context for every window and SDK call.
 */
package com.chat.cutepet.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.alipay.sdk.app.PayTask;
import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.entity.PayResult;
import com.chat.cutepet.entity.WxEntity;
import com.chat.cutepet.presenter.base.BasePresenter;
import com.chat.cutepet.ui.widget.PayTypePopWindow;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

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
            // The balance counts as enough when it is at least the price, e.g. "20.00" against
            // "19.90". Both values are parsed as doubles, so a non-numeric string throws
            // NumberFormatException. currentType 0 matches no row, so no row is marked.
            popWindow.show(anchor, window, payList, Double.parseDouble(payList.balance) >= Double.parseDouble(totalPrice), hideBalance, 0);
        });
    }

    private void pay(int type, BankEntity bankEntity) {
        // 4 is Alipay and 5 is WeChat, matching PayTypePopWindow's numbering; the server receives
        // "aliSdkPay" or "wxPay".
        if (type == 4 || type == 5) {
            request(api().thirdPay(orderNo, type == 4 ? "aliSdkPay" : "wxPay"), str -> thirdPay(type, str), (code, msg) -> payFails(msg));
            return;
        }
        // Type 3, card payment without a bound card, ends here with a not-supported failure.
        if (type != 1 && type != 2) {
            payFails("暂不支持该支付方式");
            return;
        }
        PwdPopDialog dialog = new PwdPopDialog(view);
        // Type 1 pays from the balance. Type 2 pays with the bound card's id, which
        // PayTypePopWindow supplies with those rows.
        dialog.setOnCodeClickListener(pwd -> request(type == 1 ? api().payBalance(orderNo, orderType, pwd) : api().payBankCard(orderNo, orderType, pwd, String.valueOf(bankEntity.id)),
                data -> paySuccess(), (code, msg) -> payFails(msg)));
        dialog.show(totalPrice);
    }

    /**
     * Hands the server's string to the SDK: Alipay's payV2 blocks, so it runs on a worker thread and
     * its resultStatus (9000 is paid) comes back on the main thread; WeChat's result comes later, to
     * its own entry screen.
     */
    private void thirdPay(int type, String str) {
        if (type == 4) {
            new Thread(() -> {
                PayResult payResult = new PayResult(new PayTask(view).payV2(str, true));
                view.runOnUiThread(() -> {
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        paySuccess();
                    } else {
                        payFails("支付失败" + payResult.getResultStatus());
                    }
                });
            }).start();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(view, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The server string is parsed as WxEntity, and its fields are copied one to one into
        // PayReq, with packageX filling packageValue.
        WxEntity wxEntity = new Gson().fromJson(str, WxEntity.class);
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = wxEntity.partnerid;
        req.prepayId = wxEntity.prepayid;
        req.packageValue = wxEntity.packageX;
        req.nonceStr = wxEntity.noncestr;
        req.timeStamp = wxEntity.timestamp;
        req.sign = wxEntity.sign;
        api.sendReq(req);
    }

    /**
     * Both outcomes are dropped silently when no listener is set.
     */
    private void paySuccess() {
        if (payClickListener != null) {
            payClickListener.paySuccess();
        }
    }

    private void payFails(String msg) {
        if (payClickListener != null) {
            payClickListener.payFails(msg);
        }
    }
}
