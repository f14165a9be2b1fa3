/*
 * Binds WStationFilterAdapter.ViewHolder's mText and mImageView to the row's R.id.text and
 * R.id.iv_select views, and clears both on unbind.
 */
package com.torrelix.operation.module.warningInfo.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class WStationFilterAdapter$ViewHolder_ViewBinding<T extends WStationFilterAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WStationFilterAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // As with mText, a missing or wrongly typed iv_select view makes this throw, naming the field
    // in the message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mText = null;
    target.mImageView = null;

    this.target = null;
  }
}
