/*
 * Base presenter holding one view and one model; createModel() runs while this base class is being
 * constructed, before subclass fields are set. attachView must come before any use of view, and
 * detachView clears both references.
 */
package com.torrelix.operation.common.basemvp.presenter;

import com.torrelix.operation.common.basemvp.model.BaseModel;
import com.torrelix.operation.common.basemvp.view.contract.BaseView;

import java.lang.ref.WeakReference;

/**
 * Presenter的抽象类
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    /**
     * Strong reference kept alongside viewRef, so the view stays reachable until detachView nulls
     * it.
     */
    protected V view;
    protected WeakReference<V> viewRef;

    // 这里只考虑单个Model的情况
    protected M model = createModel();


    /**
     * 保存view，并以弱引用持有
     */
    public void attachView(V view) {
        this.view = view;
        viewRef = new WeakReference<>(this.view);
    }

    /**
     * 断开view引用
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
            view = null;
        }
    }

    /**
     * 创建Model，由子类实现
     */
    protected abstract M createModel();
}
