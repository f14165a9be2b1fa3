package com.torrelix.operation.module.preserve.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

/**
 * 描述：维护电站列表
 */
public class PreserveStationAdapter$ViewHolder_ViewBinding<T extends PreserveStationAdapter.ViewHolder> implements Unbinder {

    protected T target;

    /**
     * Both the text and the iv_select image must exist in the row layout, or construction throws.
     */
    @UiThread
    public PreserveStationAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mImageView'", ImageView.class);
    }

    /**
     * Clears both view fields. A second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mText = null;
        target.mImageView = null;

        this.target = null;
    }
}
