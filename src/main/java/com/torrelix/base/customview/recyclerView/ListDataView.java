package com.torrelix.base.customview.recyclerView;

import com.torrelix.base.baseaction.view.BaseView;

import java.util.List;

/**
 * 分页列表界面：Presenter 请求完一页后回调
 */
public interface ListDataView<T> extends BaseView {

    /**
     * 数据总数，用来判断是否还有更多
     */
    void setDataCount(int count);

    /**
     * 一页数据（第一页为刷新，之后为加载更多）
     */
    void onDataLoaded(List<T> data);

    /**
     * 没有数据
     */
    void onDataEmpty();
}
