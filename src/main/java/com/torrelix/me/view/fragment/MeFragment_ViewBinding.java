/*
 * Connects a MeFragment to the views inside a given source view. The constructor looks up five
 * views by id and assigns them to the fragment's fields, then attaches a click listener to the
 * setting view that calls the fragment's onClick. unbind reverses both steps and drops the target,
 * so each binding is built once and unbound exactly once.
 */
package com.torrelix.me.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.base.customview.CircleImageView;
import com.torrelix.me.R;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
	protected T target;

	private View settingClickView;

	@UiThread
	public MeFragment_ViewBinding(final T target,View source) {
		this.target = target;

		// Each lookup throws an exception naming the field when the id is absent from the source
		// view or the view has another type, so a layout without these ids cannot bind.
		target.meIconCiv = Utils.findRequiredViewAsType(source, R.id.iv_me_img, "field 'meIconCiv'", CircleImageView.class);
		target.meNameTv = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'meNameTv'", TextView.class);
		target.meEntNameTv = Utils.findRequiredViewAsType(source, R.id.tv_footer_size, "field 'meEntNameTv'", TextView.class);
		target.meRolePhotovoltaicTv = Utils.findRequiredViewAsType(source, R.id.tv_me_role_photovoltaic, "field 'meRolePhotovoltaicTv'", TextView.class);
		target.meRoleOperationTv = Utils.findRequiredViewAsType(source, R.id.tv_me_role_operation, "field 'meRoleOperationTv'", TextView.class);

		// Kept in a field so unbind can remove the listener from this same view.
		this.settingClickView = Utils.findRequiredView(source, R.id.tvw_me_setting, "method 'onClick'");
		// The debouncing listener filters rapid repeat clicks before forwarding them to onClick.
		settingClickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds the target already null and throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.meIconCiv = null;
		target.meNameTv = null;
		target.meEntNameTv = null;
		target.meRolePhotovoltaicTv = null;
		target.meRoleOperationTv = null;

		// Removing the listener drops the anonymous class's reference to the fragment.
		settingClickView.setOnClickListener(null);
		settingClickView = null;

		this.target = null;
	}
}
