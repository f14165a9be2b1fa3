/*
 * Handles the result of each network call as an RxJava Observer. onSubscribe may show a progress
 * dialog, onNext casts the emitted item to T and passes it to handleResponse, and onError turns
 * the failure type into a toast. Both handleResponse and onError dismiss the dialog first, so it
 * closes on either path. A successful body goes to the subclass's onSuccess. For any other body,
 * code 1011 first clears the stored login data and opens LoginActivity, and then the response
 * message is shown. Subclasses supply only onSuccess and rely on the Activity given to the
 * constructor for the dialog, navigation and logout.
 */
package com.torrelix.operation.common.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torrelix.operation.R;
import com.torrelix.operation.common.util.ConfigLoader;
import com.torrelix.operation.common.util.ProgressDialogHelper;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.common.util.ToastUtils;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.module.login.view.activity.LoginActivity;
import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Description: 网络请求公共回调
 */
public abstract class ResponseSubscriber<T extends BaseResponseInfo> implements Observer {

    /**
     * Read only in showLoadingIfNeeded; while it is false, subscribing creates no dialog.
     */
    private boolean loadingEnabled = false; //是否加载进度框
    private boolean isCanceled = false; //Subscription是否已取消
    /**
     * Set only in showLoading and null until then, which is why dismissLoading checks for null.
     */
    private ProgressDialogHelper loadingDialog; //进度对话框
    /**
     * Hosts the dialog and the login navigation; handleTokenExpired casts it to BaseActivity, so a
     * 1011 response needs a BaseActivity here.
     */
    private Activity activity;

    public ResponseSubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        showLoadingIfNeeded();
    }

    @Override
    public void onNext(Object obj) {
        // The cast to T is unchecked, so the Observable has to emit a BaseResponseInfo subtype for
        // handleResponse to call isSuccess on it.
        this.handleResponse((T) obj);
    }

    /**
     * 请求成功时调用
     */
    public abstract void onSuccess(T t);

    /**
     * 请求返回处理显示【注意】只在这一个地方调用了onSuccess
     */
    public void handleResponse(T t) {
        // Dismissed before branching, so the dialog closes whether onSuccess runs or the error
        // message is shown.
        hideLoading();

        if (t.isSuccess()) {
            // Exceptions thrown by the subclass's onSuccess are caught and printed here, so they
            // never reach onError and no error toast appears for them.
            try {
                onSuccess(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Runs before showResponseMessage, so on code 1011 the login screen is already started
            // when the message logic runs.
            handleTokenExpired(t);

            try {
                showResponseMessage(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回码为1011时清除登录信息并跳转到登录界面
     */
    private void handleTokenExpired(T t) {
        if (t.getCode() == 1011) {
            ConfigLoader.getInstance().logout((BaseActivity) activity);
            SpUtils.remove("token");
            SpUtils.remove("open_id");
            SpUtils.remove("userName");
            SpUtils.remove("tags");
            SpUtils.remove("companyName");
            SpUtils.remove("imgUrl");
            SpUtils.remove("go_type");

            // finish() removes the current Activity, so pressing back from LoginActivity does not
            // return to it.
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The checks run in order and the first match wins. A SocketTimeoutException is an
        // InterruptedIOException, so it gives CONNECT_TIMEOUT. A Retrofit HttpException, raised
        // for a non-2xx status, gives BAD_NETWORK.
        hideLoading();
        if (e instanceof HttpException) {
            showErrorToast(ErrorType.BAD_NETWORK);
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            showErrorToast(ErrorType.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            showErrorToast(ErrorType.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            showErrorToast(ErrorType.PARSE_ERROR);
        } else {
            showErrorToast(ErrorType.UNKNOWN_ERROR);
        }
    }

    /**
     * Left empty because handleResponse has already dismissed the dialog for the item.
     */
    @Override
    public void onComplete() {
    }

    /**
     * 根据返回结果显示信息
     */
    public void showResponseMessage(T t) {
        // Examples: an empty msg shows the generic response_return_error toast even for code 1011.
        // Msg "fail" with code 500 shows "fail". Msg "fail" with code 1011 shows nothing, because
        // handleTokenExpired has already moved to login.
        String message = t.getMsg();

        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(R.string.response_return_error);
        } else if (t.getCode() != 1011) {
            ToastUtils.showToast(message);  // 结果不是1011时显示返回的message
        }
    }

    public enum ErrorType {
        /** 解析错误 */
        PARSE_ERROR,
        /** 请求错误 */
        BAD_NETWORK,
        /** 连接错误 */
        CONNECT_ERROR,
        /** 连接超时 */
        CONNECT_TIMEOUT,
        /** 未知错误 */
        UNKNOWN_ERROR,
    }

    /**
     * UNKNOWN_ERROR shares its branch with default, so any value without its own case still shows
     * unknown_error.
     */
    private void showErrorToast(ErrorType errorType) {
        switch (errorType) {
            case PARSE_ERROR:
                ToastUtils.showToast(R.string.parse_error);
                break;
            case BAD_NETWORK:
                ToastUtils.showToast(R.string.bad_network);
                break;
            case CONNECT_ERROR:
                ToastUtils.showToast(R.string.connect_error);
                break;
            case CONNECT_TIMEOUT:
                ToastUtils.showToast(R.string.connect_timeout);
                break;
            case UNKNOWN_ERROR:
            default:
                ToastUtils.showToast(R.string.unknown_error);
                break;
        }
    }

    private void showLoadingIfNeeded() {
        if (loadingEnabled) {
            this.showLoading();
        }
    }

    private void hideLoading() {
        this.dismissLoading();
    }

    private void showLoading() {
        // A new helper is made on each call, and only the latest one is kept for dismissLoading.
        loadingDialog = new ProgressDialogHelper();
        loadingDialog.show(activity, "Loading...");
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
