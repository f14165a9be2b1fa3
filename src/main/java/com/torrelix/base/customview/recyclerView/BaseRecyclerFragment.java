/*
 * Runs a paged list inside a PullToRefreshLayout. initRecyclerView wires the pull callbacks and
 * the adapter, then requests page 1. A refresh resets page to 1 and a pull-up requests the next
 * page. Subclasses make the request in loadPage and report back through onDataLoaded, onDataEmpty
 * or setDataCount. page is both the page being requested and how onDataLoaded tells a refresh from
 * a load-more, so it advances only after a non-empty extra page arrives.
 */
package com.torrelix.base.customview.recyclerView;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.base_lib.R;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.fragment.BaseActionFragment;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.common.utils.ToastUtils2;

import java.util.List;

/**
 * 分页列表 Fragment（BaseRecyclerViewActivity 的 Fragment 版）：loadData 请求第 page 页（每页 pageSize 个），
 * 结果通过 onDataLoaded、onDataEmpty 或 setDataCount 回来。
 */
public abstract class BaseRecyclerFragment<P extends BaseActionPresenter> extends BaseActionFragment<P> implements PullToRefreshLayout.OnPullListener {
    protected PullToRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter quickAdapter;
    protected int pageSize = 10; //每页请求数据最大个数
    protected int page = 1; //当前请求第几页
    private Activity activity;
    /**
     * Kept so that setLoadMoreEnable called before initRecyclerView still applies, and so each
     * refresh restores the chosen setting.
     */
    private boolean loadMoreEnable = true;
    private View emptyView;

    /**
     * 是否可以下拉刷新
     */
    protected boolean isPullEnabled() {
        return true;
    }

    /**
     * 设置上拉加载更多是否可用
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Before initRecyclerView the layout is null; the stored flag is applied when it is wired.
        if (refreshLayout != null) {
            refreshLayout.setPullUpEnable(enable);
        }
    }

    /**
     * 初始化刷新控件和列表，需在布局初始化完后调用；会马上请求第一页
     */
    public void initRecyclerView(PullToRefreshLayout refreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView, Activity activity) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.quickAdapter = adapter;
        this.activity = activity;
        refreshLayout.setOnPullListener(this);
        refreshLayout.setPullDownEnable(isPullEnabled());
        refreshLayout.setPullUpEnable(loadMoreEnable);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        if (emptyView == null) { // 子类先设的空 view 保留
            emptyView = activity.getLayoutInflater().inflate(R.layout.common_lib_empty_view, null);
        }
        // Always starts from page 1, even when initialised a second time.
        page = 1;
        loadData();
    }

    /**
     * 请求列表数据，默认请求第 page 页
     */
    protected void loadData() {
        loadPage();
    }

    /**
     * 请求第 page 页，由子类实现
     */
    protected void loadPage() {
    }

    /**
     * 打开搜索，标题栏右边按钮点击时调用
     */
    protected void openSearch() {
    }

    @Override
    protected void onRightClick() {
        openSearch();
    }

    @Override
    protected void onRetryNetwork() {
        // A retry after a network error reloads from page 1.
        refresh();
    }

    /**
     * 设置列表为空时显示的view
     */
    protected void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        if (quickAdapter != null) {
            quickAdapter.setEmptyView(emptyView);
        }
    }

    //下拉刷新执行
    public void refresh() {
        page = 1;
        loadData();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) { //上拉加载更多
        // Trace: after a refresh, page is 1, so a pull-up requests page 2. When five items arrive,
        // page becomes 3, so the next pull-up requests page 3.
        if (page == 1)
            page = 2;
        loadData();
    }

    /**
     * 数据总数：已显示的个数达到总数时不再上拉加载
     */
    public void setDataCount(int count) {
        // Once the adapter holds at least count items, for example 30 of 30, pulling up is turned
        // off and the end-of-list footer is added. The next successful refresh turns pull-up back
        // on and removes the footer.
        if (quickAdapter != null && quickAdapter.getData().size() >= count) {
            refreshLayout.setPullUpEnable(false);
            quickAdapter.setFooterView(activity.getLayoutInflater().inflate(R.layout.common_lib_footer_view, null));
        }
    }

    public void onDataLoaded(List data) { //根据请求数据  判断刷新还是加载
        setLoadingState(false);
        // page 1 always means a refresh result, including the first load triggered by
        // initRecyclerView.
        if (page == 1) {//下拉刷新
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            refreshLayout.setPullUpEnable(loadMoreEnable);
            if (data == null || data.size() == 0) {
                onDataEmpty();
            } else {
                quickAdapter.setNewData(data);
                // Removes any end-of-list footer added by setDataCount.
                quickAdapter.removeAllFooterView();
            }
        } else {/*加载更多*/
            if (data != null && data.size() > 0) {
                page++;
                quickAdapter.addData(data);
                refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                // An empty extra page stops paging until the next refresh and leaves page
                // unchanged. The load still reports success so the footer slides back.
                refreshLayout.setPullUpEnable(false);
                refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                ToastUtils2.show("没有更多了！");
            }
        }
    }

    public void onDataEmpty() { // 没有数据显示列表为空
        setLoadingState(false);
        if (quickAdapter != null) {
            // Clears the rows, shows the empty view and closes the refresh header. Before
            // initRecyclerView the adapter is null and nothing happens.
            quickAdapter.setNewData(null);
            quickAdapter.setEmptyView(emptyView);
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }
}
