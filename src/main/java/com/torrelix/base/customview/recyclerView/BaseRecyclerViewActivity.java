/*
 * Base activity for a paged list with pull-to-refresh and pull-up loading. A subclass calls
 * initRefreshLayout once its layout exists. That call stores the views, attaches a vertical layout
 * manager, the adapter and a default empty view, then calls the subclass's loadData. The subclass
 * reports results back through onDataLoaded, onDataEmpty and setDataCount. pageIndex is the shared
 * cursor: refresh resets it to 1, the first pull-up moves it to 2, and each non-empty later page
 * advances it by one.
 */
package com.torrelix.base.customview.recyclerView;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.base_lib.R;
import com.torrelix.base.baseaction.BasePresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.base.baseaction.view.BaseView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.common.utils.ToastUtils2;

import java.util.List;

public abstract class BaseRecyclerViewActivity<P extends BasePresenter<V>, V extends BaseView, T> extends BaseActionActivity<P, V> implements PullToRefreshLayout.OnPullListener, ListDataView<T> {
    protected PullToRefreshLayout pullToRefreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    /**
     * Threshold for the no-more check. A page shorter than this, such as 7 items against 10, ends
     * paging.
     */
    protected int pageSize = 10; //每页请求数据最大个数
    /**
     * Exposed through getPageIndex. A value of 1 selects the refresh branch of onDataLoaded.
     */
    protected int pageIndex = 1; //当前请求第几页
    private FragmentActivity activity;
    
    /**
     * Value restored to the layout after each first-page load. setPullUpEnabled changes only this
     * flag, so the change takes effect at the next refresh.
     */
    private boolean pullUpEnable = true;
    
    public int getPageIndex() {
        return pageIndex;
    }
    
    public int getPageSize() {
        return pageSize;
    }
    
    /**
     * 设置上拉 刷新是否可用
     *
     * @param enable
     */
    public void setPullUpEnabled(boolean enable) {
        pullUpEnable = enable;
    }
    
    /**
     *  初始化刷新控件，需在初始化完 layout布局后调用
     * @param pullToRefreshLayout 刷新布局
     * @param adapter 适配器
     * @param recyclerView recyclerView控件
     * @param activity 当前activity
     * */
    public void initRefreshLayout(PullToRefreshLayout pullToRefreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView, FragmentActivity activity) {
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.pullToRefreshLayout.setOnPullListener(this);
        // Must be set before initRecyclerView runs, because initEmptyView inflates through this
        // activity.
        this.activity = activity;
        initRecyclerView(adapter);
        loadData();
    }
    
    /**
     * 预留给子类复写，当请求完数据之后回调
     */
    protected void onDataRefreshed() {
    }
    
    
    @Override
    public void setDataCount(int count) {
        checkNoMore(count);
    }
    
    
    /**
     * 添加没有更多item
     *
     * @param dataSize 数据个数
     */
    private void checkNoMore(int dataSize) {
        // With pageSize 10, a count of 7 or 0 disables pull-up and adds the no-more footer, while
        // a count of 10 leaves paging on.
        if (dataSize < pageSize) {
            /*没有更多了*/
            pullToRefreshLayout.setPullUpEnable(false);//禁用上拉刷新
            final View view = activity.getLayoutInflater().inflate(R.layout.common_lib_footer_view, null);
            adapter.setFooterView(view);
        }
    }
    
    @Override
    public void onDataLoaded(List<T> data) { //根据请求数据  判断刷新还是加载
        showLoading(false);
        // A value of 1 means a refresh. onLoadMore moves pageIndex to at least 2 before loading,
        // so load-more results take the else branch.
        if (pageIndex == 1) {//下拉刷新
            if (pullToRefreshLayout != null) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);//刷新成功
                // Re-enables pull-up after an earlier no-more state, unless
                // setPullUpEnabled(false) was called.
                pullToRefreshLayout.setPullUpEnable(pullUpEnable);
            }
            if (data == null || (data != null && data.size() == 0)) { //空数据
                showEmptyView();
            } else { //有数据时候
                if (adapter.getData() != null) {
                    adapter.replaceData(data);
                } else {
                    adapter.addData(data);
                }
                // This hook runs only for a non-empty first page.
                onDataRefreshed();
                // Removes the no-more footer left by an earlier last page, including one that
                // checkNoMore added for this same page if setDataCount was called first.
                adapter.removeAllFooterView();//移除更多item
                adapter.notifyDataSetChanged();
            }
        } else {/*以下是加载更多相关*/
            if (data != null && data.size() > 0) {//判断请求数据是不是为null或者 0条数据
                // Advances only after a non-empty page. After page 2 loads, pageIndex is 3 and the
                // next pull-up requests page 3, while an empty page leaves it unchanged.
                pageIndex++;//请求成功加1
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                pullToRefreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);//加载更多成功
            } else {
                // An empty later page ends paging until the next refresh re-enables pull-up.
                pullToRefreshLayout.setPullUpEnable(false);//禁用上拉
                pullToRefreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);//加载更多成功
                ToastUtils2.show("没有更多了！");
            }
        }
        
    }
    
    
    @Override
    public void onDataEmpty() { // 没有数据显示列表为空
        showEmptyView();
    }
    
    private View emptyView;
    
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
    
    /**
     * Overwrites any view passed to setEmptyView, so a custom empty view must be set after
     * initRefreshLayout.
     */
    private void initEmptyView() {//初始化空布局
        emptyView = activity.getLayoutInflater().inflate(R.layout.common_lib_empty_view, null);
    }
    
    /**
     * Does nothing before initRefreshLayout has set the adapter.
     */
    private void showEmptyView() { //空数据显示
        
        if (adapter != null) {
            // Clears the list so the adapter shows its empty view instead of stale rows.
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
            // A RuntimeException from binding or setting the empty view is swallowed. The refresh
            // indicator is finished on both paths.
            try {
                adapter.bindToRecyclerView(recyclerView);
                adapter.setEmptyView(emptyView);
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            } catch (RuntimeException e) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }
    
    /**
     * 设置adapter给RecycleView
     *
     * @param adapter
     */
    public void initRecyclerView(BaseQuickAdapter adapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        initEmptyView();
    }
    
    public void refresh() {//下啦刷新执行
        pageIndex = 1;
        loadData();
    }
    
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        refresh();
    }
    
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) { //上拉加载更多
        // The first pull-up skips from 1 to 2 because page 1 is already shown. Later pages rely on
        // onDataLoaded having advanced pageIndex.
        if (pageIndex == 1)
            pageIndex = 2;
        loadData();
    }
    
    /**
     * 请求列表数据，由子类实现
     */
    protected abstract void loadData();
}
