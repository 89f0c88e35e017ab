/*
 * Runs the checkout screen. It takes the seller groups passed in the intent, shows them with their
 * prices and a delivery address, and picks a payment method from the pay list the presenter loads.
 * It then creates the order and pays for it with the chosen method. initWidget fills the list and
 * the address and asks for the pay list, plus identity data when the first item is marked oversea.
 * The "sure" tap builds a CreateOrderEntity and creates the order. onCreateOrderSuccess then
 * branches on payType to a password dialog, an SMS code dialog, card binding or a third-party SDK.
 * The success callbacks post ShopCarRefreshEvent, open PaySuccessActivity with orderNo and finish.
 * payType, orderNo, bankEntity, payListEntity and createOrderEntity are the state these steps
 * share.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.ConfirmationOrderContract;
import com.chat.cutepet.entity.AddressEntity;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.entity.BankEntity;
import com.chat.cutepet.entity.ConfirmorderEntity;
import com.chat.cutepet.entity.CreateOrderEntity;
import com.chat.cutepet.entity.PayListEntity;
import com.chat.cutepet.entity.PayResult;
import com.chat.cutepet.entity.SessionInfo;
import com.chat.cutepet.entity.WxEntity;
import com.chat.cutepet.event.ShopCarRefreshEvent;
import com.chat.cutepet.event.WePaySuccessEvent;
import com.chat.cutepet.presenter.ConfirmationOrderPresenter;
import com.chat.cutepet.ui.activity.center.AddBankActivity;
import com.chat.cutepet.ui.activity.center.AddressActivity;
import com.chat.cutepet.ui.activity.center.MyAddressActivity;
import com.chat.cutepet.ui.activity.center.RechargeActivity;
import com.chat.cutepet.ui.activity.chat.ChatActivity;
import com.chat.cutepet.ui.activity.chat.DetailedInfoActivity;
import com.chat.cutepet.ui.adapter.ConfirmationOrderAdapter;
import com.chat.cutepet.ui.widget.BankCodeDialog;
import com.chat.cutepet.ui.widget.InformationPopWindow;
import com.chat.cutepet.ui.widget.PayTypePopWindow;
import com.chat.cutepet.ui.widget.PwdPopDialog;
import com.chat.cutepet.ui.widget.StateButton;
import com.chat.cutepet.ui.widget.TipDialog;
import com.chat.cutepet.utils.DoubleClickUtils;
import com.chat.cutepet.utils.ImageLoaderUtil;
import com.chat.cutepet.utils.LiteOrmDBUtil;
import com.chat.cutepet.utils.config.LocalConfig;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单
 */
public class ConfirmationOrderActivity extends BaseActivity<ConfirmationOrderPresenter> implements ConfirmationOrderContract.IConfirmationOrderView {

