package com.chat.cutepet.presenter.base;

import android.widget.Toast;

import com.chat.cutepet.base.BaseActivity;
import com.chat.cutepet.base.BaseFragment;
import com.chat.cutepet.base.MApplication;
import com.chat.cutepet.utils.network.ApiClient;
import com.chat.cutepet.utils.network.ApiService;
import com.chat.cutepet.utils.network.BaseResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.schedulers.Schedulers;

/**
 *<p>类描述：presenter 的公共部分：持有 view，请求在 io 线程发出，结果回到主线程 </P>
 */
public abstract class BasePresenter<V> implements IBasePresenter {
    public static final int CODE_SUCCESS = 200;
    /** The code a failure callback gets when no answer came. */
    public static final int CODE_NETWORK = -1;
    protected final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    protected ApiService api() {
        return ApiClient.getApi();
    }

    /**
     * Hands data to onSuccess, or shows the server's message (fail).
     */
    protected <T> void request(Observable<BaseResponse<T>> call, Action1<T> onSuccess) {
        request(call, onSuccess, this::fail);
    }

    /**
     * Shows the message; the view's progress or loading, which waited for the answer, goes too.
     */
    protected void fail(Integer code, String msg) {
        Toast.makeText(MApplication.context, msg, Toast.LENGTH_SHORT).show();
        if (view instanceof BaseActivity) {
            ((BaseActivity<?>) view).dismissProgress();
        } else if (view instanceof BaseFragment) {
            ((BaseFragment<?>) view).dismissLoading();
        }
    }

    /**
     * Hands data to onSuccess, or the code and message to onFailure.
     */
    protected <T> void request(Observable<BaseResponse<T>> call, Action1<T> onSuccess, Action2<Integer, String> onFailure) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.code == CODE_SUCCESS) {
                        onSuccess.call(response.data);
                    } else {
                        onFailure.call(response.code, response.msg);
                    }
                }, error -> onFailure.call(CODE_NETWORK, "网络连接失败"));
    }
}
