/*
 * Adds a presenter to the base fragment: initView obtains it from getBasePresenter and attaches
 * this fragment, onResume reattaches it, and onDestroy detaches it. The attach casts this fragment
 * to the contract package's BaseView, so a subclass that doesn't implement that interface throws
 * ClassCastException.
 */
package com.torrelix.operation.common.basemvp.view.fragment;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.view.BaseView;

/**
 * The subclass must implement the presenter's BaseView, because initView casts to it.
 */
public abstract class IBaseMvpEmptyFragment<P extends BasePresenter,V extends BaseView> extends BaseEmptyFragment {
    protected P presenter;

    @Override
    protected void initView() {
        super.initView();
        //获取presenter实例
        presenter = getBasePresenter();
        //绑定v层
        presenter.attachView((com.torrelix.operation.common.basemvp.view.contract.BaseView) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //presenter和v层绑定
        presenter.attachView((com.torrelix.operation.common.basemvp.view.contract.BaseView) this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is set in initView, so it exists here once onActivityCreated has run.
        presenter.detachView();
    }

    //获取p层的实例
    protected abstract P getBasePresenter();

}
