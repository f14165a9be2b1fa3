/*
 * Declares the model contract for fetching one page of supplementary data for a set of stations,
 * using sort and filter arguments, and reporting the outcome through an UploadCallback.
 */
package com.torrelix.operation.module.supplementarydata.model;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.module.supplementarydata.upload.callback.UploadCallback;

import java.util.List;

public interface SupplyDataListModel extends BaseModel {

    /**
     * 加载补充数据列表
     */
    void loadSupplyDataList(BaseActivity activity, List<String> stationIds, String sortMeta, List<?> filterConditions, int pageSize, int pageIndex, UploadCallback callback);
}
