/*
 * Wallet screen that requests the balance once its views are set up and writes the returned
 * balance text into the balance label. The details row opens ChangeDetailsActivity, and back
 * finishes the screen.
 */
package com.chat.cutepet.ui.activity.center;

import android.content.Intent;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.WalletContract;
import com.chat.cutepet.entity.BalanceEntity;
import com.chat.cutepet.presenter.WalletPresenter;

/**
 *<p>类描述：我的钱包：余额和零钱明细 </P>
 */
public class WalletActivity extends BaseActivity<WalletPresenter> implements WalletContract.IWalletView {

    @Override
    public WalletPresenter initPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.lay_details).setOnClickListener(v -> startActivity(new Intent(this, ChangeDetailsActivity.class)));
        // Requested after the click handlers are set; the answer arrives on the main thread and
        // fills the label.
        getPresenter().doGetBalance();
    }

    @Override
    public void onGetBalanceSuccess(BalanceEntity entity) {
        ((TextView) findViewById(R.id.balance)).setText(entity.balance);
    }
}
