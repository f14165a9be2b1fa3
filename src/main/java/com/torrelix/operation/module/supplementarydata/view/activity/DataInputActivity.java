/*
 * Screen for entering a supplementary value for one data item of a station, showing the item's
 * details and a zoomable tiled station map, then submitting the value through
 * SupplyDataSearchPresenter. initData reads the station and item ids from the launching intent.
 * initView sets up the one-time guide overlay, the text-only cancel button and the presenter's
 * watcher on the input. loadData then issues three presenter requests. The DataInputView methods
 * implemented here are where map data, item details, toasts, button colour and submit success are
 * applied to the screen. Every way of leaving posts a "refresh_datafragment" EventBus event, and
 * the cancel and back paths also set the guide flag.
 */
package com.torrelix.operation.module.supplementarydata.view.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.torrelix.operation.common.util.AppUtils;
import com.torrelix.operation.common.util.QuitDialog;
import com.torrelix.operation.common.util.QuitDialog2;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.operation.common.util.ToastUtils;
import com.torrelix.operation.module.rootui.view.IHomeActivity;
import com.torrelix.operation.module.supplementarydata.presenter.SupplyDataSearchPresenter;
import com.torrelix.operation.module.supplementarydata.view.contract.DataInputView;
import com.ls.widgets.map.MapWidget;
import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.OnMapDoubleTapListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 数据补录
 *
 */
