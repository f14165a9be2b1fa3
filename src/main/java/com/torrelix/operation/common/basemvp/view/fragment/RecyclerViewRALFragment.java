/*
 * Holds a page size, a page index and a pull-up flag for a presenter-backed list fragment. Being
 * abstract with no methods, it leaves onRefresh, onLoadMore, the DataView callbacks,
 * createPresenter and getLayoutId to subclasses.
 */
package com.torrelix.operation.common.basemvp.view.fragment;

import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.contract.BaseView;
import com.torrelix.operation.common.basemvp.view.contract.DataView;

public abstract class RecyclerViewRALFragment<P extends BasePresenter, V extends BaseView, T>
		extends IBaseMvpFragment<P, V> implements PullToRefreshLayout.OnPullListener, DataView<T> {

	protected int pageSize = 10;
	protected int pageIndex = 1;
	private boolean pullUpEnabled = true;
}
