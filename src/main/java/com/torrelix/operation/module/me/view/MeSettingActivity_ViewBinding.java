/*
 * Binds MeSettingActivity's two clickable rows and two text views, sends row clicks to its
 * onClick, and undoes the wiring in unbind. Each row is looked up once and used both as a field
 * and as a click source, so one view object serves both roles.
 */
package com.torrelix.operation.module.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class MeSettingActivity_ViewBinding<T extends MeSettingActivity> implements Unbinder {
  protected T target;

  private View clearCacheView;
  private View aboutWeView;

  @UiThread
  public MeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; castView then checks the type, and the message
    // names both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.rl_me_clear_cache, "field 'rl_me_clear_cache' and method 'onClick'");
    target.rl_me_clear_cache = Utils.castView(view, R.id.rl_me_clear_cache, "field 'rl_me_clear_cache'", RelativeLayout.class);
    // Kept so unbind can clear this row's listener after target's fields are set to null.
    clearCacheView = view;
    // Debounced, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_about_we, "field 'rl_me_about_we' and method 'onClick'");
    target.rl_me_about_we = Utils.castView(view, R.id.rl_me_about_we, "field 'rl_me_about_we'", RelativeLayout.class);
    aboutWeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cacheNumTv = Utils.findRequiredViewAsType(source, R.id.tv_me_clear_cache_num, "field 'cacheNumTv'", TextView.class);
    target.tv_me_introduce_version = Utils.findRequiredViewAsType(source, R.id.tv_me_introduce_version, "field 'tv_me_introduce_version'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_me_clear_cache = null;
    target.rl_me_about_we = null;
    target.cacheNumTv = null;
    target.tv_me_introduce_version = null;

    // Listeners are detached through the saved views, not through target's fields, which were just
    // set to null.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutWeView.setOnClickListener(null);
    aboutWeView = null;

    this.target = null;
  }
}
