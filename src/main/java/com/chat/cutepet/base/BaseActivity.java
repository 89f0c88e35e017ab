/*
 * Base for the app's screens. onCreate registers the activity with MApplication, inflates the
 * layout from getResId, binds ButterKnife views, builds the presenter, subscribes to EventBus if
 * asked, sets light-status-bar mode, and then calls initWidget. onDestroy undoes these steps in
 * reverse. Subclasses steer it through overridable hooks, and all of them share one progress
 * dialog held in a field.
 */
package com.chat.cutepet.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.chat.cutepet.presenter.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 *<p>类描述：Activity 基类：布局、ButterKnife、presenter、EventBus 和加载框 </P>
 */
public abstract class BaseActivity<P extends IBasePresenter> extends AppCompatActivity {
    private P presenter;
    private ProgressDialog progressDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MApplication.addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getResId());
        ButterKnife.bind(this);
        // This cast is unchecked: with the default initPresenter it stores null, and a presenter
        // of the wrong type only fails where it is used as P.
        presenter = (P) initPresenter();
        if (isRegisterEvent()) {
            EventBus.getDefault().register(this);
        }
        if (isStatusBarDarkMode()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        initWidget();
    }

    public abstract int getResId();

    public IBasePresenter initPresenter() {
        return null;
    }

    public P getPresenter() {
        return presenter;
    }

    public void initWidget() {
    }

    public boolean isRegisterEvent() {
        return false;
    }

    public boolean isStatusBarDarkMode() {
        return true;
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        showProgress(null);
    }

    public void dismissLoading() {
        dismissProgress();
    }

    public void showProgress(String msg) {
        dismissProgress();
        progressDialog = ProgressDialog.show(this, null, msg);
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        // This must get the same answer as the check in onCreate, so that subscribing and
        // unsubscribing pair up.
        if (isRegisterEvent()) {
            EventBus.getDefault().unregister(this);
        }
        MApplication.removeActivity(this);
        super.onDestroy();
    }
}
