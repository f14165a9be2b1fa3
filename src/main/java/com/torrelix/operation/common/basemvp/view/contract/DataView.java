/*
 * View callbacks for a data load: the result list, an error text or code, and hiding loading.
 */
package com.torrelix.operation.common.basemvp.view.contract;

import java.util.List;

/**
 * 数据加载View层的回调
 */
public interface DataView<T> extends BaseView {
    void showData(List<T> list);

    void showError(String msg);

    void showErrorCode(int code);

    void hideLoading();

}
