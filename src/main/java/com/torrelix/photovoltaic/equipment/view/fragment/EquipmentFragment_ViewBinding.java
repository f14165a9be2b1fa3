/*
 * Fills the fragment's view fields with views looked up by id in the root view, and sends clicks
 * on the search text and the left button to onClick through debouncing listeners. unbind clears
 * the fields, the listeners and the target; calling it a second time throws.
 */
package com.torrelix.photovoltaic.equipment.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.base.customview.BigChangeTitle;
import com.torrelix.photovoltaic.R;

public class EquipmentFragment_ViewBinding<T extends EquipmentFragment> implements Unbinder {
  protected T target;

  private View searchTvView;

  private View leftBtnView;

  @UiThread
  public EquipmentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required view that is missing makes the lookup throw, and the description string names the
    // field in that error.
    target.hsScrollView = Utils.findRequiredViewAsType(source, R.id.hs_list_radios, "field 'hsScrollView'", HorizontalScrollView.class);
    target.bigChangeTitle = Utils.findRequiredViewAsType(source, R.id.bgt_title, "field 'bigChangeTitle'", BigChangeTitle.class);
    // This view backs both a field and a click handler, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_search_equipment, "field 'searchTv' and method 'onClick'");
    target.searchTv = Utils.castView(view, R.id.tv_search_equipment, "field 'searchTv'", TextView.class);
    searchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.LLSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'LLSearch'", LinearLayout.class);
    // The left button has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_left_btn, "method 'onClick'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hsScrollView = null;
    target.bigChangeTitle = null;
    target.searchTv = null;
    target.LLSearch = null;

    searchTvView.setOnClickListener(null);
    searchTvView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;

    this.target = null;
  }
}
