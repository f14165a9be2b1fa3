/*
 * Binds the about screen's text view from the inflated layout and clears it again on unbind.
 */
package com.torrelix.operation.module.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class AboutOurActivity_ViewBinding<T extends AboutOurActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AboutOurActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not a TextView, and names the field in the
    // message.
    target.tv_aboutOur = Utils.findRequiredViewAsType(source, R.id.tv_aboutOur, "field 'tv_aboutOur'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_aboutOur = null;

    this.target = null;
  }
}
