/*
 * Connects DataPicActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view in source by id, casts it to the field's type and assigns it to target. The
 * three clickable views (add picture, submit and guide overlay) also get a listener that forwards
 * to target.onClick. unbind reverses all of this and may run only once.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.NoScrollGridView;

public class DataPicActivity_ViewBinding<T extends DataPicActivity> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View addPicView;

  private View sureReportView;

  private View guideView;

  @UiThread
  public DataPicActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, using the description string to name
    // the field, when the id is missing from source or the view has a different type.
    target.dataNameTv = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'dataNameTv'", TextView.class);
    target.dataYesStationNameTv = Utils.findRequiredViewAsType(source, R.id.tv_data_yes_station_name, "field 'dataYesStationNameTv'", TextView.class);
    target.dataYesContentTv = Utils.findRequiredViewAsType(source, R.id.tv_data_yes_content, "field 'dataYesContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_pic, "field 'addPicTv' and method 'onClick'");
    target.addPicTv = Utils.castView(view, R.id.tv_add_pic, "field 'addPicTv'", TextView.class);
    addPicView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap opens one chooser dialog or starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.picGridView = Utils.findRequiredViewAsType(source, R.id.gv_grade_item, "field 'picGridView'", NoScrollGridView.class);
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
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataNameTv = null;
    target.dataYesStationNameTv = null;
    target.dataYesContentTv = null;
    target.addPicTv = null;
    target.picGridView = null;
    target.sureReportBtn = null;
    target.fl_mapLayout = null;
    target.fl_noData = null;
    target.tv_stationName = null;
    target.ll_plus = null;
    target.ll_minus = null;
    target.guideViewRl = null;
    target.noGuideViewRl = null;

    // Listeners are cleared so that these views no longer hold the activity through the forwarding
    // callbacks.
    addPicView.setOnClickListener(null);
    addPicView = null;
    sureReportView.setOnClickListener(null);
    sureReportView = null;
    guideView.setOnClickListener(null);
    guideView = null;

    this.target = null;
  }
}
