/*
 * Drives the alarm list screen from a fragment with one paged list request plus three lookups for
 * stations, sort options and filter options. Each result is cast to its concrete response type and
 * pushed to WarningListView. The list request handles success, failure and error paths, while the
 * lookups only show data when the body reports success and otherwise log its message. Each call is
 * independent and may be issued in any order, since the model binds every request to the
 * fragment's lifecycle.
 */
package com.torrelix.operation.module.warningInfo.presenter;

import android.util.Log;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.warninginfo.OrderListResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningFilterResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;
import com.torrelix.operation.common.entities.warninginfo.WarningListResquestObj;
import com.torrelix.operation.common.request.callback.ErrorCallback;
import com.torrelix.operation.common.request.callback.ResultCallback;
import com.torrelix.common.utils.LogUtil;
import com.torrelix.operation.module.warningInfo.model.WarningModel;
import com.torrelix.operation.module.warningInfo.model.impl.WarningModelImpl;
import com.torrelix.operation.module.warningInfo.view.contract.WarningListView;

import java.util.List;

public class WarningListPresenter extends BasePresenter<WarningListView, WarningModel>{

    @Override
    protected WarningModel createModel() {
        return new WarningModelImpl();
    }

    /**加载告警数据
     *
     * @param pageSize 数据长度
     * @param pageNum 当前页码
     * */
    public void loadWarningList(String openId, String orderCode, List<String> stationIds,List<WarningListResquestObj> conditions, int pageSize, int pageNum, BaseFragment fragment) {
        Log.i("TAG", "getWarningList: ");
        model.loadWarningList(openId, orderCode, stationIds, conditions, pageSize, pageNum, fragment, new ErrorCallback() {

            // Reached when the stream itself fails: WarningModelImpl passes a null body here, so
            // the view gets an empty error message.
            @Override
            public void onFailure(BaseResponseInfo info) {
                 view.showError("");
            }

            @Override
            public void onError(Throwable t) {
                view.hideLoading();

            }

            @Override
            public void onSuccess(BaseResponseInfo info) {
                LogUtil.log("TAG", info.getMsg());
                WarningListRespObj obj = (WarningListRespObj) info;
                // The unread count is refreshed on every successful response, whichever page was
                // asked for.
                view.showUnreadNum(obj.getUnreadNum());
                // Total pages reach the view through showErrorCode, and only after page 1; e.g.
                // totalNum 41 with pageSize 20 gives (41 + 19) / 20 = 3.
                if (obj!=null&&obj.getAlarmMessages()!=null&&pageNum>1){
                    // 向上取整得到总页数
                    view.showErrorCode((obj.getTotalNum()+pageSize-1)/pageSize);
                }
                if (obj.getAlarmMessages()!=null&&obj.getAlarmMessages().size()>0){
                    view.showData(obj.getAlarmMessages());
                }else {
                    // An empty page 1 passes null to showData; an empty later page makes no
                    // showData call, so earlier pages stay as they are.
                    if (pageNum==1){
                        view.showData(null);
                    }
                }
            }
        });
    }

    /**加载电站数据*/
    public void loadStationInfo(String openId,BaseFragment fragment) {
        model.loadStationInfo(openId,fragment, new ResultCallback() {
            @Override
            public void onSuccess(BaseResponseInfo info) {
                StationInfo obj = (StationInfo) info;
                // A body that does not report success is only logged; the view is never told, so
                // the station choices stay as they were.
                if (obj.isSuccess()) {
                     view.showStation(obj);
                }else {
                    Log.i("TAG", "getStationInfo request false: "+obj.getMsg());
                }
            }

            @Override
            public void onFailure(BaseResponseInfo respObj) {
                ResultCallback.super.onFailure(respObj);
            }
        });

    }




    /**加载告警的排序数据*/
    public void loadOrderList(String openId,BaseFragment fragment) {
        model.loadOrderList(openId,fragment,new ResultCallback() {
            @Override
            public void onSuccess(BaseResponseInfo respObj) {
                OrderListResponseInfo obj = (OrderListResponseInfo) respObj;
                // Sort options go to the view as the body's meta info list; a non-success body is
                // only logged.
                if (obj.isSuccess()){
                    view.showOrders(obj.getMetaInfos());
                }else {
                    Log.i("TAG", "getWarningOrderList request false: "+obj.getMsg());
                }
            }
            @Override
            public void onFailure(BaseResponseInfo respObj) {
                ResultCallback.super.onFailure(respObj);
            }
        });
    }





    /**加载告警的过滤数据*/
    public void loadWarningFilter(String openId, BaseFragment fragment) {
        model.loadWarningFilter(openId,fragment, new ResultCallback() {
            @Override
            public void onSuccess(BaseResponseInfo respObj) {
                WarningFilterResponseInfo obj = (WarningFilterResponseInfo) respObj;
                // The whole filter response goes to the view, not just a list; a non-success body
                // is only logged.
                if (obj.isSuccess()) {
                    view.showFilter(obj);
                }else {
                    Log.i("TAG", "getWarningFilter request false: "+obj.getMsg());
                }
            }

            @Override
            public void onFailure(BaseResponseInfo respObj) {
                ResultCallback.super.onFailure(respObj);
            }
        });

    }

}
