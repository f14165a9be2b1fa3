/*
 * Binds DataInputActivity's annotated fields to views found in the given source view and wires its
 * click handler. The constructor looks up each required view by id and assigns it to the target's
 * field. For the delete icon, the submit button and the guide overlay it installs a
 * DebouncingOnClickListener that forwards to target.onClick, keeping those three views in private
 * fields. unbind must be called at most once: it clears the target's fields, removes the three
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class DataInputActivity_ViewBinding<T extends DataInputActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View deleteInputView;

  private View sureReportView;

  private View guideView;

  @UiThread
  public DataInputActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the layout lacks the id or the view has another type; the
    // quoted text names the field in that error.
    target.dataNameTv = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'dataNameTv'", TextView.class);
    target.stationNameTv = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'stationNameTv'", TextView.class);
    target.warningContentTv = Utils.findRequiredViewAsType(source, R.id.tv_warning_content, "field 'warningContentTv'", TextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'inputEt'", EditText.class);
    // Views that also carry a click handler are found first and cast separately, so the same view
    // can get both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_input, "field 'deleteInputIv' and method 'onClick'");
    target.deleteInputIv = Utils.castView(view, R.id.iv_delete_input, "field 'deleteInputIv'", ImageView.class);
    deleteInputView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_sure_report, "field 'sureReportBtn' and method 'onClick'");
    target.sureReportBtn = Utils.castView(view, R.id.bt_sure_report, "field 'sureReportBtn'", Button.class);
    sureReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_mapLayout = Utils.findRequiredViewAsType(source, R.id.fl_mapLayout, "field 'fl_mapLayout'", FrameLayout.class);
    target.fl_noData = Utils.findRequiredViewAsType(source, R.id.fl_noData, "field 'fl_noData'", FrameLayout.class);
    target.tv_stationName = Utils.findRequiredViewAsType(source, R.id.tv_stationName, "field 'tv_stationName'", TextView.class);
    target.ll_plus = Utils.findRequiredViewAsType(source, R.id.ll_plus, "field 'll_plus'", LinearLayout.class);
    target.ll_minus = Utils.findRequiredViewAsType(source, R.id.ll_minus, "field 'll_minus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_guide_view, "field 'guideViewRl' and method 'onClick'");
    target.guideViewRl = Utils.castView(view, R.id.rl_guide_view, "field 'guideViewRl'", RelativeLayout.class);
    guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noGuideViewRl = Utils.findRequiredViewAsType(source, R.id.rl_no_guide_view, "field 'noGuideViewRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.dataNameTv = null;
    target.stationNameTv = null;
    target.warningContentTv = null;
    target.inputEt = null;
    target.deleteInputIv = null;
    target.mapLayout = null;
    target.sureReportBtn = null;
    target.fl_mapLayout = null;
    target.fl_noData = null;
    target.tv_stationName = null;
    target.ll_plus = null;
    target.ll_minus = null;
    target.guideViewRl = null;
    target.noGuideViewRl = null;

    // Removing the listeners drops the anonymous listeners and with them their reference to the
    // target activity.
    deleteInputView.setOnClickListener(null);
    deleteInputView = null;
    sureReportView.setOnClickListener(null);
    sureReportView = null;
    guideView.setOnClickListener(null);
    guideView = null;

    this.target = null;
  }
}
