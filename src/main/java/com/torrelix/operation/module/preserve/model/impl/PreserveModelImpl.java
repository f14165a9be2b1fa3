/*
 * Sends the maintenance warning requests through the shared RequestManager and turns their
 * outcomes into callback calls. Every method follows one pattern: build the request, run it on an
 * RxJava IO thread, deliver results on the Android main thread, bind the stream to the host
 * fragment's or activity's lifecycle, and subscribe with a ResponseSubscriber whose overridden
 * hooks forward to the callback. The methods differ in which hooks they override and in whether
 * the base class's own handling runs before the callback, so each caller sees errors by a
 * different route.
 */
package com.torrelix.operation.module.preserve.model.impl;

import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.preserve.FilterResquestObj;
import com.torrelix.operation.common.entities.preserve.PreserveDetailRespObj;
import com.torrelix.operation.common.entities.preserve.PreserveFilterResponseInfo;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;
import com.torrelix.operation.common.entities.warninginfo.MessageStatusRespObj;
import com.torrelix.operation.common.callback.ResponseSubscriber;
import com.torrelix.operation.common.callback.api.RequestManager;
import com.torrelix.operation.common.request.callback.ErrorCallback;
import com.torrelix.operation.common.request.callback.ResultCallback;
import com.torrelix.operation.module.preserve.model.PreserveModel;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no state, and every call builds a fresh subscription, so overlapping requests do not
 * interfere.
 */
public class PreserveModelImpl implements PreserveModel {
    @Override
    public void getPreserveList(String openId, List<String> stationIds, List<FilterResquestObj> filters,
            int pageSize, int pageNum, BaseFragment fragment, final ErrorCallback callback) {
        // The request runs on an IO thread and its hooks run on the main thread, so callbacks may
        // touch views. bindToLifecycle ends the stream with the fragment's lifecycle, after which
        // no hook runs. The fragment's host activity is cast to BaseActivity, so a fragment hosted
        // by any other activity type fails with ClassCastException.
        RequestManager.getInstance()
                .queryPreserveList(openId, stationIds, filters, pageSize, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ResponseSubscriber<PreserveListRespObj>((BaseActivity) fragment.getActivity()) {
                    @Override
                    public void onSuccess(PreserveListRespObj info) {
                        // The presenter casts this back to PreserveListRespObj, so the object
                        // passed here must stay that class.
                        callback.onSuccess(info);
                    }

                    // A refused request (code 1011 included) is handled by the base class first;
                    // the caller then only hides its loading state.
                    @Override
                    public void showResponseMessage(PreserveListRespObj info) {
                        super.showResponseMessage(info);
                        // This goes to callback.onError, not onFailure, with a null Throwable, and
                        // the list presenter answers it with hideLoading.
                        callback.onError(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A stream error runs the base class handling first and then becomes
                        // callback.onFailure with null info, which the list presenter turns into
                        // showError.
                        callback.onFailure(null);
                    }
                });
    }

    @Override
    public void getStationInfo(String openId, BaseFragment fragment, final ResultCallback callback) {
        RequestManager.getInstance()
                .queryStations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ResponseSubscriber<StationInfo>((BaseActivity) fragment.getActivity()) {
                    // Only onSuccess is overridden, so errors go to ResponseSubscriber's
                    // default handling and the callback is not told.
                    @Override
                    public void onSuccess(StationInfo info) {
                        // The presenter casts this to StationInfo and checks isSuccess itself.
                        callback.onSuccess(info);
                    }
                });
    }

    @Override
    public void getWarningFilter(String openId, BaseFragment fragment, final ErrorCallback callback) {
        RequestManager.getInstance()
                .queryPreserveFilters(openId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(new ResponseSubscriber<PreserveFilterResponseInfo>((BaseActivity) fragment.getActivity()) {

                    @Override
                    public void onSuccess(PreserveFilterResponseInfo info) {
                        callback.onSuccess(info);
                    }

                    // super.onError is not called, so ResponseSubscriber's own error handling is
                    // skipped here, unlike in getPreserveList, and the error goes straight to the
                    // callback.
                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }

    @Override
    public void getPreserveDetail(Long maintainId, String stationId, String equipmentId, BaseActivity activity,
            final ErrorCallback callback) {
        // The activity is passed to ResponseSubscriber as it is, so this call needs none of the
        // host cast that the fragment-based calls do.
        RequestManager.getInstance()
                .queryPreserveDetail(maintainId, stationId, equipmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseSubscriber<PreserveDetailRespObj>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        // As in getWarningFilter, super.onError is not called, and the detail
                        // presenter only hides loading on this path.
                        callback.onError(e);
                    }

                    @Override
                    public void onSuccess(PreserveDetailRespObj info) {
                        callback.onSuccess(info);
                    }
                });
    }

    @Override
    public void setMessageRead(String openId, String stationId, Long maintainId,
            String msgStatus, BaseActivity activity, final ErrorCallback callback) {
        RequestManager.getInstance()
                .updatePreserveStatus(openId, stationId, maintainId, msgStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseSubscriber<MessageStatusRespObj>(activity) {

                    // This is left empty, so the callback learns of the response only through
                    // handleResponse below.
                    @Override
                    public void onSuccess(MessageStatusRespObj info) {
                    }

                    @Override
                    public void handleResponse(MessageStatusRespObj info) {
                        // The presenter checks isSuccess on what arrives here, logs the outcome
                        // and hides loading either way.
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                    }
                });
    }
}
