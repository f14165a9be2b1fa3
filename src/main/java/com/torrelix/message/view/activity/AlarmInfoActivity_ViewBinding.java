/*
 * Binds seven AlarmInfoActivity fields to views found by id in the source view. Each lookup throws
 * an exception naming the field if the id is absent or the view has another type. unbind sets
 * every field and the target to null, so a second call throws. No click listeners are attached
 * here.
 */
package com.torrelix.message.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.message.R;

public class AlarmInfoActivity_ViewBinding<T extends AlarmInfoActivity> implements Unbinder {
	protected T target;

	@UiThread
	public AlarmInfoActivity_ViewBinding(T target,View source) {
		// Held so unbind can clear the same activity's fields.
		this.target = target;

		target.typeSrc = Utils.findRequiredViewAsType(source, R.id.iv_type_src_equipment_detail, "field 'typeSrc'", ImageView.class);
		target.info = Utils.findRequiredViewAsType(source, R.id.tv_alarm_info, "field 'info'", TextView.class);
		target.statusLayout = Utils.findRequiredViewAsType(source, R.id.rl_alarm_info, "field 'statusLayout'", RelativeLayout.class);
		target.stationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'stationName'", TextView.class);
		target.alarmTime = Utils.findRequiredViewAsType(source, R.id.tv_warring_time, "field 'alarmTime'", TextView.class);
		target.inverterName = Utils.findRequiredViewAsType(source, R.id.tv_inverter_name, "field 'inverterName'", TextView.class);
		target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.typeSrc = null;
		target.info = null;
		target.statusLayout = null;
		target.stationName = null;
		target.alarmTime = null;
		target.inverterName = null;
		target.time = null;

		// Clearing the target last is what makes a repeated unbind fail at the null check.
		this.target = null;
	}
}
