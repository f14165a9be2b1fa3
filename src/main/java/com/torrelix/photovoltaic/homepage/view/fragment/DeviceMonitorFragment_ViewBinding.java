/*
 * Connects the views of DeviceMonitorFragment's layout to the fragment's TextView fields and
 * routes their clicks to the fragment's onClick, using ButterKnife's helpers. The constructor
 * looks up every view once and assigns the fields. It keeps its own reference to each clickable
 * view, so unbind can later detach the listeners and null both those references and the fragment's
 * fields. unbind may run only once per binding.
 */
package com.torrelix.photovoltaic.homepage.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class DeviceMonitorFragment_ViewBinding<T extends DeviceMonitorFragment> implements Unbinder {
    /**
     * The fragment being bound; it is nulled in unbind, and that null marks a cleared binding.
     */
    protected T target;

    /**
     * Each clickable view is held here only so unbind can remove its listener.
     */
    private View normalView;
    private View healthView;
    private View noStopView;
    private View stopView;
    private View offlineView;
    private View inverterDeviceView;
    private View weatherStationView;

    @UiThread
    public DeviceMonitorFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string goes into that error message. castView then checks that the view is a TextView.
        View normalViewSource = Utils.findRequiredView(source, R.id.tv_device_normal, "field 'normalTv' and method 'onClick'");
        target.normalTv = Utils.castView(normalViewSource, R.id.tv_device_normal, "field 'normalTv'", TextView.class);
        normalView = normalViewSource;
        // ButterKnife's debouncing listener ignores further taps until the main thread's next
        // frame, so a rapid double tap opens one activity.
        normalViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View healthViewSource = Utils.findRequiredView(source, R.id.tv_device_sub_health, "field 'healthTv' and method 'onClick'");
        target.healthTv = Utils.castView(healthViewSource, R.id.tv_device_sub_health, "field 'healthTv'", TextView.class);
        healthView = healthViewSource;
        healthViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View noStopViewSource = Utils.findRequiredView(source, R.id.tv_device_no_failure_stop, "field 'noStopTv' and method 'onClick'");
        target.noStopTv = Utils.castView(noStopViewSource, R.id.tv_device_no_failure_stop, "field 'noStopTv'", TextView.class);
        noStopView = noStopViewSource;
        noStopViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View stopViewSource = Utils.findRequiredView(source, R.id.tv_device_failure_stop, "field 'stopTv' and method 'onClick'");
        target.stopTv = Utils.castView(stopViewSource, R.id.tv_device_failure_stop, "field 'stopTv'", TextView.class);
        stopView = stopViewSource;
        stopViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View offlineViewSource = Utils.findRequiredView(source, R.id.tv_device_offline, "field 'offlineTv' and method 'onClick'");
        target.offlineTv = Utils.castView(offlineViewSource, R.id.tv_device_offline, "field 'offlineTv'", TextView.class);
        offlineView = offlineViewSource;
        offlineViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // These three views are only displayed, never clicked, so they are bound without
        // listeners.
        target.inverterNumTv = Utils.findRequiredViewAsType(source, R.id.tv_inverter_num, "field 'inverterNumTv'", TextView.class);
        target.stationNumTv = Utils.findRequiredViewAsType(source, R.id.tv_weather_station_num, "field 'stationNumTv'", TextView.class);
        target.inverterNumTotalTv = Utils.findRequiredViewAsType(source, R.id.tv_inverter_num_total, "field 'inverterNumTotalTv'", TextView.class);
        // The inverter and weather containers are click targets only and are not assigned to any
        // fragment field.
        View inverterDeviceViewSource = Utils.findRequiredView(source, R.id.ll_inverter_device, "method 'onClick'");
        inverterDeviceView = inverterDeviceViewSource;
        inverterDeviceViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View weatherStationViewSource = Utils.findRequiredView(source, R.id.rl_weather_station, "method 'onClick'");
        weatherStationView = weatherStationViewSource;
        weatherStationViewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is read into a local so that a second call fails with IllegalStateException
        // instead of a NullPointerException.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps stale views from being used after the fragment's view is gone.
        target.normalTv = null;
        target.healthTv = null;
        target.noStopTv = null;
        target.stopTv = null;
        target.offlineTv = null;
        target.inverterNumTv = null;
        target.stationNumTv = null;
        target.inverterNumTotalTv = null;

        // Removing each listener breaks the view's reference to the anonymous listener, which
        // holds the target.
        normalView.setOnClickListener(null);
        normalView = null;
        healthView.setOnClickListener(null);
        healthView = null;
        noStopView.setOnClickListener(null);
        noStopView = null;
        stopView.setOnClickListener(null);
        stopView = null;
        offlineView.setOnClickListener(null);
        offlineView = null;
        inverterDeviceView.setOnClickListener(null);
        inverterDeviceView = null;
        weatherStationView.setOnClickListener(null);
        weatherStationView= null;
        // Cleared last, so a later unbind call sees the null and throws.
        this.target = null;
    }


}
