/*
 * Shows one power station's running data: a row of current power, daily yield, PR and total yield
 * figures, plus a chart that switches among day, month, year and total views. On the first lazy
 * load it asks StationRunDataPresenter for the summary and the day chart. The presenter answers
 * through onStationRunData and onStationRunDataMap, and updateChart picks the chart form from a
 * type code of 0 to 3. The title tabs, the pickers and pull-to-refresh all share the selectedDate
 * string, which each picker rebuilds and each chart request and marker label reads, so a picker
 * must set it before loadChartData runs.
 */
package com.torrelix.photovoltaic.homepage.view.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.fragment.BaseActionFragment;
import com.torrelix.base.customview.BigChangeTitle;
import com.torrelix.base.customview.ChartUtil;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.common.utils.DateUtil;
import com.torrelix.common.utils.LogUtil;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.presenter.StationRunDataPresenter;
import com.torrelix.photovoltaic.homepage.bean.GoodsCategory;
import com.torrelix.photovoltaic.homepage.bean.StationRunDataMap;
import com.torrelix.photovoltaic.homepage.bean.StationRunRespObj;
import com.torrelix.photovoltaic.homepage.bean.basechart.OperatingDataMarkerView;
import com.torrelix.photovoltaic.homepage.view.iview.StationRunDataView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 电站运行数据界面
 */
