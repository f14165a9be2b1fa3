/*
 * Fills MainActivity's mTabHost from the inflated view by id, failing if the id is missing or its
 * view is not a NoRefreshFragmentTabHost, and nulls it on unbind.
 */
package com.torrelix.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.base.customview.NoRefreshFragmentTabHost;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;
    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.mTabHost = Utils.findRequiredViewAsType(source, R.id.tabhost, "field 'mTabHost'", NoRefreshFragmentTabHost.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, as the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTabHost = null;

        this.target = null;
    }
}
