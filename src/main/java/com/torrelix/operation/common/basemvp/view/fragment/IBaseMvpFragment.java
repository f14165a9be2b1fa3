/*
 * Creates the presenter through createPresenter in initView, which onActivityCreated calls before
 * onResume, and attaches this fragment, which must implement BaseView, as its view. The view is
 * attached again on every resume and detached in onDestroy.
 */
package com.torrelix.operation.common.basemvp.view.fragment;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.contract.BaseView;

public abstract class IBaseMvpFragment<P extends BasePresenter,V extends BaseView> extends BaseFragment {
	protected P presenter;

	@Override protected void initView() {
		super.initView();
		presenter = createPresenter();
		presenter.attachView((BaseView) this);
	}

	@Override public void onResume() {
    super.onResume();
		presenter.attachView((BaseView) this);
	}

	@Override public void onDestroy() {
    super.onDestroy();
		presenter.detachView();
	}

	protected abstract P createPresenter();
}
