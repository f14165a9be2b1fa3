/*
 * ButterKnife view binding for MaxAnalysisActivity: the constructor looks up the chart, name and
 * unit views in the inflated layout and wires the close view to the activity's onClick, and unbind
 * undoes all of this in reverse.
 */
package com.torrelix.photovoltaic.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.base.customview.analysis.LineChartInViewPager;
import com.torrelix.photovoltaic.R;

public class MaxAnalysisActivity_ViewBinding<T extends MaxAnalysisActivity> implements Unbinder {
  protected T target;

  private View closeView;

  /**
   * Each lookup uses a required-view helper, so a layout missing any of these ids fails at bind
   * time with the quoted field or method name in the message.
   */
  @UiThread
  public MaxAnalysisActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.chart_max = Utils.findRequiredViewAsType(source, R.id.chart_max, "field 'chart_max'", LineChartInViewPager.class);
    target.tvChartName = Utils.findRequiredViewAsType(source, R.id.tv_chart_name, "field 'tvChartName'", TextView.class);
    target.tvChartUnit = Utils.findRequiredViewAsType(source, R.id.tv_chart_unit, "field 'tvChartUnit'", TextView.class);
    closeView = Utils.findRequiredView(source, R.id.rl_close, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // finish() is not triggered twice by a double tap.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.chart_max = null;
    target.tvChartName = null;
    target.tvChartUnit = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
