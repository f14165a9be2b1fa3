package com.torrelix.operation.presenter;

import android.support.v4.app.Fragment;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.operation.view.iview.ComprehensiveView;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 综合能源站首页数据
 */
public class ComprehensivePresenter extends BaseActionPresenter<ComprehensiveView> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 有电站时 onDataLoaded，没有电站时 onEmptyData，网络出错时 onNoNetwork
     *
     * @param showLoading 是否显示加载框（view 为首页 Fragment）
     */
    public void requestData(final ComprehensiveView view, boolean showLoading) {
        if (showLoading) {
            LoadingDialog.show(((Fragment) view).getActivity());
        }
        disposables.add(ServiceFactory.getInstance().create(HomeApi.class).requestData(new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LoadingDialog.dismiss();
                    if (!result.isSuccess()) {
                        ToastUtils2.show(result.getMsg());
                    } else if (result.data == null || result.data.items == null || result.data.items.isEmpty()) {
                        view.onEmptyData();
                    } else {
                        view.onDataLoaded(result);
                    }
                }, throwable -> {
                    LoadingDialog.dismiss();
                    view.onNoNetwork();
                }));
    }

    @Override
    public void detachView() {
        super.detachView();
        disposables.clear();
    }
}
