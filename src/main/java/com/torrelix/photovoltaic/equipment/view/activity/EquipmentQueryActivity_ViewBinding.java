/*
 * Connects EquipmentQueryActivity's views to its fields and its click handler. The constructor
 * looks up each view by id in the source view and stores the text field and delete icon on the
 * target. Clicks on five views go through debounced listeners to target.onClick. Each clicked view
 * is kept in its own field so that unbind can detach its listener and then clear the target's
 * fields; unbind may run only once per binding.
 */
package com.torrelix.photovoltaic.equipment.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.photovoltaic.R;

public class EquipmentQueryActivity_ViewBinding<T extends EquipmentQueryActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewBackLayout;

  private View viewQuery;

  private View viewDeleteInput;

  private View viewSearch;

  @UiThread
  public EquipmentQueryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout and uses the quoted description
    // in the message. A layout missing any of these ids therefore fails here, at bind time.
    target.editText = Utils.findRequiredViewAsType(source, R.id.et_query_equipment, "field 'editText'", EditText.class);
    // The delete icon is both a bound field and a click source, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.iv_delete_input_query_equipment, "field 'mDeleteImg' and method 'onClick'");
    target.mDeleteImg = Utils.castView(view, R.id.iv_delete_input_query_equipment, "field 'mDeleteImg'", ImageView.class);
    viewDeleteInput = view;
    // Debounced listeners drop a second rapid click, so a double tap on search does not start two
    // searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_query, "method 'onClick'");
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    viewBackLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_equipment, "method 'onClick'");
    viewSearch = view;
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
    // A second call throws instead of passing silently, because the fields it would clear are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editText = null;
    target.mDeleteImg = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    viewDeleteInput.setOnClickListener(null);
    viewDeleteInput = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBackLayout.setOnClickListener(null);
    viewBackLayout = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;

    this.target = null;
  }
}
