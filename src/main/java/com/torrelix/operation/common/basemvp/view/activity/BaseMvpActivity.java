/*
 * Gives MVP activities a presenter that is created and attached before BaseActivity's onCreate
 * runs, then calls initAdapter and loadData once that onCreate returns, and detaches the presenter
 * on destroy.
 */
package com.torrelix.operation.common.basemvp.view.activity;

import android.os.Bundle;

import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.contract.BaseView;

/**
 * MVP Activity基类：presenter在各init钩子之前创建并绑定view，钩子之后依次调用initAdapter、loadData
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate so that anything
        // BaseActivity's onCreate triggers can already reach it.
        presenter = createPresenter();
        presenter.attachView((BaseView) this);
        super.onCreate(savedInstanceState);
        initAdapter();
        loadData();
    }

    /**
     * 创建presenter，由子类实现
     */
    protected abstract P createPresenter();

    /**
     * 初始化适配器，在initData之后调用
     */
    protected void initAdapter() {
    }

    /**
     * 加载数据，在界面初始化完成后调用
     */
    protected void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
