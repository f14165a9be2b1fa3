/*
 * Drives the alarm detail screen: it asks WarningModelImpl for the detail together with one page
 * of history records and fans the response out to WarningDetailView as detail, total page count
 * and history rows. It also marks an alarm message read and only logs that outcome. The base class
 * supplies the model through createModel and the view field, and both requests run through the
 * activity passed in, which bounds their lifetime.
 */
package com.torrelix.operation.module.warningInfo.presenter;

import android.util.Log;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.MessageStatusRespObj;
import com.torrelix.operation.common.entities.warninginfo.WarningDetailResObj;
import com.torrelix.operation.common.request.callback.ErrorCallback;
import com.torrelix.operation.module.warningInfo.model.WarningModel;
import com.torrelix.operation.module.warningInfo.model.impl.WarningModelImpl;
import com.torrelix.operation.module.warningInfo.view.contract.WarningDetailView;

public class WarningDetailPresenter extends BasePresenter<WarningDetailView, WarningModel> {
    @Override
    protected WarningModel createModel() {
        return new WarningModelImpl();
    }


    /**加载告警详细数据
     * @param pageSize 数据长度
     * @param pageNum 当前页码
     * */
    public void loadWarningDetail(Long alarmId,String stationId, String equipmentId, int pageSize, int pageNum, BaseActivity activity) {
        model.loadWarningDetail(alarmId,stationId, equipmentId, pageSize, pageNum,activity, new ErrorCallback() {
            @Override
            public void onSuccess(BaseResponseInfo respObj) {
                WarningDetailResObj obj = (WarningDetailResObj) respObj;
                if (obj!=null&&obj.isSuccess()){
                    view.showDetail(obj);
                }
                // The page count is only pushed for pages after the first; e.g. count 45 with
                // pageSize 20 gives (45 + 19) / 20 = 3.
                if (obj!=null&&obj.getAlarmHisRecords()!=null&&pageNum>1){
                    // 向上取整得到总页数
                    view.showTotalPages((obj.getCount()+pageSize-1)/pageSize);
                }
                // History rows are passed only when non-empty; an empty list on page 1 sends null
                // to the view, while on later pages no history call is made, so rows already shown
                // are left alone.
                if (obj.getAlarmHisRecords()!=null&&obj.getAlarmHisRecords().size()>0){
                    view.showHistoryRecords(obj.getAlarmHisRecords());
                }else {
                    if (pageNum==1){
                        view.showHistoryRecords(null);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // WarningModelImpl calls onError for stream failures on this request, so the only
                // reaction is hiding the loading indicator.
                view.hideLoading();
            }
            @Override
            public void onFailure(BaseResponseInfo respObj) {
                ErrorCallback.super.onFailure(respObj);
            }
        });
    }


    /**设置消息已读*/
    public void markMessageRead(String openId, String stationId, Long alarmId, String msgStatus, BaseActivity activity) {
        model.markMessageRead(openId,stationId,alarmId,msgStatus,activity, new ErrorCallback() {
            @Override
            public void onSuccess(BaseResponseInfo respObj) {
                // The outcome is only logged; a non-success body and a null body both take the
                // failure branch.
                MessageStatusRespObj obj = (MessageStatusRespObj) respObj;
                if (obj!=null&&obj.isSuccess()){
                    Log.i("TAG", "onSuccess: 设置消息已读成功");
                }else {
                    Log.i("TAG", "onSuccess: 设置消息已读失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.i("TAG", "onSuccess: 设置消息已读接口有误");
            }
            @Override
            public void onFailure(BaseResponseInfo respObj) {
                ErrorCallback.super.onFailure(respObj);
            }
        });
    }

}
