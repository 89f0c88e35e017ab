/*
 * Shows the user's avatar, nickname and account on this tab, with entries that open the wallet,
 * account verification and about screens. initWidget wires the entries and then asks MinePresenter
 * for the user info. The presenter answers through onGetInfoSuccess, which fills in the header
 * views.
 */
package com.chat.cutepet.ui.fragment;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.contract.MineContract;
import com.chat.cutepet.entity.UserEntity;
import com.chat.cutepet.presenter.MinePresenter;
import com.chat.cutepet.ui.activity.center.AboutActivity;
import com.chat.cutepet.ui.activity.center.AccountAuthActivity;
import com.chat.cutepet.ui.activity.center.WalletActivity;
import com.chat.cutepet.utils.ImageLoaderUtil;

/**
 *<p>类描述：我的：头像、昵称和账号，钱包、账号认证和关于我们的入口 </P>
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.IMineView {

    @Override
    public MinePresenter initPresenter() {
        // The presenter receives this fragment as its view, which is how onGetInfoSuccess gets
        // called back.
        return new MinePresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        getView().findViewById(R.id.lay_wallet).setOnClickListener(v -> startActivity(new Intent(getActivity(), WalletActivity.class)));
        getView().findViewById(R.id.lay_auth).setOnClickListener(v -> startActivity(new Intent(getActivity(), AccountAuthActivity.class)));
        getView().findViewById(R.id.lay_about).setOnClickListener(v -> startActivity(new Intent(getActivity(), AboutActivity.class)));
        // Requested after the listeners are set, so the entries work before any reply arrives.
        getPresenter().getInfo();
    }

    @Override
    public void onGetInfoSuccess(UserEntity entity) {
        // The avatar goes through the user-avatar loader, and the account line is prefixed with
        // its label.
        ImageLoaderUtil.loadImageUser(getActivity(), entity.headImg, (ImageView) getView().findViewById(R.id.header));
        ((TextView) getView().findViewById(R.id.nickname)).setText(entity.nickName);
        ((TextView) getView().findViewById(R.id.account)).setText("账号：" + entity.account);
    }
}
