/*
 * Binds SettingActivity's views by id and sends taps on the clear-cache, about, logout and
 * check-version views to target.onClick through debouncing listeners. The logout and version views
 * have no field in the activity, only a click binding, so they are tracked only here. unbind nulls
 * the four activity fields, removes all four click listeners and can run once; a later call throws
 * IllegalStateException.
 */
package com.torrelix.me.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.me.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Nulled by unbind and used as the marker that bindings are already cleared.
   */
  protected T target;

  private View clearCacheView;

  private View aboutMeView;

  private View quitLoginView;

  private View checkVersionView;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_setting_clear_cache, "field 'settingClearCacheRl' and method 'onClick'");
    target.settingClearCacheRl = Utils.castView(view, R.id.rl_setting_clear_cache, "field 'settingClearCacheRl'", RelativeLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting_about_me, "field 'settingAboutMeRl' and method 'onClick'");
    target.settingAboutMeRl = Utils.castView(view, R.id.rl_setting_about_me, "field 'settingAboutMeRl'", RelativeLayout.class);
    aboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.meClearCacheNumTv = Utils.findRequiredViewAsType(source, R.id.tv_me_clear_cache_num, "field 'meClearCacheNumTv'", TextView.class);
    target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
    // Method-only binding: the view is looked up for its tap but is not assigned to any activity
    // field.
    view = Utils.findRequiredView(source, R.id.btn_quit_login, "method 'onClick'");
    quitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_version, "method 'onClick'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // The target is checked before any cleanup, so a repeated unbind throws without touching the
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.settingClearCacheRl = null;
    target.settingAboutMeRl = null;
    target.meClearCacheNumTv = null;
    target.tvSettingVersion = null;

    // Listeners are detached from the saved views so the views no longer hold a reference to the
    // activity through onClick.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutMeView.setOnClickListener(null);
    aboutMeView = null;
    quitLoginView.setOnClickListener(null);
    quitLoginView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;

    this.target = null;
  }
}
