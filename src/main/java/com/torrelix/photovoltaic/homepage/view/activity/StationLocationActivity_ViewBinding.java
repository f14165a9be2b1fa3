/*
 * ButterKnife view binding for StationLocationActivity: the constructor looks up the map view and
 * wires the back area to the activity's onClick, and unbind releases both.
 */
package com.torrelix.photovoltaic.homepage.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.torrelix.photovoltaic.R;

public class StationLocationActivity_ViewBinding<T extends StationLocationActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public StationLocationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup, so a layout without map_view fails at bind time.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    backView = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // Debounced, so a second click that arrives before the first is handled is dropped and
    // onBackPressed runs once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.mapView = null;

    // The listener is detached before the reference is dropped, so the view stops pointing at the
    // activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
