/*
 * Sets GuideActivity's pager field from the view with id sp_vp_bg in the source view and clears it
 * on unbind. findRequiredViewAsType fails the constructor if that view is missing or of another
 * type. unbind may run only once, because the target is nulled first and a repeat call throws
 * IllegalStateException.
 */
package com.torrelix.operation.module.rootui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.sp_vp_bg, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
