/*
 * Declares display, toast, submit-success and confirm-dialog callbacks for a supplementary data
 * screen. Its methods match DataInputView's, except that it has no setSureButtonColor.
 */
package com.torrelix.operation.module.supplementarydata.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.BaseView;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;

public interface SupplementaryDataView extends BaseView {
    void showToast(String msg);

    void onSubmitSuccess();

    void showGisMap(GisMapResponseObj responseInfo);

    void showDataInfo(BaseResponseInfo responseInfo);

    void showConfirmDialog();

}
