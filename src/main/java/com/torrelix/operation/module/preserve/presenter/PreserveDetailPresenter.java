/*
 * Serves the warning detail view by asking PreserveModel for one warning's detail and for marking
 * it read, and it turns each outcome into calls on a PreserveDetailView. Both flows hide the
 * view's loading state on every path except a successful detail, which goes to showDetail instead.
 * The inherited view field is cast to PreserveDetailView on each use, so the attached view must
 * implement that interface or each callback throws ClassCastException.
 */
package com.torrelix.operation.module.preserve.presenter;

import android.util.Log;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.preserve.PreserveDetailRespObj;
import com.torrelix.operation.common.entities.warninginfo.MessageStatusRespObj;
import com.torrelix.operation.common.request.callback.ErrorCallback;
import com.torrelix.operation.module.preserve.model.PreserveModel;
import com.torrelix.operation.module.preserve.model.impl.PreserveModelImpl;
import com.torrelix.operation.module.preserve.view.contract.PreserveDetailView;

public class PreserveDetailPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        // This delegates to createPreserveModel, so a subclass can supply a different
        // PreserveModel by overriding one typed method.
        return createPreserveModel();
    }

    protected PreserveModel createPreserveModel() {
        return new PreserveModelImpl();
    }

    /**
     * 运维告警详情
     */
    public void loadPreserveDetail(Long maintainId, String stationId, String equipmentId, BaseActivity activity) {
        ((PreserveModel) model)
                .getPreserveDetail(maintainId, stationId, equipmentId, activity, new ErrorCallback() {
                    @Override
                    public void onFailure(BaseResponseInfo info) {
                        ((PreserveDetailView) view).hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponseInfo info) {
                        // A null info passes this cast and is caught by the null check below.
                        PreserveDetailRespObj obj = (PreserveDetailRespObj) info;
                        // For example, a response whose isSuccess is false never reaches
                        // showDetail and only calls hideLoading, so the loading state still ends.
                        if (obj != null && obj.isSuccess()) {
                            ((PreserveDetailView) view).showDetail(obj);
                        } else {
                            ((PreserveDetailView) view).hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((PreserveDetailView) view).hideLoading();
                    }
                });
    }

    /**
     * 设置运维告警状态
     */
    public void setMessageRead(String openId, String stationId, Long maintainId, String msgStatus, BaseActivity activity) {
        ((PreserveModel) model)
                .setMessageRead(openId, stationId, maintainId, msgStatus, activity, new ErrorCallback() {
                    @Override
                    public void onFailure(BaseResponseInfo info) {
                        ((PreserveDetailView) view).hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseResponseInfo info) {
                        MessageStatusRespObj obj = (MessageStatusRespObj) info;
                        // The read-status result changes nothing on the view. Its outcome is only
                        // logged, and loading is hidden in every case, including the error path
                        // below.
                        if (obj != null && obj.isSuccess()) {
                            Log.i("TAG", "onSuccess: 设置消息已读成功");
                        } else {
                            Log.i("TAG", "onSuccess: 设置消息已读失败");
                        }
                        ((PreserveDetailView) view).hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onSuccess: 设置消息已读接口有误");
                        ((PreserveDetailView) view).hideLoading();
                    }
                });
    }
}
