/*
 * Fills DataFragment's two view fields and its menu-header array from a root view, and clears the
 * view fields again on unbind.
 */
package com.torrelix.operation.module.supplementarydata.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.PullDownMenu;

public class DataFragment_ViewBinding<T extends DataFragment>
    implements Unbinder {
  protected T target;

  @UiThread
  public DataFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The field name in each call is used for the error message, and a missing view or a wrong
    // type throws.
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'containerLl'", LinearLayout.class);
    target.dataMenuPdm = Utils.findRequiredViewAsType(source, R.id.pdm_data_menu, "field 'dataMenuPdm'", PullDownMenu.class);

    target.menuHeaders = source.getResources().getStringArray(R.array.data_frag_menu_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Works only once, because target is set to null at the end; menuHeaders is left as it is.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.containerLl = null;
    target.dataMenuPdm = null;

    this.target = null;
  }
}
