/*
 * Shows a paged alarm list under a three-tab pull-down menu: station, sort order, and a panel
 * filtering by device type and alarm level. onCreate seeds each choice list with an "all" entry at
 * index 0. The first initListener asks the presenter for stations, sort orders and filter
 * metadata, and the show callbacks fill those lists and their tab adapters. Menu picks change
 * stationId, orderCode or the adapters' selection flags and then call refresh, while loadData
 * turns that shared state into the list request. The empty, error and unread callbacks update the
 * base fragment's adapter and the host's unread count.
 */
package com.torrelix.operation.module.warningInfo.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.PullDownMenu;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.fragment.RecyclerViewBaseFragment;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.warninginfo.CommenWarningObj;
import com.torrelix.operation.common.entities.warninginfo.OderWarningObj;
import com.torrelix.operation.common.entities.warninginfo.WarningFilterResponseInfo;
import com.torrelix.operation.common.entities.warninginfo.WarningListRespObj;
import com.torrelix.operation.common.entities.warninginfo.WarningListResquestObj;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.rootui.view.IHomeActivity;
import com.torrelix.operation.module.warningInfo.presenter.WarningListPresenter;
import com.torrelix.operation.module.warningInfo.view.contract.WarningListView;
import com.torrelix.operation.module.warningInfo.view.activity.WarningDetailActivity;
import com.torrelix.operation.module.warningInfo.view.adapter.QueryAdapter;
import com.torrelix.operation.module.warningInfo.view.adapter.WFilterAdapter;
import com.torrelix.operation.module.warningInfo.view.adapter.WStationFilterAdapter;
import com.torrelix.operation.module.warningInfo.view.adapter.WTimeFilterDownAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报警消息
 */
public class WarningFragment extends RecyclerViewBaseFragment<WarningListPresenter, WarningListView, WarningListRespObj.AlarmMessagesBean> implements WarningListView {
    @BindView(R.id.pdm_warning_menu)
    PullDownMenu dataMenuPdm;       //下拉菜单
    /**
     * Log tag, taken from the runtime simple class name of this instance.
     */
    private final String tag = getClass().getSimpleName();
    @BindArray(R.array.warning_frag_menu_name)
    String[] menuHeaders;       //下拉菜单头标题

    private IHomeActivity homeActivity;
    /**
     * Kept parallel to stationNames, so a station menu row position indexes both lists. Entry 0 is
     * the all-stations item, and its empty id means no station filter.
     */
    private List<StationInfo.StationInfosBean> stationInfos = new ArrayList<>();
    private List<String> stationNames = new ArrayList<>();
    /**
     * Empty means all stations, and loadData then sends an empty station list instead of this id.
     */
    private String stationId = "";          //当前电站id
    /**
     * Kept parallel to orderNames by menu position. orderCode holds the meta code of the chosen
     * entry and starts at the code of the seeded time-sort entry.
     */
    private List<OderWarningObj> orderWarnings = new ArrayList<>();      //排序
    private List<String> orderNames = new ArrayList<>();
    private String orderCode = "1200";

    /**
     * Tab contents in menu order: station list, sort list, then filter panel. The list is created
     * in initData, so initFilterViews must run after initData or its add calls would hit null.
     */
    private List<View> tabViews;   //各大tab区内容
    private WFilterAdapter deviceFilterAdapter;
    private WFilterAdapter gradeFilterAdapter;

    /**
     * Kept parallel to deviceNames and to the device adapter's selection flags by index. The "all"
     * entry at index 0 has an empty meta code. gradeValues and gradeNames use the same layout for
     * alarm levels.
     */
    private List<CommenWarningObj> deviceValues = new ArrayList<>();
    private List<String> deviceNames = new ArrayList<>();
    private List<CommenWarningObj> gradeValues = new ArrayList<>();
    private List<String> gradeNames = new ArrayList<>();

    private WTimeFilterDownAdapter timeFilterAdapter;
    private WStationFilterAdapter stationFilterAdapter;
    private TextView deviceTypeTv;
    private TextView diagnosticLevelTv;

    /**
     * True until the first initListener. While it is true, onCreate seeds the lists and
     * initListener loads the menu data instead of refreshing.
     */
    private Boolean firstLoad = true;
    private String openId = "";

