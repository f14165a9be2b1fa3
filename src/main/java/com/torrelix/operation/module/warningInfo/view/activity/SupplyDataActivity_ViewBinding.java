/*
 * Fills SupplyDataActivity's itemShowRv and refreshViewSrl fields from the inflated layout and
 * sets them back to null on unbind.
 */
package com.torrelix.operation.module.warningInfo.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;
import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;

/**
 * SupplyDataActivity 的ViewBinding
 */

public class SupplyDataActivity_ViewBinding<T extends SupplyDataActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SupplyDataActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted field name appears
        // in that error message.
        target.itemShowRv = Utils.findRequiredViewAsType(source, R.id.rv_item_show, "field 'itemShowRv'", PullRecyclerView.class);
        target.refreshViewSrl = Utils.findRequiredViewAsType(source, R.id.srl_refresh_view, "field 'refreshViewSrl'", PullToRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.itemShowRv = null;
        target.refreshViewSrl = null;

        this.target = null;
    }
}
