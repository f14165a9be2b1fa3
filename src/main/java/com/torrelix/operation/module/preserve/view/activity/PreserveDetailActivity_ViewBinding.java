/*
 * Connects PreserveDetailActivity's annotated TextView and SwipeRefreshLayout fields to the views
 * of an inflated layout, and releases them again. The constructor fills all eight fields from the
 * source view. unbind clears them and drops the activity reference, so each binding can be unbound
 * only once.
 */
package com.torrelix.operation.module.preserve.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

/**
 * 描述：维护详情activity绑定UI
 */

public class PreserveDetailActivity_ViewBinding<T extends PreserveDetailActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    @UiThread
    public PreserveDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the layout or the view has another
        // type; the quoted text names the field in that error.
        target.mRiskDescribe = Utils.findRequiredViewAsType(source, R.id.tv_risk_describe, "field 'mRiskDescribe'", TextView.class);
        target.mStationName = Utils.findRequiredViewAsType(source, R.id.tv_stationName, "field 'mStationName'", TextView.class);
        target.mDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_deviceType, "field 'mDeviceType'", TextView.class);
        target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'mDeviceName'", TextView.class);
        target.mRiskBody = Utils.findRequiredViewAsType(source, R.id.tv_riskBody, "field 'mRiskBody'", TextView.class);
        target.mDownPushTime = Utils.findRequiredViewAsType(source, R.id.tv_downPushTime, "field 'mDownPushTime'", TextView.class);
        target.mPreserveSuggest = Utils.findRequiredViewAsType(source, R.id.tv_preserveSuggest, "field 'mPreserveSuggest'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind reaches this check and throws, because the first one already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRiskDescribe = null;
        target.mStationName = null;
        target.mDeviceType = null;
        target.mDeviceName = null;
        target.mRiskBody = null;
        target.mDownPushTime = null;
        target.mPreserveSuggest = null;
        target.mSwipeRefreshLayout = null;

        // Dropping the reference lets the activity be collected even if this binding object is
        // still held.
        this.target = null;
    }
}
