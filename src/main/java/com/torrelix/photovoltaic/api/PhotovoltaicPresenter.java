package com.torrelix.photovoltaic.api;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.common.bean.ResponseResult;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.common.utils.ToastUtils2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 光伏各界面 Presenter 的公共部分：发请求、关闭加载框、失败时提示，界面断开时取消未完成的请求
 */
public abstract class PhotovoltaicPresenter<V extends BaseActionView> extends BaseActionPresenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    protected PhotovoltaicApi api() {
        return ServiceFactory.getInstance().create(PhotovoltaicApi.class);
    }

    /**
     * 成功（success 为 true）时交给 onSuccess；服务端返回失败或网络出错时提示，再执行 onError（可为 null）
     */
    protected <T extends ResponseResult> void request(Observable<T> observable, final Consumer<T> onSuccess, final Runnable onError) {
        disposables.add(observable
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
                    if (onError != null) {
                        onError.run();
                    }
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }
}
