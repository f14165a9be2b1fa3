/*
 * Drives a supplementary data detail screen. Each public method calls the matching SupplyDataModel
 * method and turns the callback into SupplementaryDataView calls. The model is the
 * SupplyDataModelImpl made in createModel, and model and view are fields inherited from
 * BasePresenter. Failures passed to onFailure go to ResponseDispatcher together with the callback
 * itself.
 */
package com.torrelix.operation.module.supplementarydata.presenter;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;
import com.torrelix.operation.common.request.callback.ResponseDispatcher;
import com.torrelix.operation.common.request.callback.ResultCallback;
import com.torrelix.operation.common.request.callback.SuccessCallback;
import com.torrelix.operation.module.supplementarydata.model.SupplyDataModel;
import com.torrelix.operation.module.supplementarydata.model.impl.SupplyDataModelImpl;
import com.torrelix.operation.module.supplementarydata.view.contract.SupplementaryDataView;

import java.util.List;

public class SupplyDataDetailPresenter extends BasePresenter<SupplementaryDataView, SupplyDataModel> {

    @Override
    protected SupplyDataModel createModel() {
        // Returns a new SupplyDataModelImpl on each call; that class keeps no fields, so one
        // instance can serve every request.
        return new SupplyDataModelImpl();
    }

    /**
     * 提交补充数据
     */
    public void submitSupplyData(BaseActivity baseActivity, String dataId, List<?> pictures, String dataValue, String operationValue) {
        model.submitSupplyData(baseActivity, dataId, pictures, dataValue, operationValue, new SuccessCallback() {
            @Override
            public void onResult(BaseResponseInfo baseResponseInfo) {
                // A response routed to onResult with code 10203 opens the confirm dialog. Any
                // other code only shows getMsg() as a toast.
                if (10203 == baseResponseInfo.getCode()) {
                    view.showConfirmDialog();
                } else {
                    view.showToast(baseResponseInfo.getMsg());
                }
            }

            @Override
            public void onSuccess(BaseResponseInfo baseResponseInfo) {
                view.showToast(baseResponseInfo.getMsg());
                view.onSubmitSuccess();
            }

            @Override
            public void onFailure(BaseResponseInfo info) {
                // ResponseDispatcher receives this callback together with the failed response, and
                // no view method is called directly here.
                ResponseDispatcher.dispatch(this, info);
            }
        });
    }

    /**
     * 加载补充数据状态
     */
    public void loadSupplyDataState(BaseActivity baseActivity, String id) {
        model.loadSupplyDataState(baseActivity, id, new ResultCallback() {
            @Override
            public void onSuccess(BaseResponseInfo baseResponseInfo) {

            }

            @Override
            public void onFailure(BaseResponseInfo info) {
                ResponseDispatcher.dispatch(this, info);
            }
        });
    }

    /**
     * 加载gis地图数据
     */
    public void loadGisMap(String id, BaseActivity baseActivity) {
        model.loadGisMap(id, baseActivity, new ResultCallback() {
            @Override
            public void onSuccess(BaseResponseInfo baseResponseInfo) {
                // The model already casts this response to GisMapResponseObj before calling back,
                // so this cast matches what it receives.
                GisMapResponseObj gisMapResponseObj = (GisMapResponseObj) baseResponseInfo;
                view.showGisMap(gisMapResponseObj);
            }

            @Override
            public void onFailure(BaseResponseInfo info) {
                ResponseDispatcher.dispatch(this, info);
            }
        });
    }

    /**
     * 加载ID数据
     */
    public void loadIdData(String id, BaseActivity baseActivity) {
        model.loadIdData(id, baseActivity, new ResultCallback() {
            @Override
            public void onSuccess(BaseResponseInfo baseResponseInfo) {
                // The ID data reaches the view typed as BaseResponseInfo, although the model
                // produced it as IDDataInfo.
                view.showDataInfo(baseResponseInfo);
            }

            @Override
            public void onFailure(BaseResponseInfo info) {
                ResponseDispatcher.dispatch(this, info);
            }
        });
    }
}
