/*
 * Fetches one page of the supplementary data list through RequestManager and relays the result to
 * an UploadCallback. The request runs on the io scheduler, results arrive on the Android main
 * thread, and the subscription is bound to the activity's lifecycle. An anonymous
 * ResponseSubscriber receives the response, and its overrides cast it to SupplyDataListInfo before
 * forwarding it.
 */
package com.torrelix.operation.module.supplementarydata.model.impl;

import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.common.callback.ResponseSubscriber;
import com.torrelix.operation.common.callback.api.RequestManager;
import com.torrelix.operation.module.supplementarydata.model.SupplyDataListModel;
import com.torrelix.operation.module.supplementarydata.upload.callback.UploadCallback;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Maps the subscriber's three outcomes onto UploadCallback: data to onSuccess, server messages to
 * onError, and the onError(Throwable) path to onComplete.
 */
public class SupplyDataListModelImpl implements SupplyDataListModel {

    @Override
    public void loadSupplyDataList(BaseActivity baseActivity, List<String> stationIds, String sortMeta, List<?> filterConditions, int pageSize, int pageIndex, UploadCallback callback) {
        RequestManager.getInstance()
                .querySupplyDataList(stationIds, sortMeta, filterConditions, pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ResponseSubscriber(baseActivity) {
                    @Override
                    public void onSuccess(BaseResponseInfo baseResponseInfo) {
                        // The subscriber is raw, so this cast assumes the list request emits a
                        // SupplyDataListInfo; any other subtype throws ClassCastException here.
                        handleDataList((SupplyDataListInfo) baseResponseInfo);
                    }

                    @Override
                    public void showResponseMessage(BaseResponseInfo baseResponseInfo) {
                        handleMessage((SupplyDataListInfo) baseResponseInfo);
                    }

                    public void handleDataList(SupplyDataListInfo supplyDataListInfo) {
                        callback.onSuccess(supplyDataListInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The inherited error handling runs first, and only then does the callback
                        // learn the request ended, which lets the presenter clear its loading
                        // indicators.
                        super.onError(e);
                        callback.onComplete();
                    }

                    public void handleMessage(SupplyDataListInfo supplyDataListInfo) {
                        // The inherited showResponseMessage runs before callback.onError, so the
                        // base handling of the message is kept.
                        super.showResponseMessage(supplyDataListInfo);
                        callback.onError();
                    }
                });
    }
}
