/*
 * Attaches FilterAdapter.ViewHolder's mText to the TextView with id text in a row and detaches it
 * on unbind. Construction fails when the row has no such TextView; unbind works once, since it
 * nulls target and a second call throws IllegalStateException.
 */
package com.torrelix.operation.module.supplementarydata.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operations.R;

public class FilterAdapter$ViewHolder_ViewBinding<T extends FilterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public FilterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mText = null;

    this.target = null;
  }
}
