/*
 * ButterKnife view binding for PowerStationDetailActivity that looks up the tab title bar in the
 * inflated layout and clears it again on unbind.
 */
package com.torrelix.photovoltaic.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.base.customview.BigChangeTitle;
import com.torrelix.photovoltaic.R;

public class PowerStationDetailActivity_ViewBinding<T extends PowerStationDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PowerStationDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup, so a layout without this id fails when binding.
    target.bigChangeTitle = Utils.findRequiredViewAsType(source, R.id.bgt_power_station_title, "field 'bigChangeTitle'", BigChangeTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bigChangeTitle = null;

    this.target = null;
  }
}
