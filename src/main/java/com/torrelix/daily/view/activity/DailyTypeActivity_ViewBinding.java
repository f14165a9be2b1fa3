/*
 * Wires a DailyTypeActivity to its layout. The constructor finds ten TextViews in the source view
 * and stores them on the target's fields. It also gives six of them a debounced click listener
 * that passes every click to the target's one onClick method. unbind undoes this: it clears the
 * target's fields and the six listeners, then forgets the target. The constructor must run before
 * unbind, and unbind works only once, because a second call finds target already null and throws.
 */
package com.torrelix.daily.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.daily.R;

public class DailyTypeActivity_ViewBinding<T extends DailyTypeActivity> implements Unbinder {
    /**
     * The six clickable views get their own fields because unbind clears the target's fields first
     * but still has to remove these views' listeners afterwards.
     */
    private View dailyTypeView;
    private View monthTypeView;
    private View yearTypeView;
    private View totalTypeView;
    private View useHourTypeView;
    private View equTypeView;
    protected T target;

    /**
     * Each lookup throws an exception that names the field if the id is missing from source or the
     * view is not a TextView, so a layout mismatch fails here at construction.
     */
    @UiThread
    public DailyTypeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The single view variable is reused for all six clickable views, so each one is copied
        // into its own field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.tv_daily_type, "field 'dailyTv' and method 'onClick'");
        target.dailyTv = Utils.castView(view, R.id.tv_daily_type, "field 'dailyTv'", TextView.class);
        dailyTypeView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks, then doClick hands over the
        // clicked view, so one onClick serves all six views and has to tell them apart by that
        // view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_month_type, "field 'monthTv' and method 'onClick'");
        target.monthTv = Utils.castView(view, R.id.tv_month_type, "field 'monthTv'", TextView.class);
        monthTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_year_type, "field 'yearTv' and method 'onClick'");
        target.yearTv = Utils.castView(view, R.id.tv_year_type, "field 'yearTv'", TextView.class);
        yearTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_total_type, "field 'totalTv' and method 'onClick'");
        target.totalTv = Utils.castView(view, R.id.tv_total_type, "field 'totalTv'", TextView.class);
        totalTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_use_hour, "field 'useHourTv' and method 'onClick'");
        target.useHourTv = Utils.castView(view, R.id.tv_use_hour, "field 'useHourTv'", TextView.class);
        useHourTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_equ_type, "field 'equTv' and method 'onClick'");
        target.equTv = Utils.castView(view, R.id.tv_equ_type, "field 'equTv'", TextView.class);
        equTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The four power views get no listener, so no view field is kept for them and unbind only
        // has to null the target's fields.
        target.powerTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1_power, "field 'powerTv1'", TextView.class);
        target.powerTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2_power, "field 'powerTv2'", TextView.class);
        target.powerTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3_power, "field 'powerTv3'", TextView.class);
        target.powerTv4 = Utils.findRequiredViewAsType(source, R.id.tv_4_power, "field 'powerTv4'", TextView.class);
    }

    /**
     * Subclasses that override unbind must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled last, so a null here marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dailyTv = null;
        target.monthTv = null;
        target.yearTv = null;
        target.totalTv = null;
        target.useHourTv = null;
        target.equTv = null;
        target.powerTv1 = null;
        target.powerTv2 = null;
        target.powerTv3 = null;
        target.powerTv4 = null;

        // Removing each listener drops the anonymous listener's captured reference to target, so
        // these views no longer hold the activity.
        dailyTypeView.setOnClickListener(null);
        dailyTypeView = null;
        monthTypeView.setOnClickListener(null);
        monthTypeView = null;
        yearTypeView.setOnClickListener(null);
        yearTypeView = null;
        totalTypeView.setOnClickListener(null);
        totalTypeView = null;
        useHourTypeView.setOnClickListener(null);
        useHourTypeView = null;
        equTypeView.setOnClickListener(null);
        equTypeView = null;
        this.target = null;
    }
}
