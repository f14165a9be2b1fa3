/*
 * Defines the same request lifecycle for the warning data list. A start signal for refresh or
 * load-more comes first. Rows are then replaced or appended, or an empty, failure or no-network
 * state is shown. The refresh or load-more indicator is closed last, and finishRefreshWithData is
 * the refresh end used when rows arrived.
 */
package com.torrelix.operation.module.warningInfo.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.BaseView;

import java.util.List;

/**
 * 告警补充数据列表view：WarningSupplyPresenter 按请求的开始、结果和结束依次调用。
 */
public interface SupplyDataView extends BaseView {

    /**
     * 下拉刷新开始（回到第一页）
     */
    void startRefresh();

    /**
     * 上拉加载开始（翻到下一页）
     */
    void startLoadMore();

    <E> void showData(List<E> data);

    <E> void appendData(List<E> data);

    /**
     * 不足一页，没有更多数据
     */
    void setNoMoreData(boolean isRefresh);

    void showLoadMoreComplete();

    void showEmpty();

    void finishRefresh();

    void finishRefreshWithData();

    /**
     * 上拉加载失败（退回上一页）
     */
    void finishLoadMore();

    void showLoadMoreFailed();

    /**
     * 网络异常结束
     */
    void showNoNetworkView();
}
