/*
 * Backs a data input screen. It submits supplementary data and loads state, GIS map and ID data
 * through SupplyDataModel, reporting to a DataInputView, and it keeps a confirm button in step
 * with an input field. bindInputWatcher attaches an InputWatcher. On every text change, that
 * watcher shows or hides the clear icon, enables or disables the confirm button, and asks the view
 * to set the button color. The watcher reads the field through AppUtils.getTrimmedText, not the
 * changed text passed in.
 */
package com.torrelix.operation.module.supplementarydata.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;
import com.torrelix.operation.common.request.callback.ResponseDispatcher;
import com.torrelix.operation.common.request.callback.ResultCallback;
import com.torrelix.operation.common.request.callback.SuccessCallback;
import com.torrelix.operation.common.util.AppUtils;
import com.torrelix.operation.module.supplementarydata.model.SupplyDataModel;
import com.torrelix.operation.module.supplementarydata.model.impl.SupplyDataModelImpl;
import com.torrelix.operation.module.supplementarydata.view.contract.DataInputView;

import java.util.List;

public class SupplyDataSearchPresenter extends BasePresenter<DataInputView, SupplyDataModel> {

    @Override
    protected SupplyDataModel createModel() {
        return new SupplyDataModelImpl();
    }

    /**
     * 提交补充数据
     */
    public void submitSupplyData(BaseActivity baseActivity, String dataId, List<?> pictures, String dataValue, String operationValue) {
        model.submitSupplyData(baseActivity, dataId, pictures, dataValue, operationValue, new SuccessCallback() {
            @Override
            public void onResult(BaseResponseInfo baseResponseInfo) {
                // Code 10203 on the onResult path asks the user to confirm through the dialog, and
                // other codes only toast the server message.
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
     * 绑定输入数据监听
     */
    public void bindInputWatcher(EditText editText, ImageView clearIcon, Button confirm) {
        // Each call adds another listener, so binding the same EditText twice makes both watchers
        // run on every change.
        editText.addTextChangedListener(new InputWatcher(editText, clearIcon, confirm));
    }

    /**
     * 加载gis地图数据
     */
    public void loadGisMap(String id, BaseActivity baseActivity) {
        model.loadGisMap(id, baseActivity, new ResultCallback() {
            @Override
            public void onSuccess(BaseResponseInfo baseResponseInfo) {
                // The model already cast the response to GisMapResponseObj, so this cast does not
                // fail for the responses it delivers.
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
                // The view receives the model's IDDataInfo as a plain BaseResponseInfo.
                view.showDataInfo(baseResponseInfo);
            }

            @Override
            public void onFailure(BaseResponseInfo info) {
                ResponseDispatcher.dispatch(this, info);
            }
        });
    }

    /**
     * 输入框文本监听
     */
    private class InputWatcher implements TextWatcher {

        /**
         * These fields hold the widgets passed to bindInputWatcher. The inner class also reaches
         * the presenter's view to set the button color.
         */
        private EditText editText;
        private ImageView clearIcon;
        private Button confirm;

        public InputWatcher(EditText editText, ImageView clearIcon, Button confirm) {
            this.editText = editText;
            this.clearIcon = clearIcon;
            this.confirm = confirm;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The check reads the field through AppUtils.getTrimmedText rather than using s. When
            // TextUtils.isEmpty sees null or an empty string, the clear icon hides and confirm is
            // disabled.
            if (TextUtils.isEmpty(AppUtils.getTrimmedText(editText))) {
                clearIcon.setVisibility(View.GONE);
                confirm.setEnabled(false);
                // The view applies the gray color resource while the button is disabled and the
                // blue one once it is enabled. Both branches set all three widgets, so none keeps
                // a value from the previous state.
                view.setSureButtonColor(R.color.gray_BBBBBB);
            } else {
                clearIcon.setVisibility(View.VISIBLE);
                confirm.setEnabled(true);
                view.setSureButtonColor(R.color.blue_4E7CFD);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
