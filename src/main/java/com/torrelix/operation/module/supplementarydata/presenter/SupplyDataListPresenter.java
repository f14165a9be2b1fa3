/*
 * Loads the supplementary data list page by page into a DataView, for both pull-to-refresh and
 * load-more. The anonymous callback captures the isRefresh flag. That flag picks the loading
 * indicator before the request, then decides whether rows replace or extend the list, which
 * indicator is cleared, and whether an empty result shows the empty state. The presenter keeps no
 * page state, so the caller supplies pageIndex and pageSize on each call.
 */
package com.torrelix.operation.module.supplementarydata.presenter;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.common.request.callback.ResponseDispatcher;
import com.torrelix.operation.common.util.ListUtils;
import com.torrelix.operation.module.supplementarydata.model.SupplyDataListModel;
import com.torrelix.operation.module.supplementarydata.model.impl.SupplyDataListModelImpl;
import com.torrelix.operation.module.supplementarydata.upload.callback.UploadCallback;
import com.torrelix.operation.module.supplementarydata.view.contract.DataView;

import java.util.List;

public class SupplyDataListPresenter extends BasePresenter<DataView, SupplyDataListModel> {

    @Override
    protected SupplyDataListModel createModel() {
        return new SupplyDataListModelImpl();
    }

    /**
     * 加载补充数据列表
     */
    public void loadSupplyDataList(BaseActivity baseActivity, List<String> stationIds, String sortMeta, List<?> filterConditions, int pageSize, int pageIndex, boolean isRefresh) {
        if (isRefresh) {
            view.showRefreshLoading();
        } else {
            view.showLoadMoreLoading();
        }

        model.loadSupplyDataList(baseActivity, stationIds, sortMeta, filterConditions, pageSize, pageIndex, new UploadCallback() {
            @Override
            public void onSuccess(BaseResponseInfo baseResponseInfo) {
                // The cast relies on SupplyDataListModelImpl, which already delivers a
                // SupplyDataListInfo.
                SupplyDataListInfo listInfo = (SupplyDataListInfo) baseResponseInfo;

                // The unread count is pushed on every successful response, even when the page is
                // empty.
                view.showUnreadNum(listInfo.getUnreadNum());
                // An empty first page shows the empty state; an empty later page ends loading
                // more and keeps the rows already shown.
                if (ListUtils.isNotEmpty(listInfo.getDataList())) {
                    // A refresh replaces all rows with this page, while load-more appends this
                    // page after the rows already shown.
                    if (isRefresh) {
                        view.setDataList(listInfo.getDataList());
                    } else {
                        view.addDataList(listInfo.getDataList());
                    }
                    // 不足20条说明没有更多数据
                    if (listInfo.getDataList().size() < 20) {
                        // The threshold is a fixed 20, not the pageSize argument. For example, 12
                        // items call showNoMoreData, while exactly 20 call enableLoadMore even if
                        // no further page exists.
                        view.showNoMoreData(isRefresh);
                    } else {
                        view.enableLoadMore();
                    }
                } else if (isRefresh) {
                    view.showEmptyState();
                } else {
                    view.showNoMoreData(false);
                }

                // 头部刷新处理
                if (isRefresh) {
                    // On success only the refresh indicator is cleared here, after the list and
                    // the more-data state have been set.
                    view.hideRefreshLoading();
                    view.finishRefresh();
                }
            }

            @Override
            public void onComplete() {
                // 头部和底部处理结束请求结果
                if (isRefresh) {
                    // Both failure paths clear the indicator that was shown for this request, and
                    // load-more also shows its error footer.
                    view.hideRefreshLoading();
                    view.finishRefresh();
                } else {
                    view.hideLoadMoreLoading();
                    view.showLoadMoreError();
                }
                // showNoNetworkView is called only on this path, not on success or onError.
                view.showNoNetworkView();
            }

            @Override
            public void onError() {
                // 头部和底部处理异常处理
                if (isRefresh) {
                    view.hideRefreshLoading();
                    view.finishRefresh();
                } else {
                    view.hideLoadMoreLoading();
                    view.showLoadMoreError();
                }
                // Reached after a server message. On load-more the rows already shown stay.
                if (isRefresh) {
                    view.showEmptyState();
                }
            }

            @Override
            public void onFailure(BaseResponseInfo info) {
                // Failures reported through onFailure go to ResponseDispatcher, and the loading
                // indicators are left as they are on this path.
                ResponseDispatcher.dispatch(this, info);
            }
        });
    }
}
