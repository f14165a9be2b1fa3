/*
 * Binds a DataYesOrNoActivity to its layout through ButterKnife. The constructor assigns fourteen
 * view fields by id. The report button and the guide overlay get debounced listeners that both
 * call the activity's onClick(View), which tells them apart by id. unbind() nulls every field,
 * detaches both listeners and throws if called again.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrelix.operation.R;

public class DataYesOrNoActivity_ViewBinding<T extends DataYesOrNoActivity> implements Unbinder {
  protected T target;

  /**
   * These hold the two clickable views so that unbind() can remove their listeners after the
   * activity's fields are cleared.
   */
  private View sureReportView;

  private View guideViewView;

  @UiThread
  public DataYesOrNoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for both clickable lookups. findRequiredView throws IllegalStateException
    // with the given description if the id is missing, so the layout must contain every id listed
    // here.
    View view;
    target.dataNameTv = Utils.findRequiredViewAsType(source, R.id.tv_data_name, "field 'dataNameTv'", TextView.class);
    target.dataYesStationNameTv = Utils.findRequiredViewAsType(source, R.id.tv_data_yes_station_name, "field 'dataYesStationNameTv'", TextView.class);
    target.dataYesContentTv = Utils.findRequiredViewAsType(source, R.id.tv_data_yes_content, "field 'dataYesContentTv'", TextView.class);
    target.yesRb = Utils.findRequiredViewAsType(source, R.id.rb_electricity_day, "field 'yesRb'", RadioButton.class);
    target.noRb = Utils.findRequiredViewAsType(source, R.id.rb_electricity_month, "field 'noRb'", RadioButton.class);
    target.locationSetRg = Utils.findRequiredViewAsType(source, R.id.rg_location_set, "field 'locationSetRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_sure_report, "field 'sureReportBt' and method 'onClick'");
    target.sureReportBt = Utils.castView(view, R.id.bt_sure_report, "field 'sureReportBt'", Button.class);
    sureReportView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // being handled, so a fast double tap gives one onClick.
    sureReportView.setOnClickListener(new DebouncingOnClickListener() {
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
    guideViewView = view;
    // The guide overlay uses the same entry point; onClick hides the guide and stores the
    // first-open flag.
    guideViewView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataNameTv = null;
    target.dataYesStationNameTv = null;
    target.dataYesContentTv = null;
    target.yesRb = null;
    target.noRb = null;
    target.locationSetRg = null;
    target.sureReportBt = null;
    target.fl_mapLayout = null;
    target.fl_noData = null;
    target.tv_stationName = null;
    target.ll_plus = null;
    target.ll_minus = null;
    target.guideViewRl = null;
    target.noGuideViewRl = null;

    // Listeners are detached last, through the kept views, because the activity fields are already
    // null by this point.
    sureReportView.setOnClickListener(null);
    sureReportView = null;
    guideViewView.setOnClickListener(null);
    guideViewView = null;
  }
}
