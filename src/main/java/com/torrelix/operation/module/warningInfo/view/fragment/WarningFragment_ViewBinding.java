/*
 * Butter Knife binder for WarningFragment. The constructor looks up the required pdm_warning_menu
 * view in source as a PullDownMenu and loads menuHeaders from warning_frag_menu_name. unbind
 * clears only the view field and the target.
 */
package com.torrelix.operation.module.warningInfo.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.PullDownMenu;

public class WarningFragment_ViewBinding<T extends WarningFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WarningFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.dataMenuPdm = Utils.findRequiredViewAsType(source, R.id.pdm_warning_menu, "field 'dataMenuPdm'", PullDownMenu.class);
    target.menuHeaders = source.getResources().getStringArray(R.array.warning_frag_menu_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataMenuPdm = null;

    this.target = null;
  }
}
