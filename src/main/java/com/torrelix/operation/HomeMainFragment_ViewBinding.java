/*
 * Fills HomeMainFragment's bigChangeTitle and noNetWorkLl from the inflated view by id and nulls
 * them on unbind. findRequiredViewAsType fails if an id is missing or its view has another type.
 */
package com.torrelix.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.base.customview.BigChangeTitle;

public class HomeMainFragment_ViewBinding<T extends HomeMainFragment> implements Unbinder {
    protected T target;
    @UiThread
    public HomeMainFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.bigChangeTitle = Utils.findRequiredViewAsType(source, R.id.bgt_title, "field 'bigChangeTitle'", BigChangeTitle.class);
        target.noNetWorkLl = Utils.findRequiredViewAsType(source, R.id.net_warring_linear_layout, "field 'noNetWorkLl'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.bigChangeTitle = null;
        target.noNetWorkLl = null;

        this.target = null;
    }
}
