/*
 * Looks up ten TextViews by resource ID inside a source view and stores them in the fields of a
 * HomePageFragment target, then clears those same fields on unbind. The constructor must run
 * first. unbind then releases each reference and drops the target, so a second unbind call throws
 * instead of silently doing nothing.
 */
package com.torrelix.photovoltaic.homepage.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  /**
   * Holds the bound fragment from construction until unbind and is null afterwards, which is how
   * unbind detects a repeated call.
   */
  protected T target;

  @UiThread
  public HomePageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of another type makes the Butter Knife
    // helper throw, and the quoted field name goes into that error message.
    target.mDailyTv = Utils.findRequiredViewAsType(source, R.id.tv_home_daily, "field 'mDailyTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_home_total, "field 'mTotalTv'", TextView.class);
    target.mDayPr = Utils.findRequiredViewAsType(source, R.id.tv_day_pr, "field 'mDayPr'", TextView.class);
    target.monthCompareTv = Utils.findRequiredViewAsType(source, R.id.tv_with_than_item_head, "field 'monthCompareTv'", TextView.class);
    target.dayCompareTv = Utils.findRequiredViewAsType(source, R.id.tv_ring_than_item_head, "field 'dayCompareTv'", TextView.class);
    target.beatTv = Utils.findRequiredViewAsType(source, R.id.tv_beat_item_head, "field 'beatTv'", TextView.class);
    target.yearCountTv = Utils.findRequiredViewAsType(source, R.id.tv_year_count, "field 'yearCountTv'", TextView.class);
    target.yearPercentTv = Utils.findRequiredViewAsType(source, R.id.tv_year_percent, "field 'yearPercentTv'", TextView.class);
    target.monthCountTv = Utils.findRequiredViewAsType(source, R.id.tv_month_count, "field 'monthCountTv'", TextView.class);
    target.monthPercentTv = Utils.findRequiredViewAsType(source, R.id.tv_month_percent, "field 'monthPercentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDailyTv = null;
    target.mTotalTv = null;
    target.mDayPr = null;
    target.monthCompareTv = null;
    target.dayCompareTv = null;
    target.beatTv = null;
    target.yearCountTv = null;
    target.yearPercentTv = null;
    target.monthCountTv = null;
    target.monthPercentTv = null;

    // Cleared last, so the null check above rejects any later unbind.
    this.target = null;
  }
}
