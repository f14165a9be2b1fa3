package com.torrelix.operation.common.basemvp.view.view;

/**
 * mvp：v层基类
 */
public interface BaseView {
}
