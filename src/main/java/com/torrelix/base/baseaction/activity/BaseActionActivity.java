/*
 * Pairs each screen with a presenter. The subclass's createPresenter runs inside initListener
 * during BaseActivity.onCreate, and the activity attaches itself as the view there and on every
 * resume, then detaches on destroy. A subclass must implement BaseActionView, or the casts throw
 * ClassCastException.
 */
package com.torrelix.base.baseaction.activity;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.view.BaseActionView;

/**
 * M 为 BaseActionPresenter 的子类，V 为 BaseActionView 的子类
 */
public abstract class BaseActionActivity<M extends BaseActionPresenter, V extends BaseActionView> extends BaseActivity {
    protected M presenter;

    @Override
    protected void initListener() {
        super.initListener();
        // BaseActivity.onCreate calls initView and initData before initListener, so presenter is
        // still null inside those hooks.
        presenter = createPresenter();
        presenter.attachView((BaseActionView) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView((BaseActionView) this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * 每个子界面都有自己的 Presenter ，创建各自的 presenter
     */
    protected abstract M createPresenter();
}
