package com.torrelix.base.baseaction;

import com.torrelix.base.baseaction.view.BaseActionView;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类：attachView 保存界面（弱引用），detachView 断开，界面销毁后不再回调。
 */
public abstract class BaseActionPresenter<V extends BaseActionView> {

    protected WeakReference<V> viewRef;

    /**
     * 保存view，并以弱引用持有
     */
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 断开view引用
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * 当前界面，未绑定或已断开时为 null
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
