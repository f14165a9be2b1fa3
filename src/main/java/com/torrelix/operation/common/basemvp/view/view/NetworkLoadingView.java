package com.torrelix.operation.common.basemvp.view.view;

import java.util.List;

/**
 * @description 有网络请求状态的view
 * @detail
 */
public interface NetworkLoadingView extends BaseView {
    /**
     * 设置数据
     *
     * @param <E>
     * @param data
     */
    <E> void setData(List<E> data);

    /**
     * 展示信息
     *
     * @param msg
     */
    void showMessage(String msg);

    /**
     * 不可刷新状态
     */
    void unableRefreshing();

    /**
     * 可刷新状态
     */
    void enableRefreshing();

}