    /**
     * Default labels and filter keys for the two filter sections. showFilter replaces them with
     * the key name and code from the server.
     */
    private String deviceTypeName = "设备类型";
    private String deviceTypeKey = "1001";
    private String levelName = "报警级别";
    private String levelKey = "1002";
    /**
     * The list shown inside the menu's content area. initFilterViews takes these views from
     * view_warning_frag_container, and initAdapter wires them.
     */
    private QueryAdapter queryAdapter;
    private RecyclerView listRecyclerView;
    private PullToRefreshLayout listRefreshLayout;


    /**
     * 场站列表页面打开时带上选中的场站
     */
    public static WarningFragment newInstance(String stationId, String stationName) {
        // Only stationId is read back, in onCreate during the first load, so the list opens
        // filtered to that station.
        WarningFragment fragment = new WarningFragment();
        Bundle args = new Bundle();
        args.putString("stationId", stationId);
        args.putString("stationName", stationName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WarningListPresenter createPresenter() {
        return newPresenter();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
        // Every presenter request in this class carries this id, read from shared preferences.
        openId = SpUtils.getString("open_id");
        Log.i(tag, "onCreate: " + openId);

        // Puts the "all" entry at index 0 of each choice list, so menu positions line up with the
        // value lists before any server data arrives.
        if (firstLoad) {
            stationId = getArguments() != null ? getArguments().getString("stationId", "") : "";
            stationNames.add("所有站");
            StationInfo.StationInfosBean mBean = new StationInfo.StationInfosBean();
            mBean.setStationId("");
            mBean.setStationName("所有站");
            stationInfos.add(mBean);

            orderCode = "1200";
            orderNames.add("时间排序");
            OderWarningObj oder = new OderWarningObj("1200", "时间排序");
            orderWarnings.add(oder);

            deviceNames.add("全部");
            CommenWarningObj allDevices = new CommenWarningObj("", "全部");
            deviceValues.add(allDevices);

            gradeNames.add("全部");
            CommenWarningObj allGrades = new CommenWarningObj("", "全部");
            gradeValues.add(allGrades);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_warninginfo;
    }

    @Override
    protected String getTitle() {
        return "报警消息";
    }

    @Override
    protected void initData() {
        super.initData();
        tabViews = new ArrayList<>();
    }


    @Override
    protected void initView() {
        super.initView();
        setLeftVisible(false);
        // 首页的列表界面（WarningListActivity 等）里没有底部 tab 的未读数
        homeActivity = getAppActivity() instanceof IHomeActivity ? (IHomeActivity) getAppActivity() : null;
        // This needs dataMenuPdm bound and tabViews created. It must also run before showStation,
        // showOrders or showFilter, because those write to the adapters and text views built here.
        initFilterViews();
    }

    protected WarningListPresenter newPresenter() {
        return new WarningListPresenter();
    }

    @Override
    protected void initParams() {
        super.initParams();
        initAdapter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        //请求站点信息
        if (firstLoad) {
            firstLoad = !firstLoad;
            presenter.loadStationInfo(openId, this);
            presenter.loadOrderList(openId, this);
            presenter.loadWarningFilter(openId, this);
        } else {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "onResume: ");
        // Reloads the list each time the fragment becomes visible again, for example on returning
        // from WarningDetailActivity.
        refresh();
    }

    @Override
    protected void loadData() {
        // An empty station list means all stations. Otherwise it holds the single chosen id.
        List<String> stations = new ArrayList<>();
        if (!stationId.equals("")) {
            stations.add(stationId);
        }
        List<WarningListResquestObj> filters = new ArrayList<>();

        // Filters are sent only after showFilter has added values beyond the seeded "all" entry to
        // either list. Both the device filter and the level filter are then added, even if one of
        // them ends up with an empty value list.
        if (deviceValues.size() > 1 || gradeValues.size() > 1) {//添加筛选条件
            WarningListResquestObj deviceFilter = new WarningListResquestObj();
            deviceFilter.setKey(deviceTypeKey);//设备筛选key
            List<String> deviceType = new ArrayList<>();

            // Flag 0 is the "all" item. When it is set, every code except index 0 is sent;
            // otherwise only the codes at set positions are sent. With values [all, A code 11, B
            // code 12], flags [true, false, false] send [11, 12], flags [false, false, true] send
            // [12], and no set flag sends an empty list. The flags index into deviceValues, so the
            // adapter must hold a list parallel to it.
            List<Boolean> selectedFlags = deviceFilterAdapter.getSelectedFlags();
            if (selectedFlags.size() > 0 && selectedFlags.get(0)) {
                for (int i = 0; i < deviceValues.size(); i++) {
                    if (i > 0) {
                        deviceType.add(deviceValues.get(i).getMetaCode());
                    }
                }
            } else {
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        deviceType.add(deviceValues.get(i).getMetaCode());
                    }
                }
            }

            deviceFilter.setValueId(deviceType);
            filters.add(deviceFilter);

            WarningListResquestObj gradeFilter = new WarningListResquestObj();
            gradeFilter.setKey(levelKey);//报警级别筛选key
            List<String> gradeType = new ArrayList<>();
            // The level flags follow the same rule as the device flags, applied to gradeValues.
            List<Boolean> selectedGradeFlags = gradeFilterAdapter.getSelectedFlags();
            if (selectedGradeFlags.size() > 0 && selectedGradeFlags.get(0)) {
                for (int i = 0; i < gradeValues.size(); i++) {
                    if (i > 0) {
                        gradeType.add(gradeValues.get(i).getMetaCode());
                    }
                }
            } else {
                for (int i = 0; i < selectedGradeFlags.size(); i++) {
                    if (selectedGradeFlags.get(i)) {
                        gradeType.add(gradeValues.get(i).getMetaCode());
                    }
                }
            }

            gradeFilter.setValueId(gradeType);
            filters.add(gradeFilter);
        }

        //加入筛选条件
        presenter.loadWarningList(openId, orderCode, stations, filters, pageSize, pageIndex, this);
        Log.i(tag, "query");
    }


    @Override
    protected void showEmptyView() {
        // Clears the rows before the empty view is chosen, so no stale alarms stay under the
        // placeholder.
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        // BaseQuickAdapter throws a RuntimeException when it is already bound to a RecyclerView.
        // The catch lets this method run on every empty result.
        try {
            adapter.bindToRecyclerView(recyclerView);
        } catch (RuntimeException e) {

        }
        if (adapter != null) {
            // isEmpty is a flag in the base fragment. The first empty result after it is set shows
            // the plain empty view and clears the flag; later empty results show the filter empty
            // view.
            if (isEmpty) {
                isEmpty = false;
                adapter.setEmptyView(R.layout.warning_empty_view);
            } else {
                adapter.setEmptyView(R.layout.warning_filter_empty_view);
            }
        }
    }

    private void initAdapter() {
        queryAdapter = new QueryAdapter();

        // listRefreshLayout and listRecyclerView are set in initFilterViews, so this has to run
        // after initView.
        initRefresh(listRefreshLayout, queryAdapter, listRecyclerView, getActivity());

        // A row's child click opens WarningDetailActivity with the tapped alarm's id, station id
        // and equipment id.
        queryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WarningListRespObj.AlarmMessagesBean item = (WarningListRespObj.AlarmMessagesBean) adapter.getItem(position);
                if (item.getReadStatus().equals("0")) { //0:未读
                }
                Bundle mBundle = new Bundle();
                // Concatenating with an empty string turns the alarm id into text whatever its
                // type.
                mBundle.putString("alarmId", item.getAlarmId() + "");
                mBundle.putString("stationId", item.getStationId());
                mBundle.putString("equipmentId", item.getEquipmentId());
                startActivityWithBundle(WarningDetailActivity.class, mBundle, false);
            }
        });
    }

    private void initFilterViews() {
        // Builds the three tab contents, with station and sort lists that drop no dividers between
        // rows.
        ListView stationListView = new ListView(getAppActivity());
        stationFilterAdapter = new WStationFilterAdapter(getAppActivity(), stationNames);
        stationListView.setDividerHeight(0);
        stationListView.setAdapter(stationFilterAdapter);

        ListView listView = new ListView(getAppActivity());
        listView.setDividerHeight(0);
        timeFilterAdapter = new WTimeFilterDownAdapter(getAppActivity(), orderNames);
        listView.setAdapter(timeFilterAdapter);

        //筛选视图
        View view = getLayoutInflater().inflate(R.layout.custom_layout, null);
        GridView deviceTypeGv = ButterKnife.findById(view, R.id.gv_device_item);
        GridView diagnosticLevel = ButterKnife.findById(view, R.id.gv_grade_item);
        deviceFilterAdapter = new WFilterAdapter(getAppActivity(), deviceNames);
        gradeFilterAdapter = new WFilterAdapter(getAppActivity(), gradeNames);
        deviceTypeGv.setAdapter(deviceFilterAdapter);
        diagnosticLevel.setAdapter(gradeFilterAdapter);
        deviceTypeTv = ButterKnife.findById(view, R.id.tv_deviceType);
        deviceTypeTv.setText(deviceTypeName);
        diagnosticLevelTv = ButterKnife.findById(view, R.id.tv_diagnostic_level);
        diagnosticLevelTv.setText(levelName);

        //确定按钮
        TextView sureTv = ButterKnife.findById(view, R.id.tv_sure_btn);
        // Confirm logs the selected names, closes the menu and refreshes. loadData later reads the
        // same selection flags to build the request.
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer deviceTmp = new StringBuffer();
                List<Boolean> selectedFlags = deviceFilterAdapter.getSelectedFlags();
                for (int i = 0; i < selectedFlags.size(); i++) {
                    if (selectedFlags.get(i)) {
                        deviceTmp.append(deviceNames.get(i));
                    }
                }
                StringBuffer gradeTmp = new StringBuffer();
                List<Boolean> gradeSelectedFlags = gradeFilterAdapter.getSelectedFlags();
                for (int i = 0; i < gradeSelectedFlags.size(); i++) {
                    if (gradeSelectedFlags.get(i)) {
                        gradeTmp.append(gradeNames.get(i));
                    }
                }
                Log.i("TAG", "onClick: deviceTmp=" + deviceTmp);
                Log.i("TAG", "onClick: gradeTmp=" + gradeTmp);
                dataMenuPdm.closeMenu();

                refresh();
            }
        });
        TextView resetTv = ButterKnife.findById(view, R.id.tv_reset_btn);
        // Reset only clears both selections. The menu stays open, and the list is not reloaded
        // until confirm or another refresh.
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceFilterAdapter.resetSelection();
                gradeFilterAdapter.resetSelection();
            }
        });
        // Stations come first, then sort orders, then the filter panel. The click handlers below
        // use menuHeaders[0] and menuHeaders[1] for the first two tabs.
        tabViews.add(stationListView);
        tabViews.add(listView);
        tabViews.add(view);

        stationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes stationInfos, which showStation keeps parallel to
                // stationNames. Row 0 gives an empty id, meaning all stations, and puts the header
                // text back on the tab.
                stationId = stationInfos.get(position).getStationId();
                stationFilterAdapter.setSelectedIndex(position);
                dataMenuPdm.setTabText(position == 0 ? menuHeaders[0] : stationNames.get(position));
                dataMenuPdm.closeMenu();
                Log.i("TAG", "onItemClick: " + stationId + "," + stationInfos.get(position).getStationName());

                refresh();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen meta code goes into the next request. Row 0 restores the header text
                // on the sort tab; any other row shows that order's name.
                orderCode = orderWarnings.get(position).getMetaCode();
                timeFilterAdapter.setSelectedIndex(position);
                dataMenuPdm.setTabText(position == 0 ? menuHeaders[1] : orderNames.get(position));

                dataMenuPdm.closeMenu();
                Log.i("TAG", "onItemClick: " + orderCode + "," + orderWarnings.get(position).getMetaName());

                refresh();
            }
        });

        // The menu hosts this container as its content. The inner refresh layout and recycler view
        // are kept for initAdapter.
        View containerLayout = View.inflate(getAppActivity(), R.layout.view_warning_frag_container, null);
        listRefreshLayout = ButterKnife.findById(containerLayout, R.id.refresh_view);
        listRecyclerView = ButterKnife.findById(containerLayout, R.id.rv_query_fragment);
        dataMenuPdm.setDropDownMenu(Arrays.asList(menuHeaders), tabViews, containerLayout);

    }


    @Override
    public void showStation(StationInfo bean) {
        // 解析电站数据
        if(bean.getStationInfos()!= null && bean.getStationInfos().size()>0){
            Log.i("TAG", "setWarningStation: success");
            stationNames.clear();
            stationInfos.clear();
            stationNames.add("所有站");
            StationInfo.StationInfosBean mBean = new StationInfo.StationInfosBean();
            mBean.setStationId("");
            mBean.setStationName("所有站");
            stationInfos.add(mBean);
            for (StationInfo.StationInfosBean station : bean.getStationInfos()) {
                StationInfo.StationInfosBean stationInfosBean = new StationInfo.StationInfosBean();
                stationNames.add(station.getStationName());
                stationInfosBean.setStationId(station.getStationId());
                stationInfosBean.setStationName(station.getStationName());
                stationInfos.add(stationInfosBean);
            }
            stationFilterAdapter.setData(stationNames);
        }
    }

    @Override
    public void showOrders(List<OderWarningObj> bean) {
        // 告警排序
        if(bean != null && bean.size()>0){
            Log.i("TAG", "setWarningOrderDict: success");
            orderNames.clear();
            orderWarnings.clear();
            for (OderWarningObj order : bean) {
                orderNames.add(order.getMetaName());
                orderWarnings.add(new OderWarningObj(order.getMetaCode(), order.getMetaName()));
            }
            timeFilterAdapter.setData(orderNames);
        }
    }

    @Override
    public void showFilter(WarningFilterResponseInfo bean) {
        //filterInfos可能是设备类型和级别告警二者中的一个
        List<WarningFilterResponseInfo.FilterInfosBean> filterInfos = bean.getFilterInfos();
        if(filterInfos != null && filterInfos.size()>0){
            Log.i("TAG", "setWarningFilter: success");
            for(int i =0;i<filterInfos.size();i++){ //可能key是1001:设备类型，value有多个；可能key是1002,显示告警级别，value可能也有多个
                WarningFilterResponseInfo.FilterInfosBean filter = filterInfos.get(i);
                String key = filter.getKey().getMetaCode();
                if("1001".equals(key)){ //设备类型
                    deviceTypeName = filter.getKey().getMetaName();
                    deviceTypeKey = filter.getKey().getMetaCode();
                    deviceTypeTv.setText(deviceTypeName);
                    for (WarningFilterResponseInfo.FilterInfosBean.ValusBean value : filter.getValus()) {
                        deviceNames.add(value.getMetaName());
                        CommenWarningObj deviceValue = new CommenWarningObj(value.getMetaCode(), value.getMetaName());
                        deviceValues.add(deviceValue);
                    }
                    deviceFilterAdapter.setData(deviceNames);
                }
                if("1002".equals(key)){ //告警级别
                    levelName = filter.getKey().getMetaName();
                    levelKey = filter.getKey().getMetaCode();
                    diagnosticLevelTv.setText(levelName);
                    for (WarningFilterResponseInfo.FilterInfosBean.ValusBean value : filter.getValus()) {
                        gradeNames.add(value.getMetaName());
                        CommenWarningObj gradeValue = new CommenWarningObj(value.getMetaCode(), value.getMetaName());
                        gradeValues.add(gradeValue);
                    }
                    gradeFilterAdapter.setData(gradeNames);
                }

            }
        }
    }

    @Override
    public void showUnreadNum(int unreadNum) {
        // Does nothing when the host is not an IHomeActivity. Otherwise it passes 0 and the count
        // to setUnreadCount.
        if (homeActivity != null) homeActivity.setUnreadCount(0,unreadNum);
    }

    @Override
    public void showError(String errorMsg) {
        // These are the base fragment's refreshLayout, adapter and recyclerView. Pull-up loading
        // is turned off and the refresh ends with SUCCEED, so the indicator stops before the error
        // view replaces the rows.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        try {
            // Uses the same guard as showEmptyView against binding the adapter a second time.
            adapter.bindToRecyclerView(recyclerView);
        } catch (RuntimeException e) {

        }

        if (adapter != null) {
            // The no-network view becomes the empty view, and its button retries by calling
            // refresh.
            View netErrorView = View.inflate(getAppActivity(), R.layout.common_no_network_view, null);
            Button bt_refresh = ButterKnife.findById(netErrorView, R.id.bt_refresh_no_network);
            bt_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
            adapter.setEmptyView(netErrorView);
        }
    }
}
