/*
 * Loads pages of supplementary data for an alarm and drives SupplyDataView's pull-to-refresh and
 * load-more states. A refresh call replaces the shown rows and a load-more call appends them, and
 * the isRefresh flag chosen by the caller picks which view methods run at the start and in each
 * callback. WarningSupplyModelImpl invokes onSuccess, onError or onComplete depending on how the
 * request ends, so each of those paths sets the final view state on its own.
 */
package com.torrelix.operation.module.warningInfo.presenter;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.common.util.ListUtils;
import com.torrelix.operation.module.supplementarydata.upload.callback.UploadCallback;
import com.torrelix.operation.module.warningInfo.model.WarningSupplyModel;
import com.torrelix.operation.module.warningInfo.model.impl.WarningSupplyModelImpl;
import com.torrelix.operation.module.warningInfo.view.contract.SupplyDataView;

public class WarningSupplyPresenter extends BasePresenter<SupplyDataView, WarningSupplyModel> {

    @Override
    protected WarningSupplyModel createModel() {
        return new WarningSupplyModelImpl();
    }

    public void loadSupplyData(BaseActivity activity,int alarmId, int pageSize, int pageIndex, boolean isRefresh) {
        // The indicator matching the request type is started before the request goes out, so every
        // callback path below has one open.
        if (isRefresh) {
            view.startRefresh();
        } else {
            view.startLoadMore();
        }
        model.loadSupplyData(activity,alarmId, pageSize, pageIndex, new UploadCallback() {
            @Override
            public void onSuccess(BaseResponseInfo respObj) {
                SupplyDataListInfo info = (SupplyDataListInfo) respObj;
                // An empty or null first page shows the empty state; an empty later page ends
                // loading more and keeps the rows already shown.
                if (ListUtils.isNotEmpty(info.getDataList())) {
                    if (isRefresh) {
                        view.showData(info.getDataList());
                    } else {
                        view.appendData(info.getDataList());
                    }
                    // 不足一页说明没有更多数据
                    if (info.getDataList().size()<20){
                        view.setNoMoreData(isRefresh);
                    }else {
                        view.showLoadMoreComplete();
                    }
                } else if (isRefresh) {
                    view.showEmpty();
                } else {
                    view.setNoMoreData(false);
                }
                // Every successful refresh ends the refresh indicator here, including the empty
                // case; a successful load-more relies only on the calls above.
                if(isRefresh){
                    view.finishRefresh();
                    view.finishRefreshWithData();
                }
            }

            @Override
            public void onError() {
                // On load-more the rows already shown stay: the page steps back and the row
                // offers a retry.
                if (isRefresh) {
                    view.showEmpty();
                } else {
                    view.finishLoadMore();
                    view.showLoadMoreFailed();
                }
            }

            @Override
            public void onFailure(BaseResponseInfo respObj) {
                UploadCallback.super.onFailure(respObj);
            }

            @Override
            public void onComplete() {
                // Reached when the request stream fails, so both branches treat it as a failure,
                // and the no-network view is shown in either case.
                if (isRefresh){
                    view.finishRefresh();
                    view.finishRefreshWithData();
                }else {
                    view.finishLoadMore();
                    view.showLoadMoreFailed();
                }
                view.showNoNetworkView();
            }
        });

    }
}
