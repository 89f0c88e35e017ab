/*
 * Fragment counterpart of BaseActivity. onCreateView inflates getResId's layout without attaching
 * it to the container, binds ButterKnife views to it and builds the presenter; onViewCreated then
 * calls initWidget, so widgets and presenter already exist there. It keeps one loading dialog at a
 * time and does no EventBus handling.
 */
package com.chat.cutepet.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.chat.cutepet.presenter.base.IBasePresenter;

/**
 *<p>类描述：Fragment 基类：布局、ButterKnife、presenter 和加载框 </P>
 */
public abstract class BaseFragment<P extends IBasePresenter> extends Fragment {
    private P presenter;
    private ProgressDialog loadingDialog;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getResId(), container, false);
        ButterKnife.bind(this, view);
        presenter = (P) initPresenter();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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

    public void toast(String msg) {
        // This uses getActivity as its context, so it needs the fragment to be attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // Dismissing first keeps a second call from leaving an earlier dialog shown with no
        // reference left to close it.
        dismissLoading();
        loadingDialog = ProgressDialog.show(getActivity(), null, null);
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
