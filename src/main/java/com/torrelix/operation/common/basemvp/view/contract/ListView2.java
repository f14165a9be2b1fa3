/*
 * List-screen view callbacks: show a list of any element type, or the empty state.
 */
package com.torrelix.operation.common.basemvp.view.contract;

import java.util.List;

/**
 * 列表View层的回调
 */
public interface ListView2 extends BaseView {

    <E> void showList(List<E> list);

    void showEmpty();

}
