/*
 * Ties a presenter to the fragment lifetime on top of BaseView2's title-bar base. createPresenter
 * runs once in onCreate and the fragment attaches itself. onResume attaches again, building a new
 * weak reference to the same fragment each time it returns to the foreground. onDestroy detaches,
 * which also disposes pending requests.
 */
package com.torrelix.base.baseaction.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.base.baseaction.view.BaseView2;
import com.torrelix.base.customview.dialog.LoadingDialog;

/**
 * MVP 的 Fragment 基类：onCreate 时用 createPresenter 创建 Presenter 并 attachView，
 * 每次 onResume 重新 attachView，onDestroy 时 detachView。P 为 BaseActionPresenter 的子类
 */
public abstract class BaseActionFragment<P extends BaseActionPresenter> extends BaseView2 {
    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The cast throws ClassCastException if the subclass does not implement BaseActionView.
        presenter.attachView((BaseActionView) this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attachView((BaseActionView) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * 加载中的提示框
     */
    protected void setLoadingState(boolean loading) {
        if (loading) {
            LoadingDialog.show(getActivity());
        } else {
            LoadingDialog.dismiss();
        }
    }

    /**
     * 每个子界面都有自己的 Presenter ，创建各自的 presenter
     */
    protected abstract P createPresenter();
}
