/*
 * Shows the result of a payment identified by a trade number, and keeps asking the presenter for
 * its status while the trade is still pending. initWidget reads the trade number from the intent
 * and makes the first request. Each reply arrives in onGetOrderStatusSuccess, which fills the
 * receipt fields from the first reply only and sets the icon and tip from the status. For pending
 * states it schedules the shared runnable to ask again a second later. num, handler and runnable
 * are shared across these callbacks, onDestroy drops any queued request, and the two buttons open
 * order details or close the market screens.
 */
package com.chat.cutepet.ui.activity.market;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.contract.PaySuccessContract;
import com.chat.cutepet.entity.PaySuccessEntity;
import com.chat.cutepet.presenter.PaySuccessPresenter;
import com.chat.cutepet.presenter.base.IBasePresenter;
import com.chat.cutepet.ui.activity.center.MyBuyActivity;
import com.chat.cutepet.ui.activity.center.OrderDetailsActivity;
import com.chat.cutepet.utils.DoubleClickUtils;

/**
 *<p>类描述：支付订单 </P>
 */
public class PaySuccessActivity extends BaseActivity<PaySuccessPresenter> implements PaySuccessContract.IPaySuccessView {
    /**
     * Intent extra keys read in initWidget; callers must put the trade number under TRADENO.
     */
    public static final String TRADENO  ="tradeNo";
    public static final String ISRETURN  ="isReturn";

    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.return_market)
    TextView returnMarket;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.details)
    TextView details;
    /**
     * Holds the latest status reply; it is null until the first reply arrives and is read by the
     * details click.
     */
    private PaySuccessEntity orderEntity;
    private String tradeNo;
    private boolean isReturn;

    @Override
    public IBasePresenter initPresenter() {
        return new PaySuccessPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        tradeNo=getIntent().getStringExtra(TRADENO);
        isReturn=getIntent().getBooleanExtra(ISRETURN,false);
        getPresenter().getOrderStatus(tradeNo);
    }

    /**
     * Counts status replies received; a value of 1 marks the first reply, and the count also caps
     * polling.
     */
    private int num=0;

    @OnClick({R.id.details, R.id.return_market})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details:
                if(DoubleClickUtils.isDouble()){
                    return;
                }
                // An order number of "-1" opens the purchase list instead of a single order's
                // details.
                if(TextUtils.equals(orderEntity.orderNo,"-1")){
                    startActivity(new Intent(this, MyBuyActivity.class));
                }else {
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("orderNo", orderEntity.orderNo);
                    startActivity(intent);
                }
                break;
            case R.id.return_market:
                // Asks MApplication to finish the cart, goods and shop screens before closing this
                // one, so going back does not land on them.
                MApplication.finishActivity(ShopCarActivity.class);
                MApplication.finishActivity(GoodsDetailsActivity.class);
                MApplication.finishActivity(ShopDetailsActivity.class);
                finish();
                break;
        }
    }

    /**
     * The Handler is created on the thread that builds the activity, so the posted runnable runs
     * there too; it re-requests the status for the same tradeNo.
     */
    private Handler handler=new Handler();
    private Runnable runnable =new Runnable() {
        @Override
        public void run() {
            getPresenter().getOrderStatus(tradeNo);
        }
    };
    @Override
    public void onGetOrderStatusSuccess(PaySuccessEntity entity) {
        orderEntity=entity;
        num++;
        // Receipt fields are set only from the first reply; later polls change just the icon, the
        // tip and the details button.
        if(num==1){
            goodsPrice.setText("¥"+entity.tradePrice);
            type.setText(entity.payTypeText);
            orderNo.setText(entity.tradeNo);
            time.setText(entity.payTime);
        }

        // Example: "hangUp" replies at num 1 to 14 each schedule another request after 1000 ms; at
        // num 15 nothing is scheduled and the screen stays in the paying state. A status not
        // listed leaves the views unchanged.
        switch (entity.tradeStatus){
            case "newCreate":
            case "hangUp":
                icon.setImageResource(R.mipmap.ic_transfer_confirmed);
                tip.setText("支付中...");
                details.setVisibility(View.GONE);
                // keep polling the order status, at most 15 times
                if(num<15){
                    handler.postDelayed(runnable,1000);
                }
                break;
            case "complete":
                icon.setImageResource(R.mipmap.ic_success);
                tip.setText("支付成功");
                details.setVisibility(View.VISIBLE);
                break;
            case "error":
                icon.setImageResource(R.mipmap.ic_fail);
                tip.setText("支付失败");
                details.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A poll still waiting would call the presenter and views of the closed screen.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
