/*
 * Loads the station list for daily reports with an empty request body and passes it to the
 * attached ListDataView, or shows a toast and an empty list on failure.
 */
package com.torrelix.daily.presenter;

import com.torrelix.base.baseaction.BasePresenter;
import com.torrelix.base.baseaction.activity.BaseActivity;
import com.torrelix.base.customview.recyclerView.ListDataView;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.daily.api.DailyApi;
import com.torrelix.daily.bean.DailyItem;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 日报电站列表
 */
public class DailyListPresenter extends BasePresenter<ListDataView<DailyItem>> {

    /**
     * 电站交给列表 onDataLoaded；失败时提示并显示空列表
     */
    public void loadDailyList(BaseActivity activity) {
        ServiceFactory.getInstance().create(DailyApi.class).loadDailyList(new HashMap<String, Object>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // The reply's data is handed to the list unchanged.
                        getView().onDataLoaded(result.getData());
                    } else {
                        ToastUtils2.show(result.getMsg());
                        getView().onDataEmpty();
                    }
                }, throwable -> {
                    // Every throwable, including HTTP errors and parse failures, gets the same
                    // generic message.
                    ToastUtils2.show("网络开小差了！");
                    getView().onDataEmpty();
                });
    }
}
