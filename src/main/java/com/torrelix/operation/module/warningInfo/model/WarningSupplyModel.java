/*
 * Loads one page of supplementary data rows linked to an alarm, bound to the given activity, and
 * reports through the UploadCallback's onSuccess, onError or onComplete.
 */
package com.torrelix.operation.module.warningInfo.model;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.module.supplementarydata.upload.callback.UploadCallback;

public interface WarningSupplyModel extends BaseModel {
    void loadSupplyData(BaseActivity activity, int alarmId, int pageSize, int pageIndex, UploadCallback callback);
}
