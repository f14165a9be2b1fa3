/*
 * Looks up the refresh layout and the RecyclerView in the given source view and assigns them to
 * the fragment's fields. ButterKnife's findRequiredViewAsType throws if either view is missing or
 * has the wrong type. unbind nulls both fields and drops the target.
 */
package com.torrelix.operation.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.R;

public class ComprehensiveHomePageFragment_ViewBinding<T extends ComprehensiveHomePageFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ComprehensiveHomePageFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.prlRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prl_refresh_layout,
                "field 'prlRefreshLayout'", PullToRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comprehensive_recyclerView,
                "field 'mRecyclerView'",PullRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind clears target at its end, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.prlRefreshLayout = null;
        target.mRecyclerView = null;
        this.target = null;

    }
}
