/*
 * Fills OperationFragment's two RecyclerViews and two section TextViews from the inflated view by
 * id, and nulls all four on unbind. Each lookup goes through findRequiredViewAsType, which fails
 * when an id is missing or its view has another type, so the fragment's layout must define all
 * four ids.
 */
package com.torrelix.operation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OperationFragment_ViewBinding<T extends OperationFragment> implements Unbinder {
    protected T target;
    @UiThread
    public OperationFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.rvOperation = Utils.findRequiredViewAsType(source, R.id.rv_operation, "field 'rvOperation'", RecyclerView.class);
        target.rvPhotovoltaic = Utils.findRequiredViewAsType(source, R.id.rv_photovoltaic, "field 'rvPhotovoltaic'", RecyclerView.class);
        target.operationTitle = Utils.findRequiredViewAsType(source, R.id.tv_operation_title, "field 'operationTitle'", TextView.class);
        target.photovoltaicTitle = Utils.findRequiredViewAsType(source, R.id.tv_photovoltaic_title, "field 'photovoltaicTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rvOperation = null;
        target.rvPhotovoltaic = null;
        target.operationTitle = null;
        target.photovoltaicTitle = null;

        this.target = null;
    }
}
