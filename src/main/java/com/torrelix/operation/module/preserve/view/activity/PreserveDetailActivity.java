/*
 * Shows one maintenance record: initData reads the ids from the launching intent, the presenter
 * marks the message read on the first loadData and fetches the detail on every onResume and
 * pull-to-refresh, and its replies come back through showDetail or hideLoading. The swipe spinner
 * is switched on by the refresh listener and switched off by either of those two callbacks. When
 * the screen was opened with a non-empty fromMiPush extra, leaving it by back press or the
 * title-bar button first starts IHomeActivity, so the user lands on the home screen.
 */
package com.torrelix.operation.module.preserve.view.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.common.basemvp.view.activity.BaseMvpActivity;
import com.torrelix.operation.common.entities.preserve.PreserveDetailRespObj;
import com.torrelix.operation.module.preserve.presenter.PreserveDetailPresenter;
import com.torrelix.operation.module.preserve.view.contract.PreserveDetailView;
import com.torrelix.operation.module.rootui.view.IHomeActivity;

/**
 * 描述：维护详情activity
 */

@Route(path = "/operation/detail")
public class PreserveDetailActivity extends BaseMvpActivity implements PreserveDetailView {

    /**
     * getSimpleName gives the runtime class name, so a subclass logs under its own name.
     */
    private final String tag = getClass().getSimpleName();
    private String flag;
    /**
     * Stays null when the "maintainId" extra is missing, empty or not a number; the presenter then
     * receives null for it.
     */
    private Long maintainId;
    private String stationId;
    private String equipmentId;
    /**
     * Flipped to false by the first loadData, so the mark-as-read request goes out once per
     * activity instance.
     */
    private Boolean firstLoad = true;
    private String openId;
    // 推送中的
    private String fromNotification;
    // 小米推送中的
    private String fromMiPush;

    @BindView(R.id.tv_riskBody)
    TextView mRiskBody;
    @BindView(R.id.tv_preserveSuggest)
    TextView mPreserveSuggest;
    @BindView(R.id.tv_deviceType)
    TextView mDeviceType;
    @BindView(R.id.tv_deviceName)
    TextView mDeviceName;
    @BindView(R.id.tv_downPushTime)
    TextView mDownPushTime;
    @BindView(R.id.tv_stationName)
    TextView mStationName;
    @BindView(R.id.tv_risk_describe)
    TextView mRiskDescribe;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preserve_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // Read before the intent extras because setMessageRead in loadData sends it together with
        // stationId and maintainId.
        openId = SpUtils.getString("open_id");
        Log.i(tag, "onCreate: " + openId);
        // 获取请求参数
        Intent intent = getIntent();
        if (null != intent) {
            flag = intent.getStringExtra("flag");
            String maintainIdStr = intent.getStringExtra("maintainId");
            if (null != maintainIdStr && !"".equals(maintainIdStr)) {
                try {
                    // Long.decode honours radix prefixes: "0x1F" gives 31, "010" is read as octal
                    // and gives 8, and "42" gives 42; a non-numeric string throws and is caught
                    // below.
                    maintainId = Long.decode(maintainIdStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            stationId = intent.getStringExtra("stationId");
            equipmentId = intent.getStringExtra("equipmentId");
            fromNotification = getIntent().getStringExtra("fromNotification");
            fromMiPush = getIntent().getStringExtra("fromMiPush");
            Log.i(tag, "============================================" + "" +
                    "maintainId:" + maintainId + ",stationId:" + stationId + ",equipmentId:" + equipmentId +
                    ",fromNotification:" + fromNotification + ",fromMiPush:" + fromMiPush);
        } else {
            Log.i(tag, "Not receive parameter!");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("维护详情");
        // The title-bar back button follows the same route as onBackPressed, returning to
        // IHomeActivity only when the screen came from a push.
        getLeftButton().setOnClickListener(view -> {
            // 从推送过来的
            if (StringUtils.isNotEmpty(fromMiPush)) {
                startActivity(IHomeActivity.class);
            }
            finish();
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays on until the presenter answers through showDetail or
                // hideLoading.
                mSwipeRefreshLayout.setRefreshing(true);
                refreshData();
            }
        });
    }

    protected PreserveDetailPresenter createPresenter() {
        return new PreserveDetailPresenter();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first call only marks the message read and does not fetch; the detail for the first
        // display comes from onResume, and later calls fetch directly.
        if (firstLoad) {
            // 仅首次加载时标记已读，之后直接刷新
            firstLoad = !firstLoad;
            ((PreserveDetailPresenter) presenter).setMessageRead(openId, stationId, maintainId,"1", this);
        } else {
            refreshData();
        }
    }

    public void refreshData() {
        requestDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first showing, so the detail is
        // fetched again after leaving and coming back.
        refreshData();
    }

    /**
     * 请求维护详情数据
     */
    protected void requestDetail() {
        ((PreserveDetailPresenter) presenter).loadPreserveDetail(maintainId, stationId, equipmentId, this);
    }

    @Override
    public void showDetail(PreserveDetailRespObj preserveDetailRespObj) {
        // Stopped before the null check so that a null reply still ends the refresh; the earlier
        // text then stays on screen.
        mSwipeRefreshLayout.setRefreshing(false);
        if (preserveDetailRespObj != null) {
            Log.i(tag, "setAllDate: " + preserveDetailRespObj.getRiskDescription());
            mRiskDescribe.setText(preserveDetailRespObj.getRiskDescription());
            mStationName.setText(preserveDetailRespObj.getStationName());
            mDeviceType.setText(preserveDetailRespObj.getEquipmentTypeName());
            mDeviceName.setText(preserveDetailRespObj.getEquipmentName());
            mRiskBody.setText(preserveDetailRespObj.getRiskArea());
            mDownPushTime.setText(preserveDetailRespObj.getCreateTime());
            mPreserveSuggest.setText(preserveDetailRespObj.getMaintainAdvise());
        }
    }

    @Override
    public void hideLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // 从推送过来的
        if (StringUtils.isNotEmpty(fromMiPush)) {
            startActivity(IHomeActivity.class);
        }
        finish();
    }

}
