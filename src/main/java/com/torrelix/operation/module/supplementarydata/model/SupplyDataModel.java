/*
 * Declares the model contract for supplementary data detail work. It covers submitting a value
 * with pictures and an operation value, and fetching a record's state, its GIS map data and its ID
 * data by id. Submission reports through a SuccessCallback and the three loads report through a
 * ResultCallback.
 */
package com.torrelix.operation.module.supplementarydata.model;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.request.callback.ResultCallback;
import com.torrelix.operation.common.request.callback.SuccessCallback;

import java.util.List;

public interface SupplyDataModel extends BaseModel {

    /**
     * 提交补充数据
     */
    void submitSupplyData(BaseActivity activity, String dataId, List<?> pictures, String dataValue, String operationValue, SuccessCallback callback);

    /**
     * 加载补充数据状态
     */
    void loadSupplyDataState(BaseActivity activity, String id, ResultCallback callback);

    /**
     * 加载gis地图数据
     */
    void loadGisMap(String id, BaseActivity activity, ResultCallback callback);

    /**
     * 加载ID数据
     */
    void loadIdData(String id, BaseActivity activity, ResultCallback callback);
}
