/*
 * Declares the screen callbacks that DataInputActivity implements. Compared with
 * SupplementaryDataView it adds setSureButtonColor, which DataInputActivity uses to recolour its
 * submit button.
 */
package com.torrelix.operation.module.supplementarydata.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.BaseView;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;

public interface DataInputView  extends BaseView {
    void showToast(String msg);

    void onSubmitSuccess();

    /**
     * 设置确认按钮颜色
     *
     * @param color 颜色资源 id
     */
    void setSureButtonColor(int color);

    void showGisMap(GisMapResponseObj responseInfo);

    /**
     * DataInputActivity casts this argument to IDDataInfo, so passing any other response type
     * fails there.
     */
    void showDataInfo(BaseResponseInfo responseInfo);

    void showConfirmDialog();

}
