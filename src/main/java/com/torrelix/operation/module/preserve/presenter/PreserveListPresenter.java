/*
 * Serves the warning list by loading one page of filtered warnings, the available filter options
 * and the station list through PreserveModel, and it pushes each result into a PreserveListView.
 * Paging state lives with the caller: each loadPreserveList call passes pageSize and pageNum, and
 * the success handler uses them to report the page count after the first page and to decide what
 * an empty page means. Failures become view calls that hide loading, show an error or reload the
 * filter tabs. Station failures are the exception and go to ResponseDispatcher instead.
 */
package com.torrelix.operation.module.preserve.presenter;

import android.util.Log;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.preserve.FilterResquestObj;
import com.torrelix.operation.common.entities.preserve.PreserveFilterResponseInfo;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;
import com.torrelix.operation.common.request.callback.ErrorCallback;
import com.torrelix.operation.common.request.callback.ResponseDispatcher;
import com.torrelix.operation.common.request.callback.ResultCallback;
import com.torrelix.common.utils.LogUtil;
import com.torrelix.operation.module.preserve.model.PreserveModel;
import com.torrelix.operation.module.preserve.model.impl.PreserveModelImpl;
import com.torrelix.operation.module.preserve.view.contract.PreserveListView;

import java.util.List;

public class PreserveListPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createPreserveModel();
    }

    protected PreserveModel createPreserveModel() {
        // A subclass can override this to return a different PreserveModel.
        return new PreserveModelImpl();
    }

    /**
     * 运维告警列表
     */
    public void loadPreserveList(String openId, List<String> stationIds, List<FilterResquestObj> filters,
            int pageSize, int pageNum, BaseFragment fragment) {
        ((PreserveModel) model)
                .getPreserveList(openId, stationIds, filters, pageSize, pageNum, fragment, new ErrorCallback() {
                    // With PreserveModelImpl, this follows a stream error, after
                    // ResponseSubscriber's own handling has run.
                    @Override
                    public void onFailure(BaseResponseInfo info) {
                        ((PreserveListView) view).showError("");
                    }

                    @Override
                    public void onSuccess(BaseResponseInfo info) {
                        LogUtil.log("TAG", info.getMsg());
                        List<PreserveListRespObj.MaintainMessagesBean> data = null;
                        PreserveListRespObj obj = (PreserveListRespObj) info;
                        ((PreserveListView) view).showUnreadNum(obj.getUnreadNum());
                        // This runs only after the first page. For example, a totalNum of 45 and a
                        // pageSize of 20 give (45 + 19) / 20 = 3 pages, which go to showErrorCode.
                        // A pageSize of zero makes the division throw.
                        if (obj != null && obj.getMaintainMessages() != null && pageNum > 1) {
                            // total page count, rounded up
                            int pages = (obj.getTotalNum() + pageSize - 1) / pageSize;
                            ((PreserveListView) view).showErrorCode(pages);
                        }
                        if (obj.getMaintainMessages() != null && obj.getMaintainMessages().size() > 0) {
                            data = obj.getMaintainMessages();
                            ((PreserveListView) view).showData(data);
                        } else {
                            // An empty or missing list on page 1 calls showData with null. On any
                            // later page, an empty result calls nothing on the view.
                            if (pageNum == 1) {
                                ((PreserveListView) view).showData(data);
                            }
                        }
                    }

                    // With PreserveModelImpl, this follows a refused response and e is null, so it
                    // must not be dereferenced here.
                    @Override
                    public void onError(Throwable e) {
                        ((PreserveListView) view).hideLoading();
                    }
                });
    }

    /**
     * 加载筛选条件
     */
    public void loadWarningFilter(String openId, BaseFragment fragment) {
        ((PreserveModel) model).getWarningFilter(openId, fragment, new ErrorCallback() {
            // Both failure routes rebuild the tabs. PreserveModelImpl only ever calls onError on
            // this callback, after a stream error.
            @Override
            public void onFailure(BaseResponseInfo info) {
                ((PreserveListView) view).reloadFilterTabs();
            }

            @Override
            public void onError(Throwable e) {
                ((PreserveListView) view).reloadFilterTabs();
            }

            @Override
            public void onSuccess(BaseResponseInfo info) {
                PreserveFilterResponseInfo mInfo = (PreserveFilterResponseInfo) info;
                // An unsuccessful filter response is only logged. The view gets neither filters
                // nor reloadFilterTabs on this path.
                if (mInfo.isSuccess()) {
                    ((PreserveListView) view).showFilters(mInfo);
                } else {
                    Log.i("TAG", "getWarningFilter request false: " + mInfo.getMsg());
                }
            }
        });
    }

    /**
     * 加载场站信息
     */
    public void loadStationInfo(String openId, BaseFragment fragment) {
        ((PreserveModel) model).getStationInfo(openId, fragment, new ResultCallback() {
            @Override
            public void onSuccess(BaseResponseInfo info) {
                StationInfo mInfo = (StationInfo) info;
                if (mInfo.isSuccess()) {
                    ((PreserveListView) view).showStations(mInfo);
                } else {
                    // If the response is not successful, it is only logged, and the view gets no
                    // stations and no error call.
                    Log.i("TAG", "getStationInfo request false: " + mInfo.getMsg());
                }
            }

            @Override
            public void onFailure(BaseResponseInfo info) {
                // Failure is not mapped to a view call here. This callback and the info go to
                // ResponseDispatcher. PreserveModelImpl calls only onSuccess on this callback, so
                // this line runs only with another model.
                ResponseDispatcher.dispatch(this, info);
            }
        });
    }
}
