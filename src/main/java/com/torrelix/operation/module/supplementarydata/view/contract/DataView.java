/*
 * Defines how a paged list screen follows one request. The presenter first signals whether a
 * refresh back to page one or a load of the next page has started. It then either replaces or
 * appends the rows, flags a short last page, or shows the empty or error state. Finally it ends
 * the matching indicator.
 */
package com.torrelix.operation.module.supplementarydata.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.BaseView;

import java.util.List;

/**
 * 补充数据列表view：SupplyDataListPresenter 按请求的开始、结果和结束依次调用。
 */
public interface DataView extends BaseView {

    /**
     * 下拉刷新开始（回到第一页）
     */
    void showRefreshLoading();

    /**
     * 上拉加载开始（翻到下一页）
     */
    void showLoadMoreLoading();

    /**
     * 未读条数
     */
    void showUnreadNum(int unreadNum);

    <E> void setDataList(List<E> dataList);

    <E> void addDataList(List<E> dataList);

    /**
     * 不足一页，没有更多数据
     */
    void showNoMoreData(boolean isRefresh);

    void enableLoadMore();

    void showEmptyState();

    void hideRefreshLoading();

    void finishRefresh();

    /**
     * 上拉加载失败（退回上一页）
     */
    void hideLoadMoreLoading();

    void showLoadMoreError();

    /**
     * 网络异常结束
     */
    void showNoNetworkView();
}
