/*
 * Login screen that passes the trimmed mobile, password and code fields to LoginPresenter. A
 * successful login stores the token and user in LocalConfig, sends the push registration id and
 * opens MainActivity. Any login, code or area failure is shown as a toast.
 */
package com.chat.cutepet.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.cutepet.R;
import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.contract.LoginContract;
import com.chat.cutepet.entity.AreasEntity;
import com.chat.cutepet.entity.LoginEntity;
import com.chat.cutepet.presenter.LoginPresenter;
import com.chat.cutepet.utils.config.LocalConfig;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 *<p>类描述：登录：手机号加密码，或手机号加短信验证码 </P>
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.ILoginView {
    private EditText mobile;
    private EditText password;
    private EditText code;

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public int getResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        code = findViewById(R.id.code);
        findViewById(R.id.send_code).setOnClickListener(v -> getPresenter().sendCode(text(mobile)));
        findViewById(R.id.login_password).setOnClickListener(v -> getPresenter().doPwdLogin(text(mobile), text(password)));
        findViewById(R.id.login_code).setOnClickListener(v -> getPresenter().doLogin(text(mobile), text(code)));
        // Area codes are fetched when the screen opens; only the first one is shown.
        getPresenter().getAreas();
    }

    /**
     * Trims surrounding whitespace, so " 138 " is sent as "138".
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void onSendCodeSuccess() {
        toast("验证码已发送");
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity) {
        // Token and user are stored before MainActivity starts, because MainActivity sends the
        // user back here when LocalConfig has no user info.
        LocalConfig.getInstance().setToken(loginEntity.token);
        LocalConfig.getInstance().setUserInfo(loginEntity.user);
        // Sent after login; the presenter ignores the answer.
        getPresenter().savePushId(JPushInterface.getRegistrationID(this));
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the login screen from the back stack, so back from MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void onLoginFail(int code, String error) {
        toast(error);
    }

    @Override
    public void onGetAreasSuccess(List<AreasEntity> entityList) {
        // An empty list leaves the area label unchanged; otherwise a first code of 1 shows as
        // "+1".
        if (!entityList.isEmpty()) {
            ((TextView) findViewById(R.id.area)).setText("+" + entityList.get(0).code);
        }
    }
}
