/*
 * Presenters hold their screen through a weak reference and send every request through one
 * CompositeDisposable, so detachView both drops the screen and disposes pending subscriptions.
 * request wraps subscribe: the work runs on the io scheduler and results arrive on the main
 * thread. Each callback first dismisses the loading dialog, then the ResponseResult success flag
 * picks which callback runs. attachView must be called before getView returns anything, and
 * callbacks should check isViewAttached, since the weak reference can clear at any time.
 */
package com.torrelix.base.baseaction;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.common.bean.ResponseResult;
import com.torrelix.common.utils.ToastUtils2;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter 基类：attachView 保存界面（弱引用），detachView 断开并取消未完成的请求，界面销毁后不再回调。
 */
public abstract class BaseActionPresenter<V extends BaseActionView> {

    protected WeakReference<V> viewRef;

    /**
     * detachView uses clear rather than dispose, so this container keeps accepting new
     * subscriptions if the presenter is attached again later.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 保存view，并以弱引用持有
     */
    public void attachView(V view) {
        // A second call replaces the reference without clearing the old one.
        viewRef = new WeakReference<>(view);
    }

    /**
     * 断开view引用，取消未完成的请求
     */
    public void detachView() {
        disposables.clear();
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * 当前界面，未绑定或已断开时为 null
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /**
     * 发请求：成功（success 为 true）时交给 onSuccess；服务端返回失败时提示 msg 再执行 onError，
     * 网络出错时提示再执行 onFailure（两者可为 null）。先关闭加载框
     */
    protected <T extends ResponseResult> void request(Observable<T> observable, final Consumer<T> onSuccess, final Runnable onError, final Runnable onFailure) {
        subscribe(observable, result -> {
            LoadingDialog.dismiss();
            // onSuccess must be non-null; only the two failure callbacks are null-checked.
            if (result.isSuccess()) {
                onSuccess.accept(result);
            } else {
                ToastUtils2.show(result.getMsg());
                if (onError != null) {
                    onError.run();
                }
            }
        }, throwable -> {
            LoadingDialog.dismiss();
            ToastUtils2.show("网络开小差了！");
            if (onFailure != null) {
                onFailure.run();
            }
        });
    }

    /**
     * io 线程发请求、主线程回调，detachView 时取消
     */
    protected <T> void subscribe(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }
}
