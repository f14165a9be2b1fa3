/*
 * Drives a paged list. The pull-to-refresh layout calls back onRefresh or onLoadMore, which set
 * pageIndex and call the subclass's loadData, and results return through showData, hideLoading and
 * showErrorCode. Page 1 results replace the adapter's data and reset the footer and pull-up state,
 * while later pages append. Subclasses call initRefresh once their views exist and supply loadData
 * and showEmptyView. pageIndex is the paging state shared between the request side and the result
 * side.
 */
package com.torrelix.operation.common.basemvp.view.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.operation.R;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.common.util.ToastUtils;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.contract.BaseView;
import com.torrelix.operation.common.basemvp.view.contract.DataView;

import java.util.List;

public abstract class RecyclerViewBaseFragment<P extends BasePresenter,V extends BaseView, T>
		extends IBaseMvpFragment<P, V> implements PullToRefreshLayout.OnPullListener, DataView<T> {

	protected int pageSize = 10;
	protected int pageIndex = 1;
	private boolean pullUpEnabled = true;
	protected PullToRefreshLayout refreshLayout;
	protected RecyclerView recyclerView;
	protected BaseQuickAdapter adapter;
	private FragmentActivity hostActivity;
	/**
	 * Becomes false when page 1 returns at least one item.
	 */
	public Boolean isEmpty = true;

	/**
	 * 初始化刷新布局
	 * @param refreshLayout 刷新控件
	 * @param baseQuickAdapter 列表适配器
	 * @param recyclerView
	 * @param activity
	 */
	public void initRefresh(PullToRefreshLayout refreshLayout,BaseQuickAdapter baseQuickAdapter,RecyclerView recyclerView,FragmentActivity activity) {
		// initRefresh must run before any data callback, since showData, hideLoading and
		// showErrorCode use refreshLayout, adapter and hostActivity.
		this.refreshLayout = refreshLayout;
		this.recyclerView =recyclerView;
		this.adapter = baseQuickAdapter;
		this.refreshLayout.setOnPullListener(this);
		this.hostActivity = activity;
		initRecyclerView(baseQuickAdapter);
	};

	@Override public void showErrorCode(int code) {
		// The code is passed on as the total page count, so a code no larger than pageIndex ends
		// paging.
		checkLastPage(code);
	}


	private void checkLastPage(int totalPages) {
		// When totalPages is at most the current pageIndex, pull-up is turned off and a footer is shown.
		// For example, totalPages 2 on page 3 stops paging.
		if (totalPages<=pageIndex) {
			refreshLayout.setPullUpEnable(false);
			View nodatafooterview = hostActivity.getLayoutInflater().inflate(R.layout.common_footer_view, null);
			adapter.setFooterView(nodatafooterview);
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
		}
	}

	@Override public void showData(List<T> data) {
		// pageIndex is 1 after refresh or on the first load, so the result replaces the list
		// instead of extending it.
		if (pageIndex == 1) {
			if (refreshLayout != null) {
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
				refreshLayout.setPullUpEnable(pullUpEnabled);
			}
			if (data != null && data.size() != 0) {
				isEmpty = false;
				// replaceData is used when the adapter already has a list, e.g. ten old rows
				// become the ten new ones; otherwise the rows are added.
				if (adapter.getData()!=null) {
					adapter.replaceData(data);
				} else {
					adapter.addData(data);
				}
				refreshLayout.setPullUpEnable(true);
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			} else {
				// An empty first page shows the subclass's empty view and disables pull-up, since
				// there is nothing to page past.
				showEmptyView();
				refreshLayout.setPullUpEnable(false);
				refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			}
			// On page 1 this removes any footer added by checkLastPage, so a refreshed list can
			// page again.
			adapter.removeAllFooterView();
			adapter.notifyDataSetChanged();
		} else {
			// A later page with items is appended, e.g. 10 rows plus page 2's 10 gives 20, and
			// pull-up stays on.
			if (data != null && data.size() > 0) {
				adapter.addData(data);
				adapter.notifyDataSetChanged();
				refreshLayout.setPullUpEnable(true);
				refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
			} else {
				// An empty later page ends paging by disabling pull-up and shows a toast.
				refreshLayout.setPullUpEnable(false);
				refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
				ToastUtils.showToast("\u6ca1\u6709\u66f4\u591a\u4e86！");
			}
		}
	}

	@Override public void hideLoading() {
		// Handled like an empty first page: the empty view is shown, pull-up is turned off and the
		// refresh is marked finished.
		showEmptyView();
		refreshLayout.setPullUpEnable(false);
		refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
	}

	public void initRecyclerView(BaseQuickAdapter adapter) {
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
				false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
	}

	public void refresh()
	{
		// Resetting to 1 makes showData treat the next result as a replacement and clear the
		// end-of-list footer.
		pageIndex = 1;
		loadData();
	}


	@Override public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		refresh();
	}

	@Override public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// pageIndex is advanced before loadData, so loadData reads the page to fetch, e.g. 2 on
		// the first pull-up.
		pageIndex++;
		loadData();
	}

	protected abstract void loadData();

	protected abstract void showEmptyView();
}
