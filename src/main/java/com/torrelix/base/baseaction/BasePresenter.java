package com.torrelix.base.baseaction;

import com.torrelix.base.baseaction.view.BaseView;

/**
 * 列表页（BaseRecyclerViewActivity）的 Presenter 基类
 */
public abstract class BasePresenter<V extends BaseView> extends BaseActionPresenter<V> {
}
