/*
 * Binds WFilterAdapter.ViewHolder's mText to the row's R.id.text TextView and clears that
 * reference on unbind.
 */
package com.torrelix.operation.module.warningInfo.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class WFilterAdapter$ViewHolder_ViewBinding<T extends WFilterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WFilterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row lacks this view or it is not a TextView, naming the
    // field in the message.
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mText = null;

    this.target = null;
  }
}