    /**
     * Intent extra keys. GOODSDEATILS must carry the ConfirmorderEntity that initWidget reads
     * right away. ADDRESSENTITY is the key read from the address chooser's result.
     */
    public final static String GOODSDEATILS = "goodsDeatils";
    public final static String SHOWCHAT = "showChat";
    public final static String ADDRESSENTITY = "addressEntity";
    public final static String ISBYCAR = "isByCar";
    @BindView(R.id.info_list)
    RecyclerView infoList;
    @BindView(R.id.sure)
    StateButton sure;
    /**
     * Seller groups being bought. Every total in this class is the sum, over this list, of each
     * group's totalGoodsPrice plus totalLogisticsPrice, parsed from strings.
     */
    private ConfirmorderEntity confirmorderEntity;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.lay_top_tip)
    LinearLayout layTopTip;
    @BindView(R.id.receive_name)
    TextView receiveName;
    @BindView(R.id.receive_phone)
    TextView receivePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.lay_address_content)
    LinearLayout layAddressContent;
    @BindView(R.id.lay_address)
    LinearLayout layAddress;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.not_balance)
    TextView notBalance;
    @BindView(R.id.recharge)
    TextView recharge;
    @BindView(R.id.next)
    ImageView next;
    @BindView(R.id.lay_payment)
    RelativeLayout layPayment;
    @BindView(R.id.information)
    TextView information;
    @BindView(R.id.lay_information)
    RelativeLayout layInformation;
    /**
     * SMS code dialog for card payment; it is kept so a resend can reuse it instead of opening a
     * new one.
     */
    private BankCodeDialog codePopWindow;
    /**
     * The resend timer handed over by the code dialog; showCodePop restarts it once a new SMS has
     * been sent.
     */
    private CountDownTimer countDownTimer;
    /**
     * Card used by the bank card paths, which send its id; it is set by the pay list default or by
     * the payment chooser.
     */
    private BankEntity bankEntity;
    private PayListEntity payListEntity;
    private AddressEntity addressEntity;
    private CreateOrderEntity createOrderEntity;
    private BalanceEntity balanceEntity;
    private ConfirmationOrderAdapter adapter;
    private int bankId;
    /**
     * Read from the intent and passed through to PaySuccessActivity.
     */
    private boolean isReturn;
    private final int REQUEST_ADDRESS_CHOOSE = 16; // 选择地址回执
    private final int REQUEST_ADDRESS_ADD = 17; // 添加地址回执
    /**
     * Also used when returning from RechargeActivity, so both adding a card and recharging end in
     * a pay list reload.
     */
    private final int REQUEST_ADDRESS_BANK = 18; // 绑定银行卡支付回执
    private boolean showChat;//是否可以展示私聊按钮
    private boolean isByCar;//是否从购物车过来
    /**
     * Set by onCreateOrderSuccess and then used by every pay request and as the "tradeNo" extra of
     * the success screen.
     */
    private String orderNo;
    /**
     * This is a Message.what value, not a request code, so sharing 18 with REQUEST_ADDRESS_BANK
     * causes no clash.
     */
    private final int SDK_PAY_FLAG = 18;
    /**
     * 1 余额
     * 2 银行卡
     * 3 银行卡支付
     * 4 支付宝支付
     * 5 微信支付
     */
    private int payType = 0;
    /**
     * Set when a resend is requested and cleared when the new SMS is sent. While it is set, no
     * further resend request is made, and showCodePop restarts the timer instead of building a new
     * dialog.
     */
    private boolean isAgain = false;

    @Override
    public ConfirmationOrderPresenter initPresenter() {
        return new ConfirmationOrderPresenter(this);
    }

    /**
     * Reads the extras, with showChat and isByCar defaulting to true and isReturn to false. It
     * builds the list and address section and starts the pay list request, plus the identity
     * request when needed.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // Everything below dereferences this entity and its first group and item, so the extra
        // must be present and non-empty.
        confirmorderEntity = (ConfirmorderEntity) getIntent().getSerializableExtra(GOODSDEATILS);
        isReturn = getIntent().getBooleanExtra("isReturn", false);
        showChat = getIntent().getBooleanExtra(SHOWCHAT, true);
        isByCar = getIntent().getBooleanExtra(ISBYCAR, true);
        infoList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConfirmationOrderAdapter(confirmorderEntity.isMyself, showChat);
        infoList.setAdapter(adapter);
        adapter.setNewData(confirmorderEntity.list);
        // When an item count changes, the group's goods total is recomputed from each item's
        // goodsPrice times goodsNum. Example: "12.50" x2 plus "3.00" x1 gives 28.0, stored as
        // "28.00". priceChanged then updates the button and the balance check.
        adapter.setOnPriceChangeListener(position -> {
            double priceTotal = 0;
            for (int i = 0; i < adapter.getData().get(position).goodsCarItemVoList.size(); i++) {
                priceTotal += Double.parseDouble(adapter.getData().get(position).goodsCarItemVoList.get(i).goodsPrice) * adapter.getData().get(position).goodsCarItemVoList.get(i).goodsNum;
            }
            adapter.getData().get(position).totalGoodsPrice = new DecimalFormat("0.00").format(priceTotal);
            adapter.notifyItemChanged(position);
            priceChanged();
        });
        // The message button first asks whether the seller is a friend; onIsFriendSuccess opens
        // either a chat or the profile page.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            //消息按钮点击事件
            getPresenter().isFriend(confirmorderEntity.list.get(position).sellerId, confirmorderEntity.list.get(position));
        });
        // For the user's own goods the tip is shown and the address section hidden. The "sure"
        // handler requires an address only while that section is visible.
        if (confirmorderEntity.isMyself) {
            layTopTip.setVisibility(View.VISIBLE);
            layAddress.setVisibility(View.GONE);
        } else {
            layTopTip.setVisibility(View.GONE);
            layAddress.setVisibility(View.VISIBLE);
        }
        // Assigns and tests in one step, so a prefilled address from the entity becomes the
        // current address.
        if ((addressEntity = confirmorderEntity.userAddress) != null) {
            addAddress.setVisibility(View.GONE);
            layAddressContent.setVisibility(View.VISIBLE);
            receiveName.setText(addressEntity.name);
            receivePhone.setText(addressEntity.mobile);
            // Empty province, city or area parts are skipped, and the street address is appended
            // as is.
            receiveAddress.setText((TextUtils.isEmpty(addressEntity.provinceName) ? "" : addressEntity.provinceName) + (TextUtils.isEmpty(addressEntity.cityName) ? "" : addressEntity.cityName) + (TextUtils.isEmpty(addressEntity.areaName) ? "" : addressEntity.areaName) + addressEntity.address);
        }
        // Created here, before getAuthInfo is requested, so onGetAuthInfoSuccess has an object to
        // write the real name and ID into.
        createOrderEntity = new CreateOrderEntity();
        // Only the first item of the first group is checked to decide whether the whole order
        // needs customs identity data.
        if (confirmorderEntity.list.get(0).goodsCarItemVoList.get(0).isOversea) {
            layTopTip.setVisibility(View.VISIBLE);
            tip.setText("该订单所含商品不支持7天无理由退货");
            getPresenter().getAuthInfo();
        } else {
            layInformation.setVisibility(View.GONE);
        }
        // Sets the button text at once. The balance part is skipped until the pay list has
        // arrived.
        priceChanged();
        getPresenter().getPayList();
    }

    /**
     * Sums all groups into the button text. Example: group A "28.00"+"5.00" and group B
     * "10.00"+"0" give 43.0, shown as "确认支付¥43.00元". If the loaded balance covers the total,
     * balance payment is enabled; otherwise the button is disabled and recharge shown. Both
     * branches set payType to 1, so any price change returns the method to balance.
     */
    private void priceChanged() {
        double priceTotal = 0;
        for (int i = 0; i < confirmorderEntity.list.size(); i++) {
            priceTotal += Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
        }
        sure.setText("确认支付¥" + new DecimalFormat("0.00").format(priceTotal) + "元");
        if (payListEntity == null) return;
        if (Double.parseDouble(payListEntity.balance) >= priceTotal) {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change);
            title.setText("零钱(余额¥" + payListEntity.balance + ")");
            notBalance.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            payType = 1;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change_dark);
            title.setText("零钱(余额¥" + payListEntity.balance + ")");
            notBalance.setVisibility(View.VISIBLE);
            recharge.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            payType = 1;
            sure.setClickable(false);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @OnClick({R.id.sure, R.id.lay_address, R.id.lay_information, R.id.lay_payment, R.id.recharge})
    public void onViewClicked(View view) {
        double priceTotal = 0;
        switch (view.getId()) {
            case R.id.sure:
                // Drops a second tap that comes too soon, so one order is not created twice.
                if (DoubleClickUtils.isDouble()) return;
                // payType is 0 only when onGetPayListSuccess found no usable method.
                if (payType == 0) {
                    toast("余额不足");
                    return;
                }
                if (layAddress.getVisibility() == View.VISIBLE && addressEntity == null) {
                    toast("请选择收货地址");
                    return;
                }
                //跨境商品需要实名认证
                if (TextUtils.isEmpty(createOrderEntity.realName) && confirmorderEntity.list.get(0).goodsCarItemVoList.get(0).isOversea) {
                    toast("请填写身份信息");
                    return;
                }
                // The progress dialog stays up until onCreateOrderSuccess dismisses it.
                showProgress("正在发起支付，请稍等");
                // Rebuilt on each tap so that repeated attempts do not pile up items.
                createOrderEntity.carList = new ArrayList<>();
                // Flattens every item of every group into one CarListBean, summing the order total
                // in the same pass.
                for (int i = 0; i < confirmorderEntity.list.size(); i++) {
                    priceTotal += Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
                    for (int j = 0; j < confirmorderEntity.list.get(i).goodsCarItemVoList.size(); j++) {
                        CreateOrderEntity.CarListBean carListBean = new CreateOrderEntity.CarListBean();
                        carListBean.goodsId = confirmorderEntity.list.get(i).goodsCarItemVoList.get(j).goodsId;
                        carListBean.goodsNum = confirmorderEntity.list.get(i).goodsCarItemVoList.get(j).goodsNum;
                        carListBean.specId = confirmorderEntity.list.get(i).goodsCarItemVoList.get(j).specId;
                        carListBean.id = confirmorderEntity.list.get(i).goodsCarItemVoList.get(j).id;
                        createOrderEntity.carList.add(carListBean);
                    }
                }
                // Own-goods orders have no address, so an empty id is sent.
                createOrderEntity.userAddressId = addressEntity == null ? "" : addressEntity.id;
                // Only the cart path sends totalPrice, formatted like the button, e.g. 43.0 as
                // "43.00".
                if (isByCar) {
                    createOrderEntity.totalPrice = new DecimalFormat("0.00").format(priceTotal);
                    getPresenter().doCreateOrderByCar(createOrderEntity);
                } else {
                    getPresenter().doCreateOrder(createOrderEntity);
                }
                break;
            // The chooser's type codes 1 to 5 match payType; chosenBank is used only for type 2.
            case R.id.lay_payment:
                PayTypePopWindow window = new PayTypePopWindow(this);
                window.setOnDialogClickListener((type, chosenBank) -> {
                    switch (type) {
                        case 1:
                            payType = 1;
                            img.setImageResource(R.mipmap.ic_change);
                            title.setText("零钱(余额¥" + payListEntity.balance + ")");
                            break;
                        case 2:
                            payType = 2;
                            ImageLoaderUtil.loadLocalImage(this, chosenBank.bankLogo, img);
                            title.setText(chosenBank.bankName + "(" + chosenBank.bankNo + ")");
                            bankEntity = chosenBank;
                            break;
                        case 3:
                            payType = 3;
                            img.setImageResource(R.mipmap.ic_bank_deflut);
                            title.setText("银行卡支付");
                            break;
                        case 4:
                            payType = 4;
                            img.setImageResource(R.mipmap.ic_alipay);
                            title.setText("支付宝支付");
                            break;
                        case 5:
                            payType = 5;
                            img.setImageResource(R.mipmap.ic_wechat_small);
                            title.setText("微信支付");
                            break;
                    }
                });
                // Recomputes the total so the chooser knows whether balance covers it. This needs
                // payListEntity to be loaded, since its balance is parsed here.
                for (int i = 0; i < confirmorderEntity.list.size(); i++) {
                    priceTotal += Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
                }
                window.show(layPayment, getWindow(), payListEntity, Double.parseDouble(payListEntity.balance) >= priceTotal, false, payType);
                break;
            // Recharge needs a bound card. With none, the user is asked to add one first. Both
            // routes use REQUEST_ADDRESS_BANK, so the pay list reloads on return.
            case R.id.recharge:
                TipDialog tipDialog = new TipDialog(this);
                tipDialog.setOnDialogClickListener(() -> {
                    if (payListEntity.bankList == null || payListEntity.bankList.size() == 0) {
                        TipDialog addBankDialog = new TipDialog(this);
                        addBankDialog.setOnDialogClickListener(() -> {
                            startActivityForResult(new Intent(this, AddBankActivity.class), REQUEST_ADDRESS_BANK);
                            addBankDialog.dismiss();
                        });
                        addBankDialog.show("提示", "请先添加银行卡", "暂不", "立即添加");
                        return;
                    }
                    startActivityForResult(new Intent(this, RechargeActivity.class), REQUEST_ADDRESS_BANK);
                });
                tipDialog.show("提示", "零钱余额不足、请先充值", "取消", "充值");
                break;
            // With an address, the chooser opens with the current id; without one, the add screen
            // opens and its result triggers getMyAddress.
            case R.id.lay_address:
                if (addressEntity != null) {
                    Intent intent = new Intent(this, MyAddressActivity.class);
                    intent.putExtra("isChoice", true);
                    intent.putExtra("addressId", addressEntity.id);
                    startActivityForResult(intent, REQUEST_ADDRESS_CHOOSE);
                } else {
                    Intent intent = new Intent(this, AddressActivity.class);
                    intent.putExtra("isChoice", true);
                    startActivityForResult(intent, REQUEST_ADDRESS_ADD);
                }
                break;

            // The popup opens with the current name and ID. Saving writes both into
            // createOrderEntity and the summary line.
            case R.id.lay_information:
                InformationPopWindow informationPopWindow = new InformationPopWindow(this);
                informationPopWindow.setOnSaveClickListener((realName, idCard) -> {
                    createOrderEntity.realName = realName;
                    createOrderEntity.idCard = idCard;
                    information.setText(realName + "(" + idCard + ")");
                });
                informationPopWindow.show(layInformation, getWindow(), createOrderEntity.realName, createOrderEntity.idCard);
                break;
        }
    }

    /**
     * Keeps orderNo for all later calls and hides the order progress. It then starts the payment
     * that matches payType, showing the same two-decimal total as the button.
     */
    @Override
    public void onCreateOrderSuccess(String orderNo) {
        this.orderNo = orderNo;
        dismissProgress();
        double price = 0;
        for (int i = 0; i < confirmorderEntity.list.size(); i++) {
            price += Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
        }
        switch (payType) {
            case 1://余额
                PwdPopDialog dialog = new PwdPopDialog(this);
                // Shown as "0.00", like the button: a total of 48.5 is shown as "48.50".
                dialog.show(new DecimalFormat("0.00").format(price));
                dialog.setOnCodeClickListener(pwd -> {
                    getPresenter().doPayBalance(orderNo, pwd);
                });
                break;
            case 2://银行卡
                // Cards without SMS are paid with a password. Otherwise an SMS is requested, and
                // onSendBankMsgSuccess opens the code dialog.
                if (!payListEntity.bankListHasSms) {
                    PwdPopDialog cardPwdDialog = new PwdPopDialog(this);
                    cardPwdDialog.show(new DecimalFormat("0.00").format(price));
                    cardPwdDialog.setOnCodeClickListener(pwd -> {
                        showProgress("发起支付中...");
                        getPresenter().dealBankCardPay(orderNo, pwd, bankEntity.id + "");
                    });
                } else {
                    getPresenter().sendBankMsg(orderNo, bankEntity.id + "");
                }
                break;
            case 3://银行卡支付
                // Binds a card to pay with; the pay list is reloaded when it returns.
                startActivityForResult(new Intent(this, AddBankActivity.class), REQUEST_ADDRESS_BANK);
                break;
            case 4://支付宝
                // The channel name selects the payment data the server returns. onThirdPaySuccess
                // branches on payType again to use it.
                getPresenter().thirdPay(orderNo, "aliSdkPay");
                break;
            case 5://微信支付
                getPresenter().thirdPay(orderNo, "wxPay");
                break;
        }
    }

    /**
     * Serves both the first SMS and a resend. A resend (isAgain with an existing dialog) only
     * restarts the dialog's timer; otherwise a new dialog is built.
     */
    private void showCodePop() {
        if (isAgain && codePopWindow != null) {
            countDownTimer.start();
            isAgain = false;
            return;
        }
        codePopWindow = new BankCodeDialog(this);
        codePopWindow.setOnCodeClickListener(new BankCodeDialog.OnCodeClickListener() {
            @Override
            public void againClick(TextView textView, CountDownTimer countDownTimer) {
                // Stores the dialog's own timer and flags the resend before asking for a new SMS;
                // that request's success comes back into showCodePop.
                if (!isAgain) {
                    isAgain = true;
                    ConfirmationOrderActivity.this.countDownTimer = countDownTimer;
                    getPresenter().sendBankMsg(orderNo, bankEntity.id + "");
                }
            }

            @Override
            public void finishClick(String code) {
                // Clears the typed code so a failed attempt starts empty. On success,
                // onBankCardPaySuccess dismisses the dialog.
                showProgress("支付中，请稍等");
                codePopWindow.clearCode();
                getPresenter().smsBankCardPay(orderNo, code, bankEntity.id + "");
            }
        });
        codePopWindow.show(true, bankEntity.verifyCodeHintMsg);
    }

    /**
     * Balance payment done: the cart is told to refresh, the success screen opens with the order
     * number, and this screen closes.
     */
    @Override
    public void onPayBalanceSuccess() {
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("tradeNo", orderNo);
        startActivity(intent);
        finish();
    }

    /**
     * A friend opens a chat, reusing the stored direct session for sellerId or inserting a new one
     * tied to the current user. A non-friend opens the profile page with the seller's uid.
     */
    @Override
    public void onIsFriendSuccess(boolean isFriend, ConfirmorderEntity.ListBean data) {
        if (isFriend) {
            SessionInfo sessionInfo = LiteOrmDBUtil.getSessionInfo(data.sellerId, 0);
            if (sessionInfo == null) {
                sessionInfo = new SessionInfo();
                sessionInfo.toId = data.sellerId;
                sessionInfo.header = data.sellerHeadImg;
                sessionInfo.name = data.sellerName;
                sessionInfo.sessionType = 0;
                sessionInfo.latelyTime = System.currentTimeMillis();
                sessionInfo.userId = LocalConfig.getInstance().getUserInfo().id;
                LiteOrmDBUtil.insert(sessionInfo);
            }
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("sessionInfo", sessionInfo);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DetailedInfoActivity.class);
            intent.putExtra("firendId", data.uid);
            intent.putExtra("addType", "market");
            startActivity(intent);
        }
    }

    /**
     * Same balance check as priceChanged, but against a fresh BalanceEntity, which is also kept.
     */
    @Override
    public void onGetBalanceSuccess(BalanceEntity balanceEntity) {
        this.balanceEntity = balanceEntity;
        double price = 0;
        for (int i = 0; i < confirmorderEntity.list.size(); i++) {
            price += Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
        }
        if (Double.parseDouble(balanceEntity.balance) >= price) {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change);
            title.setText("零钱(余额¥" + balanceEntity.balance + ")");
            notBalance.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            payType = 1;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change_dark);
            title.setText("零钱(余额¥" + balanceEntity.balance + ")");
            notBalance.setVisibility(View.VISIBLE);
            recharge.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            payType = 1;
            sure.setClickable(false);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Picks the default method in a fixed order: balance if it covers the total, then the first
     * bound card, then the Alipay SDK, then WeChat Pay. If none applies, payType becomes 0 and the
     * button is disabled. Example: balance "20.00", total 43.00 and one bound card give payType 2
     * with that card.
     */
    @Override
    public void onGetPayListSuccess(PayListEntity payListEntity) {
        this.payListEntity = payListEntity;
        double price = 0;
        for (int i = 0; i < confirmorderEntity.list.size(); i++) {
            price += Double.parseDouble(confirmorderEntity.list.get(i).totalGoodsPrice) + Double.parseDouble(confirmorderEntity.list.get(i).totalLogisticsPrice);
        }
        if (Double.parseDouble(payListEntity.balance) >= price) {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change);
            title.setText("零钱(余额¥" + payListEntity.balance + ")");
            notBalance.setVisibility(View.GONE);
            recharge.setVisibility(View.GONE);
            next.setVisibility(View.VISIBLE);
            payType = 1;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (payListEntity.bankList != null && payListEntity.bankList.size() > 0) {
            layPayment.setVisibility(View.VISIBLE);
            ImageLoaderUtil.loadLocalImage(this, payListEntity.bankList.get(0).bankLogo, img);
            title.setText(payListEntity.bankList.get(0).bankName + "(" + payListEntity.bankList.get(0).bankNo + ")");
            payType = 2;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
            bankEntity = payListEntity.bankList.get(0);
        } else if (payListEntity.aliSdkPay) {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_alipay);
            title.setText("支付宝支付");
            payType = 4;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else if (payListEntity.wxPay) {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_wechat_small);
            title.setText("微信支付");
            payType = 5;
            sure.setClickable(true);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimary));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } else {
            layPayment.setVisibility(View.VISIBLE);
            img.setImageResource(R.mipmap.ic_change_dark);
            title.setText("零钱(余额¥" + payListEntity.balance + ")");
            notBalance.setVisibility(View.VISIBLE);
            recharge.setVisibility(View.VISIBLE);
            next.setVisibility(View.GONE);
            payType = 0;
            sure.setClickable(false);
            sure.setNormalBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
            sure.setPressedBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onCreateBankCardOrderSuccess() {
        // Only hides the progress dialog.
        dismissProgress();
    }

    @Override
    public void onSendBankMsgSuccess() {
        // Reached after both the first SMS request and a resend; showCodePop tells them apart
        // through isAgain.
        showCodePop();
    }

    /**
     * Success of the password card payment.
     */
    @Override
    public void onDealBankCardPaySuccess() {
        dismissProgress();
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("tradeNo", orderNo);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    /**
     * Success of the SMS card payment; the code dialog is closed and dropped so a later attempt
     * builds a fresh one.
     */
    @Override
    public void onBankCardPaySuccess() {
        dismissProgress();
        if (codePopWindow != null) {
            codePopWindow.dismiss();
            codePopWindow = null;
        }
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("tradeNo", orderNo);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    /**
     * str holds the order data from the server, used as an Alipay order string for payType 4 and
     * parsed as JSON for WeChat otherwise.
     */
    @Override
    public void onThirdPaySuccess(String str) {
        if (payType == 4) {
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(ConfirmationOrderActivity.this);
                // payV2 blocks until the user finishes, so it runs off the main thread. Its result
                // map goes to the handler, which was created on the main thread and so runs there.
                Map<String, String> result = alipay.payV2(str, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            //调起微信支付
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Copies the server's signed fields into the request. The outcome is not returned
            // here; this screen finishes when a WePaySuccessEvent arrives.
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
    }

    /**
     * Runs on the main thread for each WePaySuccessEvent, which only reaches this activity while
     * it is registered on EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WePaySuccessEvent(WePaySuccessEvent event) {
        EventBus.getDefault().post(new ShopCarRefreshEvent());
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("tradeNo", orderNo);
        intent.putExtra("isReturn", isReturn);
        startActivity(intent);
        finish();
    }

    /**
     * Shown only for oversea orders. A verified user gets name and ID prefilled, which lets the
     * identity check on "sure" pass.
     */
    @Override
    public void onGetAuthInfoSuccess(BalanceEntity entity) {
        layInformation.setVisibility(View.VISIBLE);
        if (entity.isRealNameAuth) {
            createOrderEntity.realName = entity.realName;
            createOrderEntity.idCard = entity.idCard;
            information.setText(entity.realName + "(" + entity.idCard + ")");
        } else {
            information.setText("请填写身份信息，用于海关清关");
        }
    }

    /**
     * Called after adding an address. The loop does not stop at a match, so the last default in
     * the list wins, else the first entry. An empty or null list leaves the screen unchanged.
     */
    @Override
    public void onGetAddressSuccess(List<AddressEntity> list) {
        if (list != null && list.size() > 0) {
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).isDefault)
                    addressEntity = list.get(k);
            }
            if (addressEntity == null)
                addressEntity = list.get(0);
            addAddress.setVisibility(View.GONE);
            layAddressContent.setVisibility(View.VISIBLE);
            receiveName.setText(addressEntity.name);
            receivePhone.setText(addressEntity.mobile);
            receiveAddress.setText((TextUtils.isEmpty(addressEntity.provinceName) ? "" : addressEntity.provinceName) + (TextUtils.isEmpty(addressEntity.cityName) ? "" : addressEntity.cityName) + (TextUtils.isEmpty(addressEntity.areaName) ? "" : addressEntity.areaName) + addressEntity.address);
        }
    }

    /**
     * A chosen address updates the section, and a null result resets it to the add prompt. An
     * added address triggers a reload, and a card or recharge result reloads the pay list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS_CHOOSE && resultCode == RESULT_OK) {
            addressEntity = (AddressEntity) data.getSerializableExtra(ADDRESSENTITY);
            if (addressEntity != null) {
                addAddress.setVisibility(View.GONE);
                layAddressContent.setVisibility(View.VISIBLE);
                receiveName.setText(addressEntity.name);
                receivePhone.setText(addressEntity.mobile);
                receiveAddress.setText((TextUtils.isEmpty(addressEntity.provinceName) ? "" : addressEntity.provinceName) + (TextUtils.isEmpty(addressEntity.cityName) ? "" : addressEntity.cityName) + (TextUtils.isEmpty(addressEntity.areaName) ? "" : addressEntity.areaName) + addressEntity.address);
            } else {
                addAddress.setVisibility(View.VISIBLE);
                layAddressContent.setVisibility(View.GONE);
                receiveName.setText("");
                receivePhone.setText("");
                receiveAddress.setText("");
            }
        } else if (requestCode == REQUEST_ADDRESS_ADD && resultCode == RESULT_OK) {
            getPresenter().getMyAddress();
        } else if (requestCode == REQUEST_ADDRESS_BANK && resultCode == RESULT_OK) {
            // Reloads the pay list so a newly bound card or a recharged balance can become the
            // default method.
            getPresenter().getPayList();
        }
    }

    /**
     * Receives the Alipay result posted by the pay thread in onThirdPaySuccess.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new ShopCarRefreshEvent());
                        Intent intent = new Intent(ConfirmationOrderActivity.this, PaySuccessActivity.class);
                        intent.putExtra("tradeNo", orderNo);
                        intent.putExtra("isReturn", isReturn);
                        startActivity(intent);
                        finish();
                    } else {
                        toast("支付失败" + resultStatus);
                    }
                }
            }
        }
    };

    @Override
    public int getResId() {
        return R.layout.activity_confirmation_order;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onAliPayH5Success(String str) {

    }
}
