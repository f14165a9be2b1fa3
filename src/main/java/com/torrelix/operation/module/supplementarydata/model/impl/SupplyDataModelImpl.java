/*
 * Implements the four supplementary data requests of SupplyDataModel on top of RequestManager.
 * Each method builds its request, runs it on the io scheduler and delivers results on the Android
 * main thread. It binds the subscription to the activity's lifecycle and subscribes an anonymous
 * ResponseSubscriber. That subscriber casts the response to the type the request is expected to
 * return and passes it to the callback's onSuccess. Only the submit path also forwards
 * showResponseMessage, to onResult. The class holds no state, so its methods can be called in any
 * order.
 */
package com.torrelix.operation.module.supplementarydata.model.impl;

import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;
import com.torrelix.operation.common.entities.IDDataInfo;
import com.torrelix.operation.common.entities.SupplyDataStateInfo;
import com.torrelix.operation.common.callback.ResponseSubscriber;
import com.torrelix.operation.common.callback.api.RequestManager;
import com.torrelix.operation.common.request.callback.ResultCallback;
import com.torrelix.operation.common.request.callback.SuccessCallback;
import com.torrelix.operation.module.supplementarydata.model.SupplyDataModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SupplyDataModelImpl implements SupplyDataModel {

    @Override
    public void submitSupplyData(BaseActivity baseActivity, String dataId, List<?> pictures, String dataValue, String operationValue, SuccessCallback callback) {
        // Nothing in this class calls a callback's onFailure, so errors stay with
        // ResponseSubscriber's own handling.
        RequestManager.getInstance()
                .uploadSupplyData(dataId, pictures, dataValue, operationValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ResponseSubscriber<BaseResponseInfo>(baseActivity) {
                    // Because this subscriber is typed with BaseResponseInfo, unlike the other
                    // three, onSuccess passes the response on without a cast.
                    @Override
                    public void onSuccess(BaseResponseInfo baseResponseInfo) {
                        callback.onSuccess(baseResponseInfo);
                    }

                    @Override
                    public void showResponseMessage(BaseResponseInfo baseResponseInfo) {
                        // Responses routed to showResponseMessage go to onResult instead of
                        // onSuccess, and the presenters branch on the response code there.
                        callback.onResult(baseResponseInfo);
                    }
                });
    }

    @Override
    public void loadSupplyDataState(BaseActivity baseActivity, String id, ResultCallback callback) {
        RequestManager.getInstance()
                .querySupplyDataState(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ResponseSubscriber(baseActivity) {
                    @Override
                    public void onSuccess(BaseResponseInfo baseResponseInfo) {
                        // The state request is expected to emit SupplyDataStateInfo; another
                        // subtype makes this cast throw ClassCastException.
                        handleSupplyDataState((SupplyDataStateInfo) baseResponseInfo);
                    }

                    public void handleSupplyDataState(SupplyDataStateInfo supplyDataStateInfo) {
                        callback.onSuccess(supplyDataStateInfo);
                    }
                });
    }

    @Override
    public void loadGisMap(String id, BaseActivity baseActivity, ResultCallback callback) {
        // The GIS map data comes from the picture-URL query, and its response is cast to
        // GisMapResponseObj in onSuccess.
        RequestManager.getInstance()
                .queryPictureUrls(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ResponseSubscriber(baseActivity) {
                    @Override
                    public void onSuccess(BaseResponseInfo baseResponseInfo) {
                        handleGisMap((GisMapResponseObj) baseResponseInfo);
                    }

                    public void handleGisMap(GisMapResponseObj gisMapResponseObj) {
                        callback.onSuccess(gisMapResponseObj);
                    }
                });
    }

    @Override
    public void loadIdData(String id, BaseActivity baseActivity, ResultCallback callback) {
        RequestManager.getInstance()
                .querySupplyDataId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseActivity.bindToLifecycle())
                .subscribe(new ResponseSubscriber(baseActivity) {
                    @Override
                    public void onSuccess(BaseResponseInfo baseResponseInfo) {
                        // The ID query is expected to emit IDDataInfo, and the callback receives
                        // it typed only as BaseResponseInfo.
                        handleIdData((IDDataInfo) baseResponseInfo);
                    }

                    public void handleIdData(IDDataInfo idDataInfo) {
                        callback.onSuccess(idDataInfo);
                    }
                });
    }
}
