/*
 * Ties a presenter to the fragment's lifecycle: the fragment is attached as its view on each
 * onResume and detached in onDestroy. Subclasses must assign presenter beforehand and implement
 * BaseView.
 */
package com.torrelix.operation.common.basemvp.view.fragment;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.contract.BaseView;

public abstract class BaseMvpFragment<P extends BasePresenter, V extends BaseView>
    extends BasePagerFragment {
  protected P presenter;

  @Override public void onResume() {
    super.onResume();
    presenter.attachView((BaseView) this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }
}