public class OperatingDataFragment extends BaseActionFragment
        implements BigChangeTitle.OnTitleSelectListener, StationRunDataView {

    @BindView(R.id.bgt_time)
    BigChangeTitle bigChangeTitle;
    @BindView(R.id.ll_select_time)
    LinearLayout mChartTimeLl;
    @BindView(R.id.tv_chart_time)
    TextView mChartTimeTv;
    @BindView(R.id.iv_select_time)
    ImageView mSelectTimeIv;
    @BindView(R.id.ll_target_chart)
    LinearLayout mTargetChartLl;
    @BindView(R.id.tv_current_kw)
    TextView mCurrentKwTv;
    @BindView(R.id.tv_current_kw_unit)
    TextView mCurrentKwUnitTv;
    @BindView(R.id.tv_today_kw)
    TextView mDailyYieldTv;
    @BindView(R.id.tv_today_kw_unit)
    TextView mDailyYieldUnitTv;
    @BindView(R.id.tv_today_pr)
    TextView mPrTv;
    @BindView(R.id.tv_all_kw)
    TextView mTotalYieldTv;
    @BindView(R.id.tv_all_kw_unit)
    TextView mTotalYieldUnitTv;

    /**
     * Guards lazyLoad so the first-load setup, including appending the four titles, runs once per
     * fragment instance.
     */
    private Boolean isFirstLoad = true;
    private String stationId;
    private String stationName;
    private DatePicker datePicker;
    /**
     * Date sent with each chart request and shown in markers: year-month-day for type 0,
     * year-month for 1, the year for 2, and empty for 3. Its length also decides which picker
     * OnClick opens.
     */
    private String selectedDate;
    private List<String> titles = new ArrayList<>();
    /**
     * Year picker, created only by showYearPicker, so it stays null until the year tab has been
     * selected once.
     */
    private SinglePicker<GoodsCategory> optionPicker;
    /**
     * Pull-to-refresh container found in the host activity's view tree rather than in this
     * fragment's layout.
     */
    private PullToRefreshLayout refreshLayout;


    @Override
    protected BaseActionPresenter createPresenter() {
        // Delegates to a protected factory so a subclass can supply its own presenter; the rest of
        // the class casts presenter to StationRunDataPresenter.
        return createStationRunDataPresenter();
    }

    protected StationRunDataPresenter createStationRunDataPresenter() {
        return new StationRunDataPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them stationId and stationName stay null. Missing keys
        // default to an empty id, the name "0" and page number 0, which is only logged.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            Integer pageNum = bundle.getInt("pagNum", 0);
            stationId = bundle.getString("id", "");
            stationName = bundle.getString("name", "0");
            LogUtil.d("TAG", "onCreate: " + pageNum + "," + stationId + ",mStationNmae" + stationName);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage_stationinfo;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (isFirstLoad) {
            isFirstLoad = false;
            // The loading dialog opened here is closed in onStationRunDataMap, so it waits for the
            // chart answer, not the summary.
            LoadingDialog.show(getActivity());

            ((StationRunDataPresenter) presenter).getStationRunData(this, stationId);
            // Must come before loadChartData(0), because showDatePicker sets selectedDate to
            // today's date, which the day chart request sends.
            showDatePicker();
            loadChartData(0);
            initRefreshLayout();
            // Titles and the tab listener are installed only here, so tab switching works from the
            // first load on.
            initTitles();
        }
    }

    private void initRefreshLayout() {
        // Looked up through the host activity because the refresh layout belongs to the activity's
        // views.
        refreshLayout = (PullToRefreshLayout) getHostActivity().findViewById(R.id.refresh_home);
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                ((StationRunDataPresenter) presenter).getStationRunData(OperatingDataFragment.this, stationId);
                // On refresh only the day tab is reset to today and reloaded; month, year and
                // total charts keep their current data while the summary is refreshed.
                if (bigChangeTitle.getTitleIndex() == 0) {
                    showDatePicker();
                    loadChartData(0);
                }
                // Refresh is finished at once with status 0, without waiting for the requests
                // issued above.
                refreshView.refreshFinish(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {

            }
        });
    }

    private void initTitles() {
        // List order defines the tab index handled in onTitleSelected: 0 day, 1 month, 2 year, 3
        // total.
        titles.add("  日  ");
        titles.add("  月  ");
        titles.add("  年  ");
        titles.add("  总");
        bigChangeTitle.setTitles(titles);
        bigChangeTitle.setOnTitleSelectListener(this);

    }


    /**
     * type is the chart code (0 day, 1 month, 2 year, 3 total). The presenter hands it back with
     * the result so updateChart can choose the chart form.
     */
    private void loadChartData(int type) {
        ((StationRunDataPresenter) presenter).getStationRunDataMap(this, stationId, selectedDate, type);
    }

    @OnClick(R.id.ll_select_time)
    public void OnClick(View view) {
        if (view.getId() == R.id.ll_select_time) {
            mSelectTimeIv.setBackgroundResource(R.mipmap.icon_triangle_up);
            // A day or month date such as "2019-5-3" or "2019-5" is longer than four characters
            // and opens the date picker; a four-digit year such as "2019" opens the year picker.
            if (selectedDate.length() > 4) {
                datePicker.show();
            } else {
                optionPicker.show();
            }
        }
    }

    /**
     * 初始化日期选择器
     */
    public void showDatePicker() {
        // Resets the selection to today, so switching back to the day tab or refreshing always
        // starts from today's date.
        selectedDate = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDay();
        mChartTimeTv.setText(selectedDate);
        datePicker = new DatePicker(getActivity());
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setCycleDisable(false);
        datePicker.setTopPadding(ConvertUtils.toPx(getActivity(), 10.0F));
        // The selectable range runs from 1 January 2017 to today; the same start year bounds the
        // year list in showYearPicker.
        datePicker.setRangeEnd(Integer.parseInt(DateUtil.getYear()), Integer.parseInt(DateUtil.getMonth()), Integer.parseInt(DateUtil.getDay()));
        datePicker.setRangeStart(2017, 1, 1);
        datePicker.setSelectedItem(Integer.parseInt(DateUtil.getYear()), Integer.parseInt(DateUtil.getMonth()), Integer.parseInt(DateUtil.getDay()));

        // The title mirrors the wheel selection and is rewritten by the wheel listener below as
        // each column turns; only the pick callback changes selectedDate and reloads the chart.
        datePicker.setTitleText(DateUtil.getYear() + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());

        datePicker.setResetWhileWheel(false);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                selectedDate = year + "-" + month + "-" + day;
                mChartTimeTv.setText(selectedDate);
                loadChartData(0);
            }
        });
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Restores the arrow icon that OnClick flipped upward when the picker opened.
                mSelectTimeIv.setBackgroundResource(R.mipmap.icon_triangle_down);
            }
        });
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    /**
     * 初始化月份选择器
     */
    public void showMonthPicker() {
        // Month view keeps only year and month: selectedDate, the title and every wheel callback
        // format year-month, and a pick reloads with type 1.
        selectedDate = DateUtil.getYear() + "-" + DateUtil.getMonth();
        mChartTimeTv.setText(selectedDate);
        datePicker = new DatePicker(getActivity(), DatePicker.YEAR_MONTH);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setCycleDisable(false);
        datePicker.setTopPadding(ConvertUtils.toPx(getActivity(), 10.0F));
        datePicker.setRangeEnd(Integer.parseInt(DateUtil.getYear()), Integer.parseInt(DateUtil.getMonth()), Integer.parseInt(DateUtil.getDay()));
        datePicker.setRangeStart(2017, 1, 1);
        datePicker.setSelectedItem(Integer.parseInt(DateUtil.getYear()), Integer.parseInt(DateUtil.getMonth()));
        datePicker.setTitleText(DateUtil.getYear() + "-" + datePicker.getSelectedMonth());

        datePicker.setResetWhileWheel(false);
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                selectedDate = year + "-" + month;
                mChartTimeTv.setText(selectedDate);
                loadChartData(1);
            }
        });
        datePicker.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mSelectTimeIv.setBackgroundResource(R.mipmap.icon_triangle_down);
            }
        });
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month);
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth());
            }
        });
    }

    public void showYearPicker() {
        selectedDate = DateUtil.getYear();
        mChartTimeTv.setText(selectedDate);
        List<GoodsCategory> yearDates = new ArrayList<>();
        int curYear = Integer.parseInt(selectedDate);
        // One entry per year from the current year down to 2017. In 2019 the loop runs 3 times and
        // yields 2019, 2018 and 2017 with ids 0, 1 and 2, so index 0 is always the current year.
        for (int i = 0; i < curYear - 2016; i++) {
            yearDates.add(new GoodsCategory(i, curYear - i + ""));
        }
        optionPicker = new SinglePicker<>(getHostActivity(), yearDates);
        // Unlike the date pickers, touching outside does not cancel this one.
        optionPicker.setCanceledOnTouchOutside(false);
        optionPicker.setSelectedIndex(0);
        optionPicker.setCycleDisable(false);
        optionPicker.setTitleText(DateUtil.getYear());
        optionPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<GoodsCategory>() {
            @Override
            public void onItemPicked(int index, GoodsCategory item) {
                // The picked name becomes selectedDate, a four-digit year, so later clicks on the
                // time row reopen this year picker.
                optionPicker.setTitleText(optionPicker.getSelectedItem().getName());
                selectedDate = item.getName();
                mChartTimeTv.setText(selectedDate);
                loadChartData(2);
            }
        });
        optionPicker.setOnWheelListener(new SinglePicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, Object item) {
                optionPicker.setTitleText(optionPicker.getSelectedItem().getName());
            }
        });
    }

    private void drawPowerChart(StationRunDataMap map) {
        // Index i of drawables and colors styles series i: 0 instant power, 1 rated power, 2
        // radiation.
        final Drawable[] drawables = {
                ContextCompat.getDrawable(getActivity(), R.drawable.chart_line_green),
                ContextCompat.getDrawable(getActivity(), R.drawable.chart_line_blue),
                ContextCompat.getDrawable(getActivity(), R.drawable.chart_line_orange)};
        final int[] colors = {Color.parseColor("#44D428"), Color.parseColor("#0780ED"), Color.parseColor("#FE9201")};
        View view = getLayoutInflater().inflate(R.layout.item_chart_linechart, null);
        mTargetChartLl.removeAllViews();
        if (mTargetChartLl != null)
            mTargetChartLl.addView(view);
        TextView tvUnit = (TextView) view.findViewById(R.id.tv_chart_unit);
        TextView tvRightUnit = (TextView) view.findViewById(R.id.tv_chart_right_unit);
        // Unit labels are hidden when the response carries no unit text.
        if (StringUtils.isEmpty(map.getInstantPowerUnit()))
            tvUnit.setVisibility(View.GONE);
        else {
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit.setText(map.getInstantPowerUnit() + "");
        }
        if (StringUtils.isEmpty(map.getRadiationValueUnit()))
            tvRightUnit.setVisibility(View.GONE);
        else {
            tvRightUnit.setVisibility(View.VISIBLE);
            tvRightUnit.setText(map.getRadiationValueUnit() + "");
        }

        LineChart lineChart = (LineChart) view.findViewById(R.id.item_chart);
        List<String> labels = new ArrayList<>();
        // Three empty series labels, one for each series added below.
        labels.add("");
        labels.add("");
        labels.add("");

        List<List<Float>> values = new ArrayList<>();
        List<Float> value1 = new ArrayList<>();
        List<Float> value2 = new ArrayList<>();
        List<Float> value3 = new ArrayList<>();
        // Each value is turned into text and then parsed, so the elements may be numbers or
        // numeric strings; a non-numeric value throws NumberFormatException.
        for (int i = 0; i < map.getInstantPower().size(); i++) {
            value1.add(Float.parseFloat(map.getInstantPower().get(i) + ""));
        }
        for (int i = 0; i < map.getRatedPower().size(); i++) {
            value2.add(Float.parseFloat(map.getRatedPower().get(i) + ""));
        }
        for (int i = 0; i < map.getRadiationValue().size(); i++) {
            value3.add(Float.parseFloat(map.getRadiationValue().get(i) + ""));
        }
        values.add(value1);
        values.add(value2);
        values.add(value3);

        OperatingDataMarkerView markerView = new OperatingDataMarkerView(getHostContext(), R.layout.item_operatiog_data_marker);
        markerView.setCallBack(new OperatingDataMarkerView.CallBack() {
            @Override
            public void onCallBack(float x, String text) {
                // The marker's float position is truncated to a list index. Indexes outside the
                // instant-power, rated-power or radiation list leave the marker text unchanged.
                int position = (int) x;
                if (position >= 0 && position < map.getInstantPower().size()
                        && position < map.getRatedPower().size() && position < map.getRadiationValue().size()) {
                    // The time row joins the selected day and the point's time entry with two
                    // spaces. Rated power is shown with the instant-power unit.
                    markerView.getTvTime().setText(selectedDate + "  " + map.getTime().get(position));
                    markerView.getTvPower().setText("实时功率：" + map.getInstantPower().get(position) + " " + map.getInstantPowerUnit());
                    markerView.getTvRatedPower().setText("额定功率：" + map.getRatedPower().get(position) + " " + map.getInstantPowerUnit());
                    markerView.getTvRadiation().setText("辐射值：" + map.getRadiationValue().get(position) + " " + map.getRadiationValueUnit());
                }
            }
        });
        markerView.setChartView(lineChart);

        // Chart setup is handed to ChartUtil with the time list as x values, the three series and
        // the marker built above.
        ChartUtil.setLineChart(lineChart, map.getTime(), values, 1, labels, colors, drawables, markerView);
    }


    @Override
    public void onTitleSelected(int index) {
        // The day, month and year tabs rebuild their picker first, which resets selectedDate to
        // the current period before the request. Total clears selectedDate and hides the time
        // selector row instead.
        switch (index) {
            case 0:
                showDatePicker();
                mChartTimeLl.setVisibility(View.VISIBLE);
                loadChartData(0);
                break;
            case 1:
                showMonthPicker();
                mChartTimeLl.setVisibility(View.VISIBLE);
                loadChartData(1);
                break;
            case 2:
                showYearPicker();
                mChartTimeLl.setVisibility(View.VISIBLE);
                loadChartData(2);
                break;
            case 3:
                selectedDate = "";
                mChartTimeLl.setVisibility(View.INVISIBLE);
                loadChartData(3);
                break;
            default:
                break;
        }
    }

    @Override
    public <E> void onStationRunData(E bean) {
        // The generic bean is cast unchecked, so the presenter must deliver a
        // StationRunRespObj.DataBean here.
        StationRunRespObj.DataBean data = (StationRunRespObj.DataBean) bean;
        mCurrentKwTv.setText(data.getInstantPower());
        mCurrentKwUnitTv.setText(data.getInstantPowerUnit());
        mDailyYieldTv.setText(data.getDailyYield());
        mDailyYieldUnitTv.setText(data.getDailyYieldUnit());
        mPrTv.setText(data.getPr());
        mTotalYieldTv.setText(data.getTotalYield());
        mTotalYieldUnitTv.setText(data.getTotalYieldUnit());

    }

    @Override
    public <E> void onStationRunDataMap(E bean, int type) {
        // The dialog is dismissed when the chart result arrives, before the chart is rebuilt.
        LoadingDialog.dismiss();
        updateChart((StationRunDataMap) bean, type);
    }

    @Override
    public void onRequestError() {

    }

    private void updateChart(final StationRunDataMap data, final int type) {
        // Null data or an empty time list clears the chart area, whatever the type.
        if (data == null) {
            mTargetChartLl.removeAllViews();
        } else if (data.getTime() == null || data.getTime().size() < 1) {
            mTargetChartLl.removeAllViews();
        } else if (type == 0) {
            //更新功率曲线
            if (data.getInstantPower() == null || data.getInstantPower().size() < 1)
                mTargetChartLl.removeAllViews();
            else {
                drawPowerChart(data);
            }
        } else if (type == 1) {

            // The month chart needs yield, plan yield and PR; if any of them is missing or empty,
            // the area is left blank.
            if (data.getYield() == null || data.getYield().size() < 1)
                mTargetChartLl.removeAllViews();
            else if (data.getPlanYield() == null || data.getPlanYield().size() < 1)
                mTargetChartLl.removeAllViews();
            else if (data.getPr() == null || data.getPr().size() < 1)
                mTargetChartLl.removeAllViews();
            else {
                //更新月视图的日发电量组合图
                View view = getLayoutInflater().inflate(R.layout.list_barchart_combin, null);
                CombinedChart chart = (CombinedChart) view.findViewById(R.id.combineChart);
                List<String> Xlabels = new ArrayList<>();
                List<List<Float>> Ydata = new ArrayList<>();
                List<Float> YdataBar = new ArrayList<>();
                List<Float> YdataBar2 = new ArrayList<>();
                List<List<Float>> YdataLine = new ArrayList<>();
                List<Float> YdataLineBar = new ArrayList<>();
                // X labels are the indices 0, 1, 2 and so on. The yield, plan-yield and PR lists
                // are read by the time index, so each must be at least as long as the time list.
                for (int i = 0; i < data.getTime().size(); i++) {
                    Xlabels.add(String.valueOf(i));
                    YdataBar.add(Float.parseFloat(data.getYield().get(i)));//发电量
                    YdataBar2.add(Float.parseFloat(data.getPlanYield().get(i)));//理论发电量
                    YdataLineBar.add(Float.parseFloat(data.getPr().get(i)));
                }
                // Plan yield is added before actual yield, so it is the first bar series.
                Ydata.add(YdataBar2);
                Ydata.add(YdataBar);
                String[] cahrtNames = {"", ""};
                YdataLine.add(YdataLineBar);
                String[] lineName = {""};
                int[] barColor = {R.color.colorPrimary};
                OperatingDataMarkerView markerView = new OperatingDataMarkerView(getHostContext(), R.layout.item_operatiog_data_marker);
                markerView.setCallBack(new OperatingDataMarkerView.CallBack() {
                    @Override
                    public void onCallBack(float x, String text) {
                        int position = (int) x;
                        if (position >= 0 && position < data.getTime().size()) {
                            // The time row joins the month and the point's entry, for example
                            // "2019-5" + "-" + entry. Only the daily yield row stays visible.
                            markerView.getTvTime().setText(selectedDate + "-" + data.getTime().get(position));
                            markerView.getTvPower().setText("理论发电量：" + data.getPlanYield().get(position) + " " + data.getPlanYieldUnit());
                            markerView.getTvPower().setVisibility(View.GONE);
                            markerView.getTvRatedPower().setText("日发电量：" + data.getYield().get(position) + " " + data.getYieldUnit());
                            markerView.getTvRadiation().setText("系统PR：" + data.getPr().get(position) + " %");
                            markerView.getTvRadiation().setVisibility(View.GONE);
                        }
                    }
                });
                markerView.setChartView(chart);
                chart.setMarker(markerView);
                ChartUtil.setCombinedChart(chart, Xlabels, Ydata, cahrtNames, null, YdataLine, lineName, barColor, null);
                // With more than 20 points the chart opens zoomed to 3x horizontally, and with 11
                // to 20 points to 2x. For example, 31 days gives 3x, 15 gives 2x, and 10 or fewer
                // stay unzoomed.
                if (data.getTime().size() > 20) {
                    chart.setScaleMinima(3f, 1);
                } else if (data.getTime().size() > 10) {
                    chart.setScaleMinima(2f, 1);
                }
                // The old chart is removed only after the new one is fully set up.
                mTargetChartLl.removeAllViews();
                if (mTargetChartLl != null)
                    mTargetChartLl.addView(view);
            }
        } else {
            //更新年、总发电量折线图
            mTargetChartLl.removeAllViews();
            View view = getLayoutInflater().inflate(R.layout.list_item_sing_linechart, null);
            LineChart lineChart = (LineChart) view.findViewById(R.id.chart);
            // The unit is fixed to kWh here rather than taken from the response.
            TextView tvUnit = (TextView) view.findViewById(R.id.tv_bar_chart_unit);
            tvUnit.setVisibility(View.VISIBLE);
            tvUnit.setText("kWh");
            List<String> Xlabels = new ArrayList<>();
            List<Float> Ydata = new ArrayList<>();
            // A non-numeric yield stops the loop. Points parsed so far are kept, and the failing
            // point's label is already in Xlabels.
            try {
                for (int i = 0; i < data.getTime().size(); i++) {
                    Xlabels.add(data.getTime().get(i));
                    Ydata.add(Float.parseFloat(data.getYield().get(i)));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            int[] colors = {Color.parseColor("#0780ED")};
            Drawable[] drawables = {ContextCompat.getDrawable(getActivity(), R.drawable.chart_line_green)};
            OperatingDataMarkerView markerView = new OperatingDataMarkerView(getHostContext(), R.layout.item_operatiog_data_marker);
            markerView.setCallBack(new OperatingDataMarkerView.CallBack() {
                @Override
                public void onCallBack(float x, String text) {
                    int position = (int) x;
                    if (position >= 0 && position < data.getTime().size()) {
                        // Type 3 labels a point by its time entry alone, with the yearly yield.
                        // Type 2 joins the selected year and the entry, for example "2019-" +
                        // entry, with the monthly yield.
                        if (type == 3) {//总
                            markerView.getTvTime().setText(data.getTime().get(position));
                            markerView.getTvPower().setText("年发电量：" + data.getYield().get(position) + " " + data.getYieldUnit());
                        } else if (type == 2) {//年,月
                            markerView.getTvTime().setText(selectedDate + "-" + data.getTime().get(position));
                            markerView.getTvPower().setText("月发电量：" + data.getYield().get(position) + " " + data.getYieldUnit());
                        }
                        // Rated-power and radiation rows are hidden for both the year and the
                        // total charts.
                        markerView.getTvRatedPower().setVisibility(View.GONE);
                        markerView.getTvRadiation().setVisibility(View.GONE);
                    }
                }
            });
            markerView.setChartView(lineChart);
            lineChart.setMarker(markerView);
            // Here the view is attached before ChartUtil configures the chart, the reverse of the
            // month branch.
            mTargetChartLl.addView(view);
            ChartUtil.setSingleLineChart(lineChart, Xlabels, Ydata, "", colors, drawables);
        }
    }

}
