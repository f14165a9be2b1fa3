package com.torrelix.base.baseaction.view;

/**
 * 列表界面接口
 */
public interface BaseView extends BaseActionView {
}
