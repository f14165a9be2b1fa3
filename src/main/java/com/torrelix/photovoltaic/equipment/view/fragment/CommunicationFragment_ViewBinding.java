/*
 * Connects the fragment's two RecyclerView fields to the views with the matching ids under a given
 * root, and clears them again on unbind. findRequiredViewAsType fails with an exception if a view
 * is missing or has another type.
 */
package com.torrelix.photovoltaic.equipment.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class CommunicationFragment_ViewBinding<T extends CommunicationFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CommunicationFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_equipment_fragment, "field 'mRecyclerView'", RecyclerView.class);
    target.mOtherRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_other_fragment, "field 'mOtherRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mOtherRecyclerView = null;

    // Dropping the target makes any later unbind call detectable.
    this.target = null;
  }
}
