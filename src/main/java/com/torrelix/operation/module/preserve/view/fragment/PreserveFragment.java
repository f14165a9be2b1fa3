/*
 * Shows a paged list of maintenance records beneath a two-tab pull-down menu: one tab picks a
 * station, the other picks filter values grouped under eight tabs. On the first setup the
 * presenter loads stations and filter definitions, which come back through showStations and
 * showFilters. Those callbacks rebuild the station list and recolour and select the filter tabs.
 * The station choice lives in selectedStationId, while filter definitions and selections live in
 * static FilterCache fields. loadData builds each list request from those two sources plus the
 * inherited page fields. Tapping a row opens PreserveDetailActivity with that record's ids.
 */
package com.torrelix.operation.module.preserve.view.fragment;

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
import com.torrelix.operation.common.entities.preserve.FilterResquestObj;
import com.torrelix.operation.common.entities.preserve.PreserveFilterResponseInfo;
import com.torrelix.operation.common.entities.preserve.PreserveListRespObj;
import com.torrelix.operation.common.util.FilterCache;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.module.preserve.presenter.PreserveListPresenter;
import com.torrelix.operation.module.preserve.view.contract.PreserveListView;
import com.torrelix.operation.module.preserve.view.activity.PreserveDetailActivity;
import com.torrelix.operation.module.preserve.view.adapter.PreserveFilterAdapter;
import com.torrelix.operation.module.preserve.view.adapter.PreserveQueryAdapter;
import com.torrelix.operation.module.preserve.view.adapter.PreserveStationAdapter;
import com.torrelix.operation.module.rootui.view.IHomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements PreserveListView so the presenter can return stations, filter definitions, list
 * errors and unread counts to this fragment.
 */
public class PreserveFragment extends RecyclerViewBaseFragment<PreserveListPresenter, PreserveListView, PreserveListRespObj.MaintainMessagesBean> implements PreserveListView {
    @BindView(R.id.pdm_preserve_menu)
    PullDownMenu              mDataMenuPdm;
    /**
     * One header per entry in menuViews, in the same order; header 0 is also shown again when the
     * all-stations row is picked.
     */
    @BindArray(R.array.preserve_frag_menu_name)
    String[]                  mMenuHeaders;
    /**
     * Filter meta codes for the eight tabs, indexed 0 to 7 in the order the tabs are added to
     * tabViews; applyFilter matches them against each group's metaCode.
     */
    @BindArray(R.array.preserve_filter_name)
    String[]                  mTextViewName;
    private PullToRefreshLayout       refreshLayout2;
    private RecyclerView              queryRecyclerView;
    private PreserveQueryAdapter      queryAdapter;
    private PreserveStationAdapter    stationAdapter;
    private PreserveFilterAdapter     filterAdapter;
    private final String tag              = this.getClass().getSimpleName();
    /**
     * An empty string means all stations; loadData then sends no station id at all.
     */
    private       String selectedStationId = "";
    /**
     * stations and stationNames are parallel lists with the all-stations entry at index 0, so one
     * ListView position indexes both.
     */
    private List<StationInfo.StationInfosBean> stations     = new ArrayList<>();
    private List<String>                       stationNames = new ArrayList<>();
    private List<View>                menuViews;
    private ArrayList<TextView> tabViews     = new ArrayList<>();
    private TextView            tabAbcd;
    private TextView            tabEfgh;
    private TextView            tabIjkl;
    private TextView            tabMnop;
    private TextView            tabQrst;
    private TextView            tabUvwx;
    private TextView            tabYz;
    private TextView            tabOther;
    private IHomeActivity     homeActivity;
    /**
     * Boxed flag that initListener flips, so station and filter loading happens once per instance
     * and later calls only refresh.
     */
    private Boolean            firstLoad    = true;
    private                    String     openId      = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The open id is passed to every presenter call made here.
        openId = SpUtils.getString("open_id");
        Log.i(tag, "onCreate: " + openId);
        //首次加载，初始化数据站数据为所有站
        if (firstLoad) {
            //设置筛选条件站为所有站
            selectedStationId = getArguments() != null ? getArguments().getString("stationId", "") : "";
            // Seeds the all-stations entry so the station menu has a row before showStations
            // replaces the lists.
            stationNames.add("所有站");
            StationInfo.StationInfosBean s = new StationInfo.StationInfosBean();
            s.setStationId("");
            s.setStationName("所有站");
            stations.add(s);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // initFilterMenu adds to menuViews, so initData must have run before initView.
        menuViews = new ArrayList<>();
    }

