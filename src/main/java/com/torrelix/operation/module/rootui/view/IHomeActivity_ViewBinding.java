/*
 * Binds IHomeActivity's content frame (fl_content) and bottom bar (bb_location_set) from the
 * source view, and sets both to null on unbind. Each lookup requires the view to exist with the
 * stated type, so a layout missing either id makes the constructor fail. unbind works only once;
 * the target is cleared first, so a second call throws IllegalStateException.
 */
package com.torrelix.operation.module.rootui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chaychan.library.BottomBarLayout;
import com.torrelix.operation.R;

public class IHomeActivity_ViewBinding<T extends IHomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bb_location_set, "field 'mBottomBarLayout'", BottomBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mBottomBarLayout = null;
  }
}
