/*
 * Sets PreserveFilterAdapter.ViewHolder's mText from a row view when constructed and clears it on
 * unbind; a second unbind throws IllegalStateException because target is already null.
 */
package com.torrelix.operation.module.preserve.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

/**
 * 描述：维护筛选项绑定UI
 */
public class PreserveFilterAdapter$ViewHolder_ViewBinding<T extends PreserveFilterAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PreserveFilterAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Fails immediately when the row layout has no TextView with id text.
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mText = null;

        this.target = null;
    }
}