@Route(path = "/operation/input")
public class DataInputActivity extends BaseMvpActivity implements DataInputView {
    @BindView(R.id.tv_data_name)
    TextView dataNameTv;
    @BindView(R.id.tv_station_name)
    TextView stationNameTv;
    @BindView(R.id.tv_warning_content)
    TextView warningContentTv;
    @BindView(R.id.et_input)
    EditText inputEt;
    @BindView(R.id.iv_delete_input)
    ImageView deleteInputIv;
    @BindView(R.id.mapLayout)
    LinearLayout mapLayout;
    @BindView(R.id.bt_sure_report)
    Button sureReportBtn;
    /**
     * Used both to request the GIS map and to cut the tile base URL out of the first map URL in
     * showGisMap.
     */
    private String stationId;
    /**
     * Identifies the item whose state and details are loaded and whose value is submitted.
     */
    private String dataId;
    private String fromNotification;
    /**
     * A non-empty value makes a confirmed discard open IHomeActivity before this screen finishes.
     */
    private String fromMiPush;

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
    RelativeLayout guideViewRl;
    @BindView(R.id.rl_no_guide_view)
    RelativeLayout noGuideViewRl;
    /**
     * Rebuilt on every showConfirmDialog call, so onDestroy only reaches the most recently shown
     * instance.
     */
    private QuitDialog2 confirmDialog;

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter use below casts to SupplyDataSearchPresenter, so an override of
        // newPresenter must return that type.
        return newPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_data_input;
    }

    @Override
    protected void initData() {
        super.initData();
        // getStringExtra returns null for an absent extra, so any of these four fields may be
        // null.
        stationId = getIntent().getStringExtra("stationId");
        dataId = getIntent().getStringExtra("dataId");
        fromNotification=getIntent().getStringExtra("fromNotification");
        fromMiPush=getIntent().getStringExtra("fromMiPush");

    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // The guide overlay appears until "is_first_open_data" is stored as true, which happens on
        // tapping the guide, on the cancel button and on back.
        if (!SpUtils.getBoolean("is_first_open_data")) {
            guideViewRl.setVisibility(View.VISIBLE);
            noGuideViewRl.setVisibility(View.GONE);
        }

        setTitle(getResources().getString(R.string.frag_data));


        // The map frame starts INVISIBLE so it keeps its layout space, and the no-data panel is
        // shown until showGisMap receives usable map data.
        fl_mapLayout.setVisibility(View.INVISIBLE);
        fl_noData.setVisibility(View.VISIBLE);
        ((SupplyDataSearchPresenter) presenter).bindInputWatcher(inputEt, deleteInputIv, sureReportBtn);

        // Clearing all compound drawables leaves only the "取消" text on the title bar's left
        // button.
        getLeftButton().setCompoundDrawables(null, null, null, null);
        getLeftButton().setText("取消");
        getLeftButton().setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(AppUtils.getTrimmedText(inputEt))) {
                showCancelEditDialog();
            } else {
                finish();
            }
            // Runs after either branch, so the flag is saved and the refresh event is posted even
            // when the discard dialog is shown and the user then cancels it.
            SpUtils.putBoolean("is_first_open_data", true);
            EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");

        });


        // Submission starts disabled, and onClick re-checks isEnabled before submitting.
        sureReportBtn.setEnabled(false);
    }

    protected SupplyDataSearchPresenter newPresenter() {
        return new SupplyDataSearchPresenter();
    }


    @OnClick({R.id.bt_sure_report, R.id.iv_delete_input,R.id.rl_guide_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sure_report:
                // Submits the trimmed input for dataId, passing null and an empty string for the
                // other two presenter arguments.
                if (sureReportBtn.isEnabled()) {
                    ((SupplyDataSearchPresenter) presenter).submitSupplyData(getCurrentActivity(),
                            dataId,
                            null,
                            AppUtils.getTrimmedText(inputEt),
                            "");
                }
                break;

            case R.id.iv_delete_input:
                inputEt.setText("");
                break;
            case R.id.rl_guide_view:
                // Tapping the guide swaps it for the normal view and stores the flag so the guide
                // is not shown on later openings.
                noGuideViewRl.setVisibility(View.VISIBLE);
                guideViewRl.setVisibility(View.GONE);
                SpUtils.putBoolean("is_first_open_data",true);
                break;

            default:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToastSafely(msg);
    }

    @Override
    public void onSubmitSuccess() {
        // The refresh event is posted before finish so listeners are notified while this activity
        // is still alive.
        EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
        getCurrentActivity().finish();
    }

    @Override
    public void setSureButtonColor(int color) {
        // The argument is a colour resource id, resolved to a colour value here.
        sureReportBtn.setBackgroundColor(getResources().getColor(color));
    }


    @Override
    public void showGisMap(GisMapResponseObj obj) {
        // Requires a success flag and at least one URL; otherwise only the map frame is set
        // INVISIBLE and the no-data panel keeps its current state.
        if (obj.isSuccess() && obj.getUrls() != null && obj.getUrls().size() > 0) {
            fl_mapLayout.setVisibility(View.VISIBLE);
            fl_noData.setVisibility(View.INVISIBLE);
            // Concatenating with "" turns the value into a String for Integer.decode, which also
            // accepts 0x-prefixed hex and leading-zero octal and throws NumberFormatException on
            // text such as "null".
            int maxLevel = Integer.decode(obj.getHierMax() + "");
            // The zoom range always spans four levels, e.g. a hierMax of 5 gives levels 2 to 5.
            int minLevel = maxLevel - 3;

            // A picture width or height below 1, such as 0 or -1, is replaced by 10000.
            int picW = Integer.decode(obj.getPicWide() + "") < 1 ? 10000 : Integer.decode(obj.getPicWide() + "");
            int picH = Integer.decode(obj.getPicHigh() + "") < 1 ? 10000 : Integer.decode(obj.getPicHigh() + "");

            Log.i("TAG", "maxLevel=" + maxLevel + ",minLevel=" + minLevel + ",mapWith=" + picW + ",mapHeight=" + picH);

            String url = obj.getUrls().get(0);
            // Keeps the URL up to and including the last occurrence of stationId, e.g.
            // ".../tiles/S01/3/0.png" with stationId "S01" gives ".../tiles/S01"; a URL without
            // stationId makes substring(0, -1) throw.
            String baseUrl = url.substring(0, url.lastIndexOf(stationId)) + stationId;
            Log.i("TAG", "setGisMapData: baseUrl==" + baseUrl);

            // A new widget is built and added on each call, so a second successful call adds a
            // second map to mapLayout.
            final MapWidget mapWidget = new MapWidget(null, this, baseUrl, picW, picH, minLevel);
            mapWidget.setId(1);
            ((LinearLayout) findViewById(R.id.mapLayout)).addView(mapWidget);
            mapWidget.getConfig().a(true);
            mapWidget.getConfig().b(true);

            mapWidget.setMinZoomLevel(minLevel);
            mapWidget.setMaxZoomLevel(maxLevel);
            mapWidget.setUseSoftwareZoom(true);
            mapWidget.d();
            mapWidget.setBackgroundColor(Color.WHITE);
            mapWidget.a();
            bindMapTouchListener(mapWidget);
            // Returning false leaves the event unconsumed, so the widget's own touch handling
            // still runs.
            mapWidget.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }

            });


            mapWidget.setZoomButtonsVisible(false);
            // Initial selection states of the plus and minus controls follow whether the current
            // zoom already equals the configured minimum or maximum.
            if (mapWidget.getZoomLevel() == mapWidget.getMinZoomLevelSet()) {
                ll_minus.setSelected(true);
            }
            if (mapWidget.getZoomLevel() == mapWidget.getMaxZoomLevelSet()) {
                ll_plus.setSelected(true);
            }


            // 双击：已是最大级别时缩回最小级别，否则放大一级
            mapWidget.setOnDoubleTapListener(new OnMapDoubleTapListener() {
                @Override
                public boolean onDoubleTap(MapWidget widget, MapTouchedEvent mapTouchEvent) {
                    // At the maximum level the controls are reset so that minus is selected and
                    // plus is not.
                    if (widget.getZoomLevel() == widget.getMaxZoomLevelSet()) {
                        ll_minus.setSelected(true);
                        ll_plus.setSelected(false);

                        // Calls c() once per level between the two limits, e.g. three times for
                        // levels 2 to 5.
                        for (int i = 0; i < widget.getMaxZoomLevelSet() - widget.getMinZoomLevelSet(); i++) {
                            widget.c();
                        }
                    } else {
                        widget.b();
                        // Plus is marked selected when the level read after b() plus one reaches
                        // the maximum, e.g. a reading of 4 with maximum 5 gives 4 + 1 >= 5.
                        if (mapWidget.getZoomLevel() + 1 >= mapWidget.getMaxZoomLevelSet()) {
                            ll_plus.setSelected(true);
                        } else {
                            ll_plus.setSelected(false);
                        }
                        ll_minus.setSelected(false);
                    }

                    // Returning true marks the double tap as handled.
                    return true;
                }
            });
            ll_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // b() is only called while the level is below the maximum, so taps at the top
                    // level change nothing but the selection states.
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
                    // c() is only called while the level is above the minimum; minus is then
                    // selected only when the level equals the minimum exactly.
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
            // Only the map frame is hidden here; the no-data panel is left as it was.
            fl_mapLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDataInfo(BaseResponseInfo responseInfo) {
        // Throws ClassCastException if the response is not an IDDataInfo.
        IDDataInfo dataInfo = (IDDataInfo) responseInfo;
        if (StringUtils.isNotEmpty(dataInfo.getUnit())) {
            // With a unit the label reads as the type value followed by the unit in full-width
            // brackets, e.g. "A（单位：kg）".
            dataNameTv.setText(dataInfo.getTypeVal() + "（单位：" + dataInfo.getUnit() + "）");
        } else {
            dataNameTv.setText(dataInfo.getTypeVal());
        }

        // An empty or missing station name clears the caption instead of showing the bare "工艺图" suffix.
        if (StringUtils.isNotEmpty(dataInfo.getStationName())) {
            tv_stationName.setText(dataInfo.getStationName() + "工艺图");
        } else {
            tv_stationName.setText("");
        }


        // Unlike the map caption, this field gets the station name unchanged, even when it is
        // empty or null.
        stationNameTv.setText(dataInfo.getStationName());
        warningContentTv.setText(dataInfo.getAlarmContent());
    }

    @Override
    public void showConfirmDialog() {
        confirmDialog = new QuitDialog2(getCurrentActivity(), R.style.MyDialog);
        confirmDialog.show();
        // Touching outside cannot close the dialog; only its "know" action closes the screen,
        // after posting the refresh event.
        confirmDialog.setCanceledOnTouchOutside(false);

        confirmDialog.setOnKnowListener(() -> {
            EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");
            getCurrentActivity().finish();
        });
    }

    /**
     * 点击事件
     */
    private void bindMapTouchListener(MapWidget mapWidget) {
        mapWidget.setOnMapTouchListener(new OnMapTouchListener() {
            @Override
            public void onTouch(MapWidget mapWidget, MapTouchedEvent mapTouchEvent) {
                List<ObjectTouchEvent> datas = mapTouchEvent.getTouchedObjects();
                float x = mapTouchEvent.getScreenX();
                float y = mapTouchEvent.getScreenY();
                int absX = mapTouchEvent.getMapX();
                int absY = mapTouchEvent.getMapY();
                if (datas.size() > 0) {
                    ObjectTouchEvent mapPointTouchEvent = datas.get(0);
                    String layerId = mapPointTouchEvent.getLayerId();
                    String objectId = mapPointTouchEvent.getObjectId();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Issues the state, GIS map and item detail requests in this order, each with the current
        // activity.
        super.loadData();
        ((SupplyDataSearchPresenter) presenter).loadSupplyDataState(getCurrentActivity(),dataId);

        ((SupplyDataSearchPresenter) presenter).loadGisMap(stationId, getCurrentActivity());
        ((SupplyDataSearchPresenter) presenter).loadIdData(dataId, getCurrentActivity());
    }

    @Override
    public void onBackPressed() {

        // Mirrors the cancel button: non-empty trimmed input asks for confirmation, empty input
        // finishes at once.
        if (StringUtils.isNotEmpty(AppUtils.getTrimmedText(inputEt))) {
            showCancelEditDialog();
        } else {
            finish();
        }
        SpUtils.putBoolean("is_first_open_data", true);
        EventBus.getDefault().post("refreshDataFragment", "refresh_datafragment");

    }

    /**
     * 是否放弃编辑弹窗
     */
    private QuitDialog cancelEditDialog;

    private void showCancelEditDialog() {
        // A fresh dialog is created on each call and stored so onDestroy can close it.
        cancelEditDialog = new QuitDialog(getCurrentActivity());
        cancelEditDialog.show();
        cancelEditDialog.getTitleView().setText(getResources().getString(R.string.tv_cancel_edit));
        cancelEditDialog.setListener(new QuitDialog.QuitDialogListener() {
            @Override
            public void onConfirm() {
                // When started with a MiPush extra, IHomeActivity is opened first.
                if (StringUtils.isNotEmpty(fromMiPush)) {
                    startActivity(IHomeActivity.class);
                }
                // Dismissed before finish so the dialog is closed before the activity ends.
                cancelEditDialog.dismiss();
                getCurrentActivity().finish();
            }

            @Override
            public void onCancel() {
                // Cancel only closes the dialog and the screen stays open, although the caller has
                // already posted the refresh event and saved the guide flag.
                cancelEditDialog.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is created only when first shown, so the null checks cover screens that
        // never opened it.
        if (cancelEditDialog != null) {
            cancelEditDialog.dismiss();
            cancelEditDialog.cancel();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog.cancel();
        }
    }
}
