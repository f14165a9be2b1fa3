/*
 * Binds StationInfoFragment's four display views by id from a given layout, sends clicks on the
 * station-location row to the fragment's OnClick, and undoes both in unbind. Each lookup fails at
 * once on a missing id or a wrong view type, and unbind may run only once.
 */
package com.torrelix.photovoltaic.homepage.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class StationInfoFragment_ViewBinding<T extends StationInfoFragment> implements Unbinder {

    protected T target;
    private View stationLocationView;

    @UiThread
    public StationInfoFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.mStationLogoIv = Utils.findRequiredViewAsType(source, R.id.tv_weatherLogoURL,
                "field 'mStationLogoIv'", ImageView.class);
        target.mCapacityTv = Utils.findRequiredViewAsType(source, R.id.tv_installed_capacity,
                "field 'mCapacityTv'", TextView.class);
        target.mLongAndLatTv = Utils
                .findRequiredViewAsType(source, R.id.tv_location_long, "field 'mLongAndLatTv'",
                        TextView.class);
        target.mLacationTv = Utils
                .findRequiredViewAsType(source, R.id.tv_lacation, "field 'mLacationTv'",
                        TextView.class);
        // The location row is only a click target, not a field, so it is found untyped and kept
        // only so its listener can be removed later.
        View view = Utils.findRequiredView(source, R.id.rl_station_location, "method 'OnClick'");
        stationLocationView = view;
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
        // A second unbind throws, because target was set to null by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mStationLogoIv = null;
        target.mCapacityTv = null;
        target.mLongAndLatTv = null;
        target.mLacationTv = null;

        // Detaching the listener drops its reference to the fragment.
        stationLocationView.setOnClickListener(null);
        stationLocationView = null;

        this.target = null;
    }
}
