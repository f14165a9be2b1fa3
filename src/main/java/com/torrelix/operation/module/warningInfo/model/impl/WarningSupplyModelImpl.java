/*
 * Loads one page of supplementary data rows for an alarm through RequestManager, running the
 * request on an IO thread, delivering on the main thread and ending the subscription with the
 * activity's lifecycle. Each stream outcome maps to one UploadCallback method, and
 * WarningSupplyPresenter uses which one fired to drive its refresh and load-more state.
 */
package com.torrelix.operation.module.warningInfo.model.impl;

import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.callback.ResponseSubscriber;
import com.torrelix.operation.common.callback.api.RequestManager;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.module.supplementarydata.upload.callback.UploadCallback;
import com.torrelix.operation.module.warningInfo.model.WarningSupplyModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WarningSupplyModelImpl implements WarningSupplyModel {

    @Override
    public void loadSupplyData(BaseActivity activity, int alarmId, int pageSize, int pageIndex, UploadCallback callback) {
        RequestManager.getInstance().querySupplyDataByAlarm(alarmId,pageSize,pageIndex).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle()).subscribe(new ResponseSubscriber<SupplyDataListInfo>(activity) {
            @Override
            public void onSuccess(SupplyDataListInfo respObj) {
                handleSuccess(respObj);
            }

            @Override
            public void showResponseMessage(SupplyDataListInfo respObj) {
                super.showResponseMessage(respObj);
                // A response routed to showResponseMessage becomes onError(), which the presenter
                // shows as the empty screen on refresh or as a failed load-more row.
                handleFailure(respObj);
            }

            private void handleSuccess(SupplyDataListInfo respObj) {
                callback.onSuccess(respObj);
            }

            private void handleFailure(SupplyDataListInfo respObj) {
                callback.onError();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A stream error ends in onComplete, not onError; the presenter's onComplete
                // closes the refresh or load-more indicator and shows the no-network view.
                callback.onComplete();
            }
        });
    }
}
