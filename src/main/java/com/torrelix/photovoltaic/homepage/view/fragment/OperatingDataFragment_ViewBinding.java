/*
 * Wires OperatingDataFragment's view fields to views in a given layout, sends clicks on the
 * time-selector row to the fragment's OnClick, and undoes both in unbind. The constructor looks up
 * each view by id in source, checks its type, and stores it in the matching fragment field, so a
 * missing id or wrong type fails at once rather than leaving a null field. The one clickable view
 * is kept here so unbind can later detach its listener. unbind may run only once, because a second
 * call finds target already null and throws.
 */
package com.torrelix.photovoltaic.homepage.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.base.customview.BigChangeTitle;
import com.torrelix.photovoltaic.R;

public class OperatingDataFragment_ViewBinding<T extends OperatingDataFragment> implements Unbinder {

    /**
     * The fragment being bound; it is set to null in unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;
    /**
     * Held only so unbind can remove the listener that was set on the ll_select_time row.
     */
    private View chartTimeView;

    @UiThread
    public OperatingDataFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // Each required lookup fails with an error naming the quoted field if the id is absent
        // from source or the view is not of the given class.
        target.mCurrentKwTv = Utils.findRequiredViewAsType(source, R.id.tv_current_kw, "field 'mCurrentKwTv'",
                TextView.class);
        target.mCurrentKwUnitTv = Utils
                .findRequiredViewAsType(source, R.id.tv_current_kw_unit, "field 'mCurrentKwUnitTv'",
                        TextView.class);
        target.mDailyYieldTv = Utils
                .findRequiredViewAsType(source, R.id.tv_today_kw, "field 'mDailyYieldTv'",
                        TextView.class);
        target.mDailyYieldUnitTv = Utils
                .findRequiredViewAsType(source, R.id.tv_today_kw_unit, "field 'mDailyYieldUnitTv'",
                        TextView.class);
        target.mPrTv = Utils.findRequiredViewAsType(source, R.id.tv_today_pr, "field 'mPrTv'",
                TextView.class);
        target.mTotalYieldTv = Utils.findRequiredViewAsType(source, R.id.tv_all_kw,
                "field 'mTotalYieldTv'", TextView.class);
        target.mTotalYieldUnitTv = Utils.findRequiredViewAsType(source, R.id.tv_all_kw_unit,
                "field 'mTotalYieldUnitTv'", TextView.class);
        target.bigChangeTitle = Utils.findRequiredViewAsType(source, R.id.bgt_time,
                "field 'bigChangeTitle'",
                BigChangeTitle.class);
        target.mTargetChartLl = Utils
                .findRequiredViewAsType(source, R.id.ll_target_chart, "field 'mTargetChartLl'",
                        LinearLayout.class);
        target.mChartTimeTv = Utils
                .findRequiredViewAsType(source, R.id.tv_chart_time, "field 'mChartTimeTv'",
                        TextView.class);
        target.mSelectTimeIv = Utils
                .findRequiredViewAsType(source, R.id.iv_select_time, "field 'mSelectTimeIv'",
                        ImageView.class);
        // The select-time row is both a field and a click target, so it is looked up once untyped,
        // cast for the field, and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.ll_select_time,
                "field 'mChartTimeLl' and method 'OnClick'");
        target.mChartTimeLl = Utils
                .castView(view, R.id.ll_select_time, "field 'mChartTimeLl'", LinearLayout.class);
        chartTimeView = view;
        // The debouncing listener drops rapid repeat clicks and passes the rest on to the
        // fragment's OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and fails loudly instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulling every field keeps the fragment from holding views of a layout that is being torn
        // down.
        target.mCurrentKwTv = null;
        target.mCurrentKwUnitTv = null;
        target.mDailyYieldTv = null;
        target.mDailyYieldUnitTv = null;
        target.mPrTv = null;
        target.mTotalYieldTv = null;
        target.mTotalYieldUnitTv = null;
        target.bigChangeTitle = null;
        target.mTargetChartLl = null;
        target.mChartTimeTv = null;
        target.mSelectTimeIv = null;
        target.mChartTimeLl = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // view.
        chartTimeView.setOnClickListener(null);
        chartTimeView = null;

        this.target = null;
    }
}