    /**
     * 场站列表页面打开时带上选中的场站
     */
    public static PreserveFragment newInstance(String stationId, String stationName) {
        // onCreate reads stationId back from these arguments as the starting selectedStationId.
        PreserveFragment fragment = new PreserveFragment();
        Bundle args = new Bundle();
        args.putString("stationId", stationId);
        args.putString("stationName", stationName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected PreserveListPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftVisible(false);
        // 首页的列表界面（WarningListActivity 等）里没有底部 tab 的未读数
        homeActivity = getAppActivity() instanceof IHomeActivity ? (IHomeActivity) getAppActivity() : null;
        initFilterMenu();
    }

    protected PreserveListPresenter newPresenter() {
        return new PreserveListPresenter();
    }

    @Override
    protected void initListener() {
        super.initListener();
        if (firstLoad) {
            // Flipping the flag before the loads means a later pass through initListener, for
            // example after the view is rebuilt, only refreshes the list.
            firstLoad = !firstLoad;
            // 加载站信息
            ((PreserveListPresenter) presenter).loadStationInfo(openId, this);
            // 加载筛选条件
            ((PreserveListPresenter) presenter).loadWarningFilter(openId, this);
        } else {
            // Later passes just reload the list with the current station and filter choices.
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(tag, "onResume: ");
        // Each resume restarts at page 1 with the chosen station and filters.
        refresh();
    }

    @Override
    protected String getTitle() {
        return "维护";
    }

    @Override
    protected int getLayoutId() { return R.layout.fragment_preserve; }

    @Override
    protected void initParams() {
        super.initParams();
        // setupQueryList needs refreshLayout2 and queryRecyclerView, which initFilterMenu assigns,
        // so initView must run before initParams.
        setupQueryList();
    }

    /**
     * 初始化筛选菜单
     */
    private void initFilterMenu() {
        /**
         * 1.创建菜单布局
         * 2.给各控件添加监听点击事件
         * 3.设定标题和值
         */
        View menuView = getLayoutInflater().inflate(R.layout.custom_station_layout, null);
        // First menu: a station ListView backed by stationNames, which showStations later rebuilds
        // in place.
        ListView stationLv = ButterKnife.findById(menuView, R.id.lv_stationName);
        stationAdapter = new PreserveStationAdapter(getAppActivity(), stationNames);
        stationLv.setDividerHeight(0);
        stationLv.setAdapter(stationAdapter);

        // Second menu: a grid of filter values whose contents applyFilter swaps per tab, plus the
        // eight tabs and the confirm and reset buttons.
        View menuView2 = getLayoutInflater().inflate(R.layout.custom_device_layout, null);
        GridView deviceGv = ButterKnife.findById(menuView2, R.id.gv_device_item);
        filterAdapter = new PreserveFilterAdapter(getAppActivity());
        deviceGv.setAdapter(filterAdapter);

        tabAbcd = ButterKnife.findById(menuView2, R.id.tv_abcd);
        tabAbcd.setOnClickListener(tabClickListener);
        // Each tab is added in index order; reloadFilterTabs and showFilters look up tabViews.get(i)
        // next to mTextViewName[i].
        tabViews.add(tabAbcd);

        tabEfgh = ButterKnife.findById(menuView2, R.id.tv_efgh);
        tabEfgh.setOnClickListener(tabClickListener);
        tabViews.add(tabEfgh);

        tabIjkl = ButterKnife.findById(menuView2, R.id.tv_ijkl);
        tabIjkl.setOnClickListener(tabClickListener);
        tabViews.add(tabIjkl);

        tabMnop = ButterKnife.findById(menuView2, R.id.tv_mnop);
        tabMnop.setOnClickListener(tabClickListener);
        tabViews.add(tabMnop);

        tabQrst = ButterKnife.findById(menuView2, R.id.tv_qrst);
        tabQrst.setOnClickListener(tabClickListener);
        tabViews.add(tabQrst);

        tabUvwx = ButterKnife.findById(menuView2, R.id.tv_uvwx);
        tabUvwx.setOnClickListener(tabClickListener);
        tabViews.add(tabUvwx);

        tabYz = ButterKnife.findById(menuView2, R.id.tv_yz);
        tabYz.setOnClickListener(tabClickListener);
        tabViews.add(tabYz);

        tabOther = ButterKnife.findById(menuView2, R.id.tv_other);
        tabOther.setOnClickListener(tabClickListener);
        tabViews.add(tabOther);

        // Starts on the first tab; showFilters moves the selection once definitions arrive.
        selectTab(tabAbcd);

        final TextView btnSure = ButterKnife.findById(menuView2, R.id.tv_sure_btn);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "onClick: deviceTmp=" + FilterCache.cachedStrings);
                // Closes the menu before refreshing; loadData then reads the current
                // FilterCache.cachedStrings.
                mDataMenuPdm.closeMenu();
                refresh();
            }
        });

        final TextView btnReset = ButterKnife.findById(menuView2, R.id.tv_reset_btn);
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空筛选条件
                filterAdapter.clearSelection();

                // 拿到第一个tab栏里有Values的TextView
                final int position = findFirstNonEmptyTab();
                if (position == -1) {  // 为-1时设置第0个Tab为初始Tab
                    applyFilter(mTextViewName[0], tabViews.get(0));
                    selectTab(tabAbcd);
                } else {
                    // 对刚才重置过的第一个非空Tab拿数据，传给Adapter去展示数据
                    applyFilter(mTextViewName[position], tabViews.get(position));
                    selectTab(tabViews.get(position));
                }
            }
        });

        // Added in the same order as the headers passed to setDropDownMenu, so the station list
        // sits under header 0 and the filter grid under header 1.
        menuViews.add(menuView);
        menuViews.add(menuView2);
        stationLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 yields the empty id, which loadData treats as all stations.
                selectedStationId = stations.get(position).getStationId();
                stationAdapter.setSelectedPosition(position);
                // Row 0 shows the header text instead of the all-stations label; any other row
                // shows its station name, for example position 2 shows stationNames.get(2).
                mDataMenuPdm.setTabText(position == 0 ? mMenuHeaders[0] : stationNames.get(position));
                mDataMenuPdm.closeMenu();
                Log.i("TAG", "onItemClick: " + selectedStationId + "," + stations.get(position).getStationName());
                refresh();
            }
        });
        // This container becomes the content under the menu, and its refresh layout and recycler
        // view feed setupQueryList.
        View listContainer = View.inflate(getAppActivity(), R.layout.view_preserve_frag_container, null);
        refreshLayout2 = ButterKnife.findById(listContainer, R.id.refresh_view);
        queryRecyclerView = ButterKnife.findById(listContainer, R.id.rv_query_fragment);
        mDataMenuPdm.setDropDownMenu(Arrays.asList(mMenuHeaders), menuViews, listContainer);
    }

    /**
     * 筛选条件数据
     */
    @Override
    public void showFilters(PreserveFilterResponseInfo info) {
        // Only the first FilterInfosBean is used; its value groups are cached, and each group is
        // matched to a tab by metaCode.
        List<PreserveFilterResponseInfo.FilterInfosBean> filterItems = info.getFilterInfos();
        if (filterItems != null && filterItems.size() > 0) {
            Log.i("TAG", "setWarningFilter: success");
            FilterCache.cachedFilterValues = filterItems.get(0).getValus(); // 缓存所有的筛选条件供后面使用
            //找到第一个有数据的Tab栏
            for (int i = 0; i < 8; i++) {
                applyFilter(mTextViewName[i], tabViews.get(i));
            }
            // The returned value is a position in the cached group list, and it is used here as
            // the tab index.
            int position = findFirstNonEmptyTab();
            if (position == -1) {  // 为-1时设置第0个Tab为初始Tab
                applyFilter(mTextViewName[0], tabViews.get(0));
                selectTab(tabAbcd);
            } else {
                // 对刚才重置过的第一个非空Tab拿数据，传给Adapter去展示数据
                applyFilter(mTextViewName[position], tabViews.get(position));
                selectTab(tabViews.get(position));
            }
        }
    }

    /**
     * 站信息数据
     */
    @Override
    public void showStations(StationInfo stationInfo) {
        // A null or empty station list keeps the current stations and adapter contents.
        if (stationInfo.getStationInfos() != null && stationInfo.getStationInfos().size() > 0) {
            Log.i("TAG", "setWarningStation: success");
            //清空站信息数据
            stationNames.clear();
            stations.clear();
            //拼装新的站信息数据
            stationNames.add("所有站");
            StationInfo.StationInfosBean item = new StationInfo.StationInfosBean();
            item.setStationId("");
            item.setStationName("所有站");
            stations.add(item);
            for (StationInfo.StationInfosBean station : stationInfo.getStationInfos()) {
                // Only the id and name are copied into new beans.
                StationInfo.StationInfosBean s = new StationInfo.StationInfosBean();
                stationNames.add(station.getStationName());
                s.setStationId(station.getStationId());
                s.setStationName(station.getStationName());
                stations.add(s);
            }
            // The same stationNames list is handed back to the adapter after being rebuilt.
            stationAdapter.setItems(stationNames);
        }
    }

    private void setupQueryList() {
        queryAdapter = new PreserveQueryAdapter();
        // 初始化刷新控件
        initRefresh(refreshLayout2, queryAdapter, queryRecyclerView, getActivity());
        queryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks in a row open the detail screen; maintainId becomes a string by
                // concatenation with an empty string, while the station and equipment ids pass as
                // they are.
                PreserveListRespObj.MaintainMessagesBean bean = (PreserveListRespObj.MaintainMessagesBean) adapter
                        .getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("maintainId", bean.getMaintainId() + "");
                bundle.putString("stationId", bean.getStationId());
                bundle.putString("equipmentId", bean.getEquipmentId());
                startActivityWithBundle(PreserveDetailActivity.class, bundle, false);
            }
        });
    }

    /**
     * Scans cachedFilterValues in list order and returns the first position whose values list is
     * non-null and non-empty, or -1 when none is; for example, groups [empty, null, three values]
     * give 2. The cache must be non-null when this is called.
     */
    private int findFirstNonEmptyTab() {
        List<PreserveFilterResponseInfo.FilterInfosBean.ValusBean> filterItems = FilterCache.cachedFilterValues;
        for (int i = 0; i < filterItems.size(); i++) {
            PreserveFilterResponseInfo.FilterInfosBean.ValusBean valusBean = filterItems.get(i);
            if (valusBean.getValues() != null
                    && valusBean.getValues().size() > 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重新加载各筛选Tab，并选中第一个有数据的Tab
     */
    @Override
    public void reloadFilterTabs() {
        // Runs the same sequence as showFilters without replacing the cache, so it re-reads
        // whatever FilterCache.cachedFilterValues holds now.
        for (int i = 0; i < 8; i++) {
            applyFilter(mTextViewName[i], tabViews.get(i));
        }
        // 拿到第一个tab栏里有Values的TextView
        int position = findFirstNonEmptyTab();
        if (position == -1) {  // 为-1时设置第0个Tab为初始Tab
            applyFilter(mTextViewName[0], tabViews.get(0));
            selectTab(tabAbcd);
        } else {
            // 对刚才重置过的第一个非空Tab拿数据，传给Adapter去展示数据
            applyFilter(mTextViewName[position], tabViews.get(position));
            selectTab(tabViews.get(position));
        }
    }

    @Override
    public void showUnreadNum(int unreadNum) {
        // homeActivity is null when the host is not an IHomeActivity, and then the count is
        // dropped.
        if (homeActivity != null) homeActivity.setUnreadCount(3, unreadNum);
    }

    @Override
    protected void loadData() {
        // An empty stationIds list places no station restriction on the request.
        List<String> stationIds = new ArrayList<>();
        if (!selectedStationId.equals("")) {
            stationIds.add(selectedStationId);
        }
        List<FilterResquestObj> filters = new ArrayList<>();
        // Adds one filter entry only when the cached selection is non-null and non-empty; for
        // example, two selected ids become one FilterResquestObj with key 1001 and both ids.
        if (!(FilterCache.cachedStrings == null || FilterCache.cachedStrings.size() <= 0)) {
            FilterResquestObj filter = new FilterResquestObj();
            filter.setKey("1001");
            filter.setValueId(FilterCache.cachedStrings);
            filters.add(filter);
        }
        ((PreserveListPresenter) presenter).loadPreserveList(openId, stationIds, filters, pageSize,
                pageIndex, this);
    }

    @Override
    public void showError(String msg) {
        // Pull-up loading is turned off and the refresh indicator finished before the list is
        // cleared, so no more pages are requested after the error.
        refreshLayout.setPullUpEnable(false);
        refreshLayout.refreshFinish(0);
        // Clearing the data lets the adapter show the empty view in place of the old rows.
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        // Any RuntimeException from binding is swallowed so the no-network view is still set
        // below.
        try {
            adapter.bindToRecyclerView(recyclerView);
        } catch (RuntimeException e) {
        }
        if (adapter != null) {
            // The retry button calls refresh with the current station and filter choices.
            View noNetworkView = View.inflate(getAppActivity(), R.layout.common_no_network_view, null);
            Button btnNoNetworkRefresh = ButterKnife.findById(noNetworkView, R.id.bt_refresh_no_network);
            btnNoNetworkRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refresh();
                }
            });
            adapter.setEmptyView(noNetworkView);
        }
    }

    @Override
    protected void showEmptyView() {
        //数据为空时
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        try {
            adapter.bindToRecyclerView(recyclerView);
        } catch (RuntimeException e) {
        }
        if (adapter != null) {
            // isEmpty is consumed once: the first empty result shows the plain empty layout and
            // clears the flag, and later empty results show the filter-specific layout until the
            // flag is set again.
            if (this.isEmpty) {
                this.isEmpty = false;
                adapter.setEmptyView(R.layout.preserve_empty_view);
            } else {
                adapter.setEmptyView(R.layout.preserve_filter_empty_view);
            }
        }
    }

    /**
     * 加载筛选项数据
     *
     * @param textViewName 标题名称
     * @param v            label的TextView
     */
    private void applyFilter(final String textViewName, View v) {
        List<PreserveFilterResponseInfo.FilterInfosBean.ValusBean> filterItems = FilterCache.cachedFilterValues;
        List<PreserveFilterResponseInfo.FilterInfosBean.ValusBean.ValuesBean> valueItems = new ArrayList<>();
        // An empty cache or an empty name skips the lookup and leaves valueItems as an empty list.
        if (filterItems.size() > 0 && !textViewName.equals("")) { // 确保数据与页面标签能对应上
            for (int i = 0; i < filterItems.size(); i++) {
                PreserveFilterResponseInfo.FilterInfosBean.ValusBean filterInfo = filterItems.get(i);
                // The first group whose metaCode equals the name wins; a matching group with null
                // values stays empty.
                if (textViewName.equals(filterInfo.getMetaCode())) {
                    if (filterInfo.getValues() != null) { // 找到符合条件的数据
                        valueItems = filterInfo.getValues();
                    }
                    break;
                }
            }
        }
        // 该标签无值，标签呈灰色
        if (valueItems == null
                || valueItems.size() < 1) {
            ((TextView) v).setTextColor(getResources().getColor(R.color.color_D8D8D8));
        } else {
            ((TextView) v).setTextColor(getResources().getColor(R.color.drop_down_unselected));
        }
        // The grid is overwritten even with an empty list, so applying a grey tab empties the
        // grid.
        filterAdapter.setFilterValues(valueItems);
    }

    /**
     * Performs the same lookup as applyFilter without touching colours or the grid; tab clicks use
     * it so a tab without values ignores taps.
     */
    private boolean hasFilterValues(String textViewName) {
        List<PreserveFilterResponseInfo.FilterInfosBean.ValusBean> filterItems = FilterCache.cachedFilterValues;
        List<PreserveFilterResponseInfo.FilterInfosBean.ValusBean.ValuesBean> filterValues = new ArrayList<>();

        if (filterItems.size() > 0 && !textViewName.equals("")) { // 确保数据与页面标签能对应上
            for (int i = 0; i < filterItems.size(); i++) {
                PreserveFilterResponseInfo.FilterInfosBean.ValusBean filterInfo = filterItems.get(i);
                if (textViewName.equals(filterInfo.getMetaCode())) {
                    if (filterInfo.getValues() != null) { // 找到符合条件的数据
                        filterValues = filterInfo.getValues();
                    }
                    break;
                }
            }
        }
        return !(filterValues == null || filterValues.size() < 1);
    }


    /**
     * Maps each tab id to its index in mTextViewName; tv_other maps to 7 even though it is listed
     * before tv_qrst.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_abcd:
                    if (hasFilterValues(mTextViewName[0])) {
                        applyFilter(mTextViewName[0], v);
                        selectTab(v);
                    }
                    break;
                case R.id.tv_efgh:
                    if (hasFilterValues(mTextViewName[1])) {
                        applyFilter(mTextViewName[1], v);
                        selectTab(v);
                    }
                    break;
                case R.id.tv_ijkl:
                    if (hasFilterValues(mTextViewName[2])) {
                        applyFilter(mTextViewName[2], v);
                        selectTab(v);
                    }
                    break;
                case R.id.tv_mnop:
                    if (hasFilterValues(mTextViewName[3])) {
                        applyFilter(mTextViewName[3], v);
                        selectTab(v);
                    }
                    break;
                case R.id.tv_other:
                    if (hasFilterValues(mTextViewName[7])) {
                        applyFilter(mTextViewName[7], v);
                        selectTab(v);
                    }
                    break;
                case R.id.tv_qrst:
                    if (hasFilterValues(mTextViewName[4])) {
                        applyFilter(mTextViewName[4], v);
                        selectTab(v);
                    }
                    break;
                case R.id.tv_uvwx:
                    if (hasFilterValues(mTextViewName[5])) {
                        applyFilter(mTextViewName[5], v);
                        selectTab(v);
                    }
                    break;
                case R.id.tv_yz:
                    if (hasFilterValues(mTextViewName[6])) {
                        applyFilter(mTextViewName[6], v);
                        selectTab(v);
                    }
                    break;
            }
        }
    };

    /**
     * 点击Tab，改变标题样式
     *
     * @param v 被点击的控件
     */
    private void selectTab(View v) {
        // Clears all eight tabs first so that at most one is selected afterwards; a view whose id
        // matches none of the cases leaves every tab unselected.
        tabAbcd.setSelected(false);
        tabEfgh.setSelected(false);
        tabIjkl.setSelected(false);
        tabMnop.setSelected(false);
        tabQrst.setSelected(false);
        tabUvwx.setSelected(false);
        tabYz.setSelected(false);
        tabOther.setSelected(false);
        switch (v.getId()) {
            case R.id.tv_abcd:
                v.setSelected(true);
                break;
            case R.id.tv_efgh:
                v.setSelected(true);
                break;
            case R.id.tv_ijkl:
                v.setSelected(true);
                break;
            case R.id.tv_mnop:
                v.setSelected(true);
                break;
            case R.id.tv_other:
                v.setSelected(true);
                break;
            case R.id.tv_qrst:
                v.setSelected(true);
                break;
            case R.id.tv_uvwx:
                v.setSelected(true);
                break;
            case R.id.tv_yz:
                v.setSelected(true);
                break;
        }
    }
}
