/*
 * Shows one supplementary data record for a yes/no answer and submits that answer. ARouter opens
 * the page at /operation/data. initParams reads the station and data ids from the intent, initView
 * sets up the guide overlay, the cancel button and a disabled report button, and loadData sends
 * three requests to the SupplyDataDetailPresenter. Results come back through the
 * SupplementaryDataView callbacks implemented here: showDataInfo fills the texts, showGisMap
 * builds a tiled map with zoom controls, and showConfirmDialog and onSubmitSuccess close the page.
 * reportValue, set from the radio group, is the shared state that decides whether submit is
 * allowed and whether leaving asks for confirmation.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseMvpActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.GisMapResponseObj;
import com.torrelix.operation.common.entities.IDDataInfo;
import com.torrelix.operation.common.util.QuitDialog;
import com.torrelix.operation.common.util.QuitDialog2;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.operation.common.util.ToastUtils;
import com.torrelix.operation.module.rootui.view.IHomeActivity;
import com.torrelix.operation.module.supplementarydata.presenter.SupplyDataDetailPresenter;
import com.torrelix.operation.module.supplementarydata.view.contract.SupplementaryDataView;
import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.OnMapDoubleTapListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;

import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/operation/data")
public class DataYesOrNoActivity extends BaseMvpActivity implements RadioGroup.OnCheckedChangeListener,
        SupplementaryDataView {

    /**
     * DataYesOrNoActivity_ViewBinding fills these fields, so they are null until it runs and again
     * after its unbind().
     */
    @BindView(R.id.tv_data_name)
    TextView dataNameTv;
    @BindView(R.id.tv_data_yes_station_name)
    TextView dataYesStationNameTv;
    @BindView(R.id.tv_data_yes_content)
    TextView dataYesContentTv;
    /**
     * yesRb is bound to rb_electricity_day and noRb to rb_electricity_month, and onCheckedChanged
     * maps them to "1" and "0".
     */
    @BindView(R.id.rb_electricity_day)
    RadioButton yesRb;
    @BindView(R.id.rb_electricity_month)
    RadioButton noRb;
    @BindView(R.id.rg_location_set)
    RadioGroup locationSetRg;
    @BindView(R.id.bt_sure_report)
    Button sureReportBt;
    @BindView(R.id.fl_mapLayout)
    FrameLayout fl_mapLayout;
    @BindView(R.id.fl_noData)
    FrameLayout fl_noData;
    @BindView(R.id.tv_stationName)
    TextView tv_stationName;
    @BindView(R.id.ll_plus)
    LinearLayout ll_plus;
    @BindView(R.id.ll_minus)
    LinearLayout ll_minus;

    @BindView(R.id.rl_guide_view)
    RelativeLayout guideViewRl;//首次打开时显示的指引布局

    @BindView(R.id.rl_no_guide_view)
    RelativeLayout noGuideViewRl;//显示指引时隐藏的布局

    /**
     * Empty until a radio choice is made, then "1" for yes or "0" for no. Both submit and the
     * leave confirmation test it with isNotEmpty.
     */
    private String reportValue = "";
    private QuitDialog cancelDialog;

    /**
     * stationId is needed again in showGisMap to cut the tile base URL.
     */
    private String stationId;
    private String fromNotification;
    /**
     * A non-empty fromMiPush makes the cancel confirmation start IHomeActivity before the page
     * finishes.
     */
    private String fromMiPush;

    private String dataId;
    private QuitDialog2 reportDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply the presenter. The casts in loadData
        // and onClick require a SupplyDataDetailPresenter; any other type throws
        // ClassCastException there.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_yes_or_no;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initParams() {
        super.initParams();
        stationId = getIntent().getStringExtra("stationId");
        dataId = getIntent().getStringExtra("dataId");
        fromNotification = getIntent().getStringExtra("fromNotification");
        fromMiPush = getIntent().getStringExtra("fromMiPush");
    }

    @Override
    protected void initView() {
        super.initView();

        //第一次打开补录数据详情页面时，显示指引图
        if (!SpUtils.getBoolean("is_first_open_data")) {
            guideViewRl.setVisibility(View.VISIBLE);
            noGuideViewRl.setVisibility(View.GONE);
        }
        //控件初始化
        setTitle(getResources().getString(R.string.frag_data));

        locationSetRg.setOnCheckedChangeListener(this);

        // The map stays hidden and the no-data frame stays shown until showGisMap receives usable
        // data.
        fl_mapLayout.setVisibility(View.INVISIBLE);
        fl_noData.setVisibility(View.VISIBLE);
        getLeftButton().setCompoundDrawables(null, null, null, null);
        getLeftButton().setText("取消");
        // If an answer is chosen, the confirmation dialog decides what happens; otherwise the page
        // closes at once. In both cases the guide flag and the refresh event are written
        // immediately, before any dialog choice, so cancelling the dialog still leaves them
        // written.
        getLeftButton().setOnClickListener(view -> {
            if (StringUtils.isNotEmpty(reportValue)) {
                this.showCancelDialog();
            } else {
                finish();
            }
            SpUtils.putBoolean("is_first_open_data", true);
            EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
        });
        // Stays disabled until onCheckedChanged enables it through updateReportButton.
        sureReportBt.setEnabled(false);
    }

    protected SupplyDataDetailPresenter newPresenter() {
        return new SupplyDataDetailPresenter();
    }

    @OnClick({R.id.bt_sure_report, R.id.rl_guide_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure_report:
                if (sureReportBt.isEnabled()) {
                    // If reportValue is empty, the button is reset to disabled gray instead, which
                    // matches its state before any radio choice.
                    if (StringUtils.isNotEmpty(reportValue)) {
                        ((SupplyDataDetailPresenter) presenter).submitSupplyData(getCurrentActivity(), dataId, null, "", reportValue);
                    } else {
                        sureReportBt.setEnabled(false);
                        sureReportBt.setBackgroundColor(getResources().getColor(R.color.gray_BBBBBB));
                    }
                }
                break;
            case R.id.rl_guide_view: {
                noGuideViewRl.setVisibility(View.VISIBLE);
                guideViewRl.setVisibility(View.GONE);
                SpUtils.putBoolean("is_first_open_data", true);
            }
            break;
        }

    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void onSubmitSuccess() {
        // The refresh is posted before finishing so that any subscriber to the
        // "refresh_datafragment" tag hears of the submission.
        EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
        finish();
    }

    @Override
    public void showGisMap(GisMapResponseObj gisMapResponseObj) {
        // The map is built only for a successful response with at least one URL. Otherwise no-data
        // stays visible from initView.
        if (gisMapResponseObj.isSuccess() && gisMapResponseObj.getUrls() != null && gisMapResponseObj.getUrls().size() > 0) {
            fl_mapLayout.setVisibility(View.VISIBLE);
            fl_noData.setVisibility(View.INVISIBLE);

            // Each value goes through string concatenation and Integer.decode, so decode's number
            // syntax applies: a 0x prefix reads as hex, a leading 0 as octal, and non-numeric text
            // throws NumberFormatException. For example, hierMax 18 gives a max of 18 and a min of
            // 15.
            final int maxZoomLevel = Integer.decode(gisMapResponseObj.getHierMax() + "");
            int minZoomLevel = Integer.decode(gisMapResponseObj.getHierMax() + "") - 3;
            int mapWidth = Integer.decode(gisMapResponseObj.getPicWide() + "");
            // Sizes below 1 fall back to 10000. For example, picWide 0 becomes 10000, while 4096
            // stays 4096.
            mapWidth = mapWidth < 1 ? 10000 : Integer.decode(gisMapResponseObj.getPicWide() + "");
            int mapHeight = Integer.decode(gisMapResponseObj.getPicHigh() + "");
            mapHeight = mapHeight < 1 ? 10000 : Integer.decode(gisMapResponseObj.getPicHigh() + "");
            Log.i("TAG", "maxLevel=" + maxZoomLevel + ",minLevel=" + minZoomLevel + ",mapWidth=" + mapWidth + ",mapHeight=" + mapHeight);
            String baseUrl = gisMapResponseObj.getUrls().get(0);
            // Keeps the first URL up to and including the last occurrence of stationId. For
            // example, "x/tiles/S1/a/b.png" with stationId "S1" becomes "x/tiles/S1".
            baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf(stationId)) + stationId;
            Log.i("TAG", "setGisMapData: baseUrl==" + baseUrl);
            // Each successful call builds a new widget and adds it to mapLayout.
            final MapWidget mapWidget = new MapWidget(null, this, baseUrl, mapWidth, mapHeight, minZoomLevel);
            mapWidget.setId(1);
            LinearLayout mapLayout = findViewById(R.id.mapLayout);
            mapLayout.addView(mapWidget);
            mapWidget.getConfig().a(true);
            mapWidget.getConfig().b(true);
            // The zoom handlers below compare getZoomLevel with getMinZoomLevelSet and
            // getMaxZoomLevelSet, not with the local variables.
            mapWidget.setMinZoomLevel(minZoomLevel);
            mapWidget.setMaxZoomLevel(maxZoomLevel);
            mapWidget.setUseSoftwareZoom(true);
            mapWidget.d();
            mapWidget.setBackgroundColor(Color.WHITE);
            mapWidget.a();
            setMapTouchListener(mapWidget);
            // Returning false leaves the touch unconsumed, so the widget's own touch handling
            // still runs.
            mapWidget.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
            mapWidget.setZoomButtonsVisible(false);
            // Initial highlight: minus is selected when the starting level equals the minimum and
            // plus when it equals the maximum; otherwise neither is selected.
            if (mapWidget.getZoomLevel() == mapWidget.getMinZoomLevelSet()) {
                ll_minus.setSelected(true);
            }
            if (mapWidget.getZoomLevel() == mapWidget.getMaxZoomLevelSet()) {
                ll_plus.setSelected(true);
            }
            // 双击：已是最大级别时缩回最小级别，否则放大一级
            mapWidget.setOnDoubleTapListener(new OnMapDoubleTapListener() {
                @Override
                public boolean onDoubleTap(MapWidget widget, MapTouchedEvent tapEvent) {
                    // At the maximum, minus is selected, plus is cleared, and c() is called once
                    // for each level in the range; max 18 and min 15 give three calls. Returning
                    // true consumes the double tap.
                    if (widget.getZoomLevel() == widget.getMaxZoomLevelSet()) {
                        ll_minus.setSelected(true);
                        ll_plus.setSelected(false);
                        for (int i = 0; i < widget.getMaxZoomLevelSet() - widget.getMinZoomLevelSet(); i++) {
                            widget.c();
                        }

                    } else {
                        widget.b();
                        // Plus is selected once the level is within one of the maximum. With a max
                        // of 18, a level of 17 or 18 selects it.
                        if (mapWidget.getZoomLevel() + 1 >= mapWidget.getMaxZoomLevelSet()) {
                            ll_plus.setSelected(true);
                        } else {
                            ll_plus.setSelected(false);
                        }
                        ll_minus.setSelected(false);
                    }
                    return true;
                }
            });
            ll_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // b() is called only below the maximum, so a click at the top only refreshes
                    // the highlight. Plus follows the same within-one rule as the double tap, and
                    // minus is always cleared.
                    if (mapWidget.getZoomLevel() < mapWidget.getMaxZoomLevelSet()) {
                        mapWidget.b();
                    }
                    if (mapWidget.getZoomLevel() + 1 >= mapWidget.getMaxZoomLevelSet()) {
                        ll_plus.setSelected(true);
                    } else {
                        ll_plus.setSelected(false);
                    }
                    ll_minus.setSelected(false);
                }
            });
            ll_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // c() is called only above the minimum. Minus is selected only at exactly the
                    // minimum, and plus is always cleared.
                    if (mapWidget.getZoomLevel() > mapWidget.getMinZoomLevelSet()) {
                        mapWidget.c();
                    }
                    if (mapWidget.getZoomLevel() == mapWidget.getMinZoomLevelSet()) {
                        ll_minus.setSelected(true);
                    } else {
                        ll_minus.setSelected(false);
                    }
                    ll_plus.setSelected(false);

                }
            });
        } else {
            // Only the map frame is hidden here. If an earlier successful call had hidden
            // fl_noData, it stays hidden.
            fl_mapLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDataInfo(BaseResponseInfo data) {
        // The cast assumes an IDDataInfo arrives; any other BaseResponseInfo throws
        // ClassCastException.
        IDDataInfo dataInfo = (IDDataInfo) data;
        // An empty or missing name clears the title; any other value gets the "工艺图" suffix.
        if (StringUtils.isNotEmpty(dataInfo.getStationName())) {
            tv_stationName.setText(dataInfo.getStationName() + "工艺图");
        } else {
            tv_stationName.setText("");
        }
        dataNameTv.setText(dataInfo.getTypeVal());
        // The station name is shown unchanged here, while the map title above gets the suffix.
        dataYesStationNameTv.setText(dataInfo.getStationName());
        dataYesContentTv.setText(dataInfo.getAlarmContent());
    }


    @Override
    public void showConfirmDialog() {
        // A new dialog is created on each call; the field keeps the latest one so that onDestroy
        // can dismiss it.
        reportDialog = new QuitDialog2(getCurrentActivity(), R.style.MyDialog);
        reportDialog.show();
        reportDialog.setCanceledOnTouchOutside(false);//点击不消失
        // Acknowledging ends the page the same way onSubmitSuccess does: post the refresh, then
        // finish.
        reportDialog.setOnKnowListener(() -> {
            EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
            getCurrentActivity().finish();
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matching is by view id. Any other id, such as -1 when the group is cleared, leaves
        // reportValue unchanged but still enables the button.
        if (checkedId == this.yesRb.getId()) {
            this.reportValue = "1";
        } else if (checkedId == this.noRb.getId()) {
            this.reportValue = "0";
        }
        updateReportButton();
    }

    /**
     * Enables submit and paints it blue. Only the empty-value check in onClick disables it again.
     */
    private void updateReportButton() {
        sureReportBt.setEnabled(true);
        sureReportBt.setBackgroundColor(this.getResources().getColor(R.color.blue_1B82D2));

    }

    private void setMapTouchListener(final MapWidget mapWidget) {
        // 地图点击监听
        mapWidget.setOnMapTouchListener(new OnMapTouchListener() {
            @Override
            public void onTouch(MapWidget mapWidget, MapTouchedEvent tapEvent) {
                // The first touched object is read only when the list is non-empty, so a tap on
                // empty map skips that step.
                List<ObjectTouchEvent> liItem = tapEvent.getTouchedObjects();
                tapEvent.getScreenX();
                tapEvent.getScreenY();
                tapEvent.getMapX();
                tapEvent.getMapY();
                if (liItem.size() > 0) {
                    ObjectTouchEvent curItem = liItem.get(0);
                    curItem.getLayerId();
                    curItem.getObjectId();
                }

            }
        });
    }

    @Override
    protected void loadData() {
        // After super.loadData, the supply state and record details are requested by dataId and
        // the map by stationId.
        super.loadData();
        ((SupplyDataDetailPresenter) presenter).loadSupplyDataState(this.getCurrentActivity(), dataId);
        ((SupplyDataDetailPresenter) presenter).loadGisMap(stationId, getCurrentActivity());
        ((SupplyDataDetailPresenter) presenter).loadIdData(dataId, getCurrentActivity());
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the cancel button, and super.onBackPressed is never called, so
        // leaving happens only through finish or the dialog.
        if (StringUtils.isNotEmpty(reportValue)) {
            this.showCancelDialog();
        } else {
            finish();
        }
        SpUtils.putBoolean("is_first_open_data", true);
        EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
    }

    private void showCancelDialog() {
        // The listener below refers to cancelDialog through the field, so it always acts on the
        // most recently created dialog.
        cancelDialog = new QuitDialog(getCurrentActivity());
        cancelDialog.show();

        cancelDialog.getTitleView().setText(getResources().getString(R.string.tv_cancel_edit));
        cancelDialog.setListener(new QuitDialog.QuitDialogListener() {

            @Override
            public void onConfirm() {
                // When opened from a push, IHomeActivity is started before this page finishes.
                if (StringUtils.isNotEmpty(fromMiPush)) {
                    startActivity(IHomeActivity.class);
                }
                cancelDialog.dismiss();
                getCurrentActivity().finish();
            }

            @Override
            public void onCancel() {
                // Cancelling only closes the dialog; reportValue and the earlier refresh post stay
                // as they are.
                cancelDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both dialogs are created only on demand, so either one may still be null here.
        if (cancelDialog != null) {
            cancelDialog.dismiss();
            cancelDialog.cancel();
        }
        if (reportDialog != null) {
            reportDialog.dismiss();
            reportDialog.cancel();
        }
    }
}
