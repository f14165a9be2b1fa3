package com.torrelix.message.presenter;

import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.common.bean.ResponseResult;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.message.api.MessageApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息各 Presenter 发请求的公共部分：成功交给 onSuccess；服务端返回失败时提示 msg 再执行 onError，
 * 网络出错时提示再执行 onFailure（两者可为 null）。界面断开（clear）时取消未完成的请求
 */
class MessageRequest {

    private final CompositeDisposable disposables = new CompositeDisposable();

    static MessageApi api() {
        return ServiceFactory.getInstance().create(MessageApi.class);
    }

    <T extends ResponseResult> void request(Observable<T> observable, final Consumer<T> onSuccess, final Runnable onError, final Runnable onFailure) {
        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadingDialog.dismiss();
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
        disposables.add(disposable);
    }

    void clear() {
        disposables.clear();
    }
}
