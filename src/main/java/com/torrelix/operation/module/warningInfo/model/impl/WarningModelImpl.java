/*
 * Runs each alarm request from RequestManager on an IO thread, delivers results on the Android
 * main thread and ties the subscription to the calling fragment's or activity's lifecycle. A
 * ResponseSubscriber subclass per call translates the stream's outcomes into the callback the
 * presenter supplied: successful bodies go to onSuccess, while response messages and stream errors
 * go to onError or onFailure in some calls and nowhere in others. Because that mapping differs per
 * method, a presenter must handle whichever callback method that method actually invokes. No state
 * is kept between calls.
 */
package com.torrelix.operation.module.warningInfo.model.impl;

import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.operation.common.callback.ResponseSubscriber;
import com.torrelix.operation.common.callback.api.RequestManager;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.warninginfo.MessageStatusRespObj;
import com.torrelix.operation.common.entities.warninginfo.OderWarningObj;
import com.torrelix.operation.common.entities.warninginfo.OrderListResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningDetailResObj;
import com.torrelix.operation.common.entities.warninginfo.WarningFilterResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;
import com.torrelix.operation.common.entities.warninginfo.WarningListResquestObj;
import com.torrelix.operation.common.request.callback.ErrorCallback;
import com.torrelix.operation.common.request.callback.ResultCallback;
import com.torrelix.operation.module.warningInfo.model.WarningModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WarningModelImpl implements WarningModel{
    @Override
    public void loadWarningList(String openId, String orderCode, List<String> stationIds, List<WarningListResquestObj> conditions, int pageSize, int pageNum, BaseFragment fragment, ErrorCallback callBack) {
        // subscribeOn moves the network call off the main thread, and observeOn returns every
        // callback to the main thread so presenters can touch views directly.
        RequestManager.getInstance().queryWarningList(openId,orderCode,stationIds,conditions,pageSize,pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle()).subscribe(new ResponseSubscriber<WarningListRespObj>((BaseActivity) fragment.getActivity()) {
            @Override
            public void onSuccess(WarningListRespObj respObj) {
                handleSuccess(respObj);
            }

            @Override
            public void showResponseMessage(WarningListRespObj respObj) {
                super.showResponseMessage(respObj);
                // Responses routed here reach the presenter as onError(null), not onFailure;
                // WarningListPresenter's onError only hides the loading indicator.
                handleFailure(respObj);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A stream error is passed on as onFailure with a null body, which
                // WarningListPresenter turns into showError with an empty message.
                callBack.onFailure(null);
            }

            private void handleSuccess(WarningListRespObj respObj) {
                callBack.onSuccess(respObj);
            }

            private void handleFailure(WarningListRespObj respObj) {
                callBack.onError(null);
            }
        });

    }

    @Override
    public void loadStationInfo(String openId, BaseFragment fragment, ResultCallback callback) {
        RequestManager.getInstance().queryStations().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle()).subscribe(new ResponseSubscriber<StationInfo>((BaseActivity) fragment.getActivity()) {
            @Override
            public void onSuccess(StationInfo respObj) {
                handleSuccess(respObj);
            }


            private void handleSuccess(StationInfo respObj) {
                callback.onSuccess(respObj);
            }
        });

    }

    @Override
    public void loadOrderList(String openId, BaseFragment fragment, ResultCallback orderCallBack) {
        RequestManager.getInstance().queryAlarmSorts(openId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle()).subscribe(new ResponseSubscriber<OrderListResponseInfo<OderWarningObj>>((BaseActivity) fragment.getActivity()) {
            @Override
            public void onSuccess(OrderListResponseInfo<OderWarningObj> respObj) {
                handleSuccess(respObj);
            }


            private void handleSuccess(OrderListResponseInfo<OderWarningObj> respObj) {
                orderCallBack.onSuccess(respObj);
            }
        });
    }

    @Override
    public void loadWarningFilter(String openId, BaseFragment fragment, ResultCallback callback) {
        RequestManager.getInstance().queryWarningFilters(openId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle()).subscribe(new ResponseSubscriber<WarningFilterResponseInfo>((BaseActivity) fragment.getActivity()) {
            @Override
            public void onSuccess(WarningFilterResponseInfo respObj) {
                handleSuccess(respObj);
            }


            private void handleSuccess(WarningFilterResponseInfo respObj) {
                callback.onSuccess(respObj);
            }
        });
    }

    @Override
    public void loadWarningDetail(Long alarmId, String stationId, String equipmentId, int pageSize, int pageNum, BaseActivity activity, ErrorCallback callBack) {
        RequestManager.getInstance().queryWarningDetail(alarmId,stationId,equipmentId,pageSize,pageNum).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle()).subscribe(new ResponseSubscriber<WarningDetailResObj>(activity) {
            @Override
            public void onSuccess(WarningDetailResObj respObj) {
                handleSuccess(respObj);
            }

            private void handleSuccess(WarningDetailResObj respObj) {
                callBack.onSuccess(respObj);
            }

            // Overrides onError without calling super, so ResponseSubscriber's own error handling
            // does not run and the throwable goes straight to the callback.
            @Override
            public void onError(Throwable t) {
                callBack.onError(t);
            }
        });

    }

    @Override
    public void markMessageRead(String openId, String stationId, Long alarmId, String msgStatus, BaseActivity activity, ErrorCallback callBack) {
        // msgStatus is sent exactly as given; the presenter only logs the outcome, so no view
        // changes after this call.
        RequestManager.getInstance().updateWarningStatus(openId,stationId,alarmId,msgStatus).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle()).subscribe(new ResponseSubscriber<MessageStatusRespObj>(activity) {
            @Override
            public void onSuccess(MessageStatusRespObj respObj) {
                handleSuccess(respObj);
            }

            @Override
            public void showResponseMessage(MessageStatusRespObj respObj) {
                handleFailure(respObj);
            }

            // As in loadWarningDetail, stream errors bypass ResponseSubscriber's onError and reach
            // callBack.onError with the throwable.
            @Override
            public void onError(Throwable t) {
                callBack.onError(t);
            }

            private void handleSuccess(MessageStatusRespObj respObj) {
               callBack.onSuccess(respObj);
            }

            private void handleFailure(MessageStatusRespObj respObj) {

            }
        });

    }
}
