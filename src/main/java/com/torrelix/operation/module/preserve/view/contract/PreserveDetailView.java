/*
 * Callbacks that a maintenance-detail presenter uses to hand back its result;
 * PreserveDetailActivity implements both.
 */
package com.torrelix.operation.module.preserve.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.BaseView;
import com.torrelix.operation.common.entities.preserve.PreserveDetailRespObj;

/**
 * 描述：维护详情view
 */

public interface PreserveDetailView extends BaseView {

    void showDetail(PreserveDetailRespObj preserveDetailRespObj);

    /**
     * 隐藏加载动画
     */
    void hideLoading();
}
