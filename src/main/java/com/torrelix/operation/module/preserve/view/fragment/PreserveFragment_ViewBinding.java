/*
 * Binds PreserveFragment's pull-down menu view and its two string arrays when constructed, and
 * clears the view reference on unbind.
 */
package com.torrelix.operation.module.preserve.view.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.PullDownMenu;

public class PreserveFragment_ViewBinding<T extends PreserveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PreserveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mDataMenuPdm = Utils.findRequiredViewAsType(source, R.id.pdm_preserve_menu, "field 'mDataMenuPdm'", PullDownMenu.class);

    Resources res = source.getResources();
    // Both arrays are read once here, and unbind leaves them on the target.
    target.mMenuHeaders = res.getStringArray(R.array.preserve_frag_menu_name);
    target.mTextViewName = res.getStringArray(R.array.preserve_filter_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDataMenuPdm = null;

    this.target = null;
  }
}
