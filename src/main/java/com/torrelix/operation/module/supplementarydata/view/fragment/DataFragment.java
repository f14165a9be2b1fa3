/*
 * Shows a paged list of supplementary-data items under a three-tab pull-down menu (station, sort,
 * filter) and opens a detail screen for a tapped item. initListener asks ConfigLoader for the
 * station, sort and filter sources, and the results come back through the save_* EventBus
 * subscribers, which refill lists the menu adapters already hold. Menu selections write into the
 * shared fields stationIds, sortCode and filterConditions. Every call to
 * SupplyDataListPresenter.loadSupplyDataList sends those fields with pageSize and a page number.
 * The presenter answers through the DataView callbacks, which move pageNum and feed
 * DataFragmentAdapter; initMenu needs the lists built in initData to exist.
 */
package com.torrelix.operation.module.supplementarydata.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.operation.R;
import com.torrelix.operation.common.appwidget.widget.PullDownMenu;
import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.basemvp.view.fragment.BaseFragment;
import com.torrelix.operation.common.basemvp.view.fragment.IBaseMvpFragment;
import com.torrelix.operation.common.entities.FilterConditionsInfo;
import com.torrelix.operation.common.entities.FilterInfo;
import com.torrelix.operation.common.entities.SortInfo;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.common.util.ConfigLoader;
import com.torrelix.operation.common.util.ListUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.operation.module.supplementarydata.adapter.FilterAdapter;
import com.torrelix.operation.module.supplementarydata.adapter.FilterValueAdapter;
import com.torrelix.operation.module.rootui.view.IHomeActivity;
import com.torrelix.operation.module.supplementarydata.adapter.DataFragmentAdapter;
import com.torrelix.operation.module.supplementarydata.adapter.StationFilterAdapter;
import com.torrelix.operation.module.supplementarydata.adapter.TimeFilterDownAdapter;
import com.torrelix.operation.module.supplementarydata.presenter.SupplyDataListPresenter;
import com.torrelix.operation.module.supplementarydata.view.activity.DataInputActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataPicActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataYesOrNoActivity;
import com.torrelix.operation.module.supplementarydata.view.contract.DataView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DataFragment extends IBaseMvpFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, DataView {

    @BindView(R.id.ll_container) LinearLayout containerLl;
    /**
     * Hosts the three menu pages and the list container; its tab text is rewritten whenever a
     * station or sort row is picked.
     */
    @BindView(R.id.pdm_data_menu) PullDownMenu dataMenuPdm;

    private PullRecyclerView recyclerView; // 当前悬浮视图的Rv
    private PullToRefreshLayout refreshLayout;  // 刷新控件
    private DataFragmentAdapter adapter; //补充数据界面适配器

    /**
     * Holds the station list, the sort list and the filter panel, in that order; setDropDownMenu
     * pairs them with menuHeaders by index.
     */
    private List<View> views; //悬浮菜单容器
    /**
     * Once station info arrives, index 0 is the "所有站" placeholder, and the station click handler
     * relies on that position.
     */
    private List<StationInfo.StationInfosBean> stationBeans; //所有站点数据源
    private List<SortInfo.MetaInfosBean> sortBeans; //快速排序源
    /**
     * Index 0 is the shared "全部" row added by getFilterInfo; gradeFilterValues below has the same
     * layout.
     */
    private List<FilterInfo.FilterInfosBean.ValueBean> deviceFilterValues; //筛选数据
    private List<FilterInfo.FilterInfosBean.ValueBean> gradeFilterValues;
    /**
     * Index 0 titles the station tab and index 1 the sort tab; these titles are shown again when
     * row 0 of either list is picked.
     */
    @BindArray(R.array.data_frag_menu_name) String[] menuHeaders; //菜单头数据源

    private List<StationInfo.StationInfosBean> allStations; //所有站点的实体
    private List<FilterInfo.FilterInfosBean.ValueBean> allDeviceValues; // 所有设备类型的实体
    private List<FilterInfo.FilterInfosBean.ValueBean> allGradeValues; //所有诊断级别

    private StationFilterAdapter stationAdapter; //所有站点适配器
    private TimeFilterDownAdapter timeAdapter; //时间控件适配器
    private FilterAdapter deviceAdapter; //设备筛选控件适配器
    private FilterValueAdapter gradeAdapter; //等级检索控件适配器

    /**
     * Pages are 1-based; hideLoadMoreLoading never lets this fall below 1.
     */
    private int pageNum = 1; //页码
    /**
     * Sent with every list request; refreshUi passes the literal 20 instead of this field.
     */
    private int pageSize = 20; //每页条数
    /**
     * Stays empty until a sort row is picked, then holds that row's meta code.
     */
    private String sortCode = ""; //排序条件
    /**
     * Set in getFilterInfo before deviceFilterValues or gradeFilterValues get any rows, so the
     * collect methods find it set whenever they get past their emptiness checks.
     */
    private FilterInfo filterInfo; //筛选原始数据
    /**
     * Starts with the station the list was opened for, if any; else empty, so the first load sends
     * no station ids until a station row is picked.
     */
    private List<String> stationIds; //被筛选的stationId
    /**
     * Rebuilt on each Confirm press, with at most one entry for device type and one for grade,
     * each holding a key and a list of value codes.
     */
    private List<FilterConditionsInfo.FilterConditions> filterConditions; //筛选条件
    /**
     * Decides which empty view showEmptyState uses; the first setDataList or showEmptyState clears
     * it.
     */
    private Boolean firstLoad = true; //是否是第一次加载
    /**
     * Null when the host is not an IHomeActivity, in which case showUnreadNum does nothing.
     */
    private IHomeActivity homeActivity;

    /**
     * 场站列表页面打开时带上选中的场站
     */
    public static DataFragment newInstance(String stationId, String stationName) {
        DataFragment fragment = new DataFragment();
        // Both values are stored, but initData reads only stationId.
        Bundle args = new Bundle();
        args.putString("stationId", stationId);
        args.putString("stationName", stationName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_data;
    }

    @Override protected String getTitle() {
        return "补充数据";
    }

    @Override protected void initData() {
        super.initData();
        views=new ArrayList<>(3);
        stationBeans=new ArrayList<>();
        sortBeans=new ArrayList<>();
        deviceFilterValues=new ArrayList<>();
        gradeFilterValues=new ArrayList<>();
        stationIds =new ArrayList<>();
        if (getArguments()!=null&&StringUtils.isNotEmpty(getArguments().getString("stationId"))){
            stationIds.add(getArguments().getString("stationId")); //场站列表带来的场站
        }
        filterConditions=new ArrayList<>();
    }

    @Override protected void initView() {
        super.initView();
        setLeftVisible(false);
        initMenu();
        // 首页的列表界面（WarningListActivity 等）里没有底部 tab 的未读数
        homeActivity = getAppActivity() instanceof IHomeActivity ? (IHomeActivity) getAppActivity() : null;
    }

    /**
     * 加载三个数据源界面
     */
    private void initMenu() {
        // Each of the three pages is built with no parent, and the same Activity backs every
        // adapter.
        ListView stationListView=new ListView(getAppActivity());
        stationListView.setDividerHeight(0);
        stationAdapter=new StationFilterAdapter(getAppActivity(),stationBeans);
        stationListView.setAdapter(stationAdapter);

        ListView timeListView=new ListView(getAppActivity());
        timeListView.setDividerHeight(0);
        timeAdapter=new TimeFilterDownAdapter(getAppActivity(),sortBeans);
        timeListView.setAdapter(timeAdapter);

        View filterView=getLayoutInflater().inflate(R.layout.custom_layout,null);
        GridView deviceGridView=ButterKnife.findById(filterView,R.id.gv_device_item);
        GridView gradeGridView=ButterKnife.findById(filterView,R.id.gv_grade_item);

        deviceAdapter=new FilterAdapter(getAppActivity(),deviceFilterValues);
        gradeAdapter=new FilterValueAdapter(getAppActivity(),gradeFilterValues);

        deviceGridView.setAdapter(deviceAdapter);
        gradeGridView.setAdapter(gradeAdapter);

        TextView sureBtn=ButterKnife.findById(filterView,R.id.tv_sure_btn);
        // Clearing first stops repeated confirms from piling up conditions. The device entry is
        // collected before the grade entry, so it comes first in the list, and the reload always
        // starts again at page 1.
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (ListUtils.isNotEmpty(filterConditions)){
                    filterConditions.clear();
                }
                collectDeviceFilter(); //收集设备筛选信息
                collectGradeFilter(); //收集诊断等级信息
                loadSupplyData();
                dataMenuPdm.closeMenu();
            }
        });

        TextView resetBtn=ButterKnife.findById(filterView,R.id.tv_reset_btn);
        // Reset only clears the grid selections; filterConditions and the shown list stay as they
        // are until Confirm is pressed.
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                deviceAdapter.resetSelection(); //设备适配器重置
                gradeAdapter.resetSelection(); //诊断级别适配器重置
            }
        });

        views.add(stationListView);
        views.add(timeListView);
        views.add(filterView);

        stationListView.setOnItemClickListener(new ListView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stationAdapter.setSelectedPosition(position);
                dataMenuPdm.setTabText(position==0?menuHeaders[0]:stationBeans.get(position).getStationName()); //修改頭數據

                // Example: stationBeans [all, A, B] gives ids [placeholder id, idA, idB];
                // remove(0) then drops the placeholder's entry, leaving [idA, idB].
                if (position==0){ //如果是第一条为所有站点code
                    if (ListUtils.isNotEmpty(stationIds)){
                        stationIds.clear();
                    }
                    List<String> ids=new ArrayList<>();
                    for (StationInfo.StationInfosBean bean:stationBeans) {
                       ids.add(bean.getStationId());
                    }
                    // This assumes stationBeans is not empty, which holds because a row can be
                    // clicked only after the list has rows.
                    ids.remove(0); //移除第一項
                    stationIds.addAll(ids);

                }else{
                    if (ListUtils.isNotEmpty(stationIds)){
                        stationIds.clear();
                    }
                    // Picking one station replaces any earlier selection instead of adding to it.
                    stationIds.add(stationBeans.get(position).getStationId()); //只需要stationId
                }

                loadSupplyData();
                dataMenuPdm.closeMenu();
            }
        });

        timeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                timeAdapter.setSelectedPosition(position);
                dataMenuPdm.setTabText(position==0?menuHeaders[1]:sortBeans.get(position).getMetaName()); //修改頭數據
                // sortBeans has no placeholder, so row 0 is a real sort option whose code is sent
                // even though the tab shows the default header.
                sortCode=sortBeans.get(position).getMetaCode();
                loadSupplyData();
                dataMenuPdm.closeMenu();
            }
        });

        // 新建浮动界面
        View containerView= View.inflate(getAppActivity(), R.layout.view_data_frag_container,null);
        // Both views live in containerView, which the menu shows as its content under the tabs.
        recyclerView=ButterKnife.findById(containerView,R.id.rv_item_show);
        refreshLayout=ButterKnife.findById(containerView,R.id.srl_refresh_view);
        initRecyclerView(); // 列表初始化

        dataMenuPdm.setDropDownMenu(Arrays.asList(menuHeaders),views,containerView);
    }

    /**
     * Always asks for page 1 with the final flag true, the same arguments that pull-down refresh
     * and refreshUi send; pageNum is left to the DataView callbacks.
     */
    private void loadSupplyData() {
        ((SupplyDataListPresenter)presenter).loadSupplyDataList((BaseActivity) getAppActivity(), stationIds,sortCode,filterConditions,pageSize,1,true);
    }

    /**
     * 设备类型筛选信息收集
     */
    private void collectDeviceFilter() {
        // Adds nothing when no device values are loaded or nothing is selected. The key is taken
        // from the filter whose key name matches the tv_data_device string; if several match the
        // last one wins, and if none match the key stays unset.
        if (ListUtils.isNotEmpty(deviceFilterValues)){
            List<String> codeIds=new ArrayList<>(); //联合筛选
            List<Integer> valueIndexs=deviceAdapter.getSelectedPositions(); //选中的筛选内容
            FilterConditionsInfo.FilterConditions filterConditions=new FilterConditionsInfo.FilterConditions(); //筛选内容
            List<String> values=new ArrayList<>();

            if (ListUtils.isNotEmpty(filterInfo.getFilterInfos())){
                for (int i=0;i<filterInfo.getFilterInfos().size();i++){
                    if (filterInfo.getFilterInfos().get(i).getKey().getMetaName().equals(getResources().getString(R.string.tv_data_device))){
                        filterConditions.setKey(filterInfo.getFilterInfos().get(i).getKey().getMetaCode());
                    }
                }
            }

            if (ListUtils.isNotEmpty(valueIndexs)){
                // Example: only row 0 selected gives every row's code minus the first; rows [1, 3]
                // selected give the codes of rows 1 and 3.
                if (valueIndexs.size()==1&&valueIndexs.get(0)==0){ //如果是筛选全部的选项
                    for (FilterInfo.FilterInfosBean.ValueBean bean:deviceFilterValues) {
                        values.add(bean.getMetaCode());
                    }
                    values.remove(0); //全部选项不要
                    codeIds.addAll(values);
                }else{
                    for (int i=0;i<valueIndexs.size();i++){
                        values.add(deviceFilterValues.get(valueIndexs.get(i)).getMetaCode());
                    }
                    codeIds.addAll(values);
                }
                filterConditions.setValueId(codeIds);
                this.filterConditions.add(filterConditions);
            }
        }
    }

    /**
     * 诊断等级信息收集
     */
    private void collectGradeFilter() {
        // Same steps as collectDeviceFilter, using the grade list and gradeAdapter and matching
        // the key name against tv_data_grade.
        if (ListUtils.isNotEmpty(gradeFilterValues)) {
            List<String> codeIds=new ArrayList<>(); //联合筛选
            List<Integer> valueIndexs=gradeAdapter.getSelectedPositions(); //选中的筛选内容
            FilterConditionsInfo.FilterConditions filterConditions=new FilterConditionsInfo.FilterConditions(); //筛选内容
            List<String> values=new ArrayList<>();

            if (ListUtils.isNotEmpty(filterInfo.getFilterInfos())){
                for (int i=0;i<filterInfo.getFilterInfos().size();i++){
                    if (filterInfo.getFilterInfos().get(i).getKey().getMetaName().equals(getResources().getString(R.string.tv_data_grade))){
                        filterConditions.setKey(filterInfo.getFilterInfos().get(i).getKey().getMetaCode());
                    }
                }
            }

            if (ListUtils.isNotEmpty(valueIndexs)){
                if (valueIndexs.size()==1&&valueIndexs.get(0)==0){ //如果是筛选全部的选项
                    for (FilterInfo.FilterInfosBean.ValueBean bean:gradeFilterValues) {
                        values.add(bean.getMetaCode());
                    }
                    values.remove(0);
                    codeIds.addAll(values);
                }else{
                    for (int i=0;i<valueIndexs.size();i++){
                        values.add(gradeFilterValues.get(valueIndexs.get(i)).getMetaCode());
                    }
                    codeIds.addAll(values);
                }
                filterConditions.setValueId(codeIds);
                this.filterConditions.add(filterConditions);
            }
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getAppActivity())); //设置Rv布局
        refreshLayout.setOnPullListener(new RefreshListener()); //设置监听
        // The layout's own pull-up is turned off because paging is driven by the adapter's
        // load-more listener, which is set in initParams.
        refreshLayout.setPullUpEnable(false); //在该界面实现上拉加载的方法
    }

    /**
     * The three ConfigLoader results arrive later through the save_* subscribers. The list load
     * here uses pageNum rather than a fixed 1, and the no-network retry button calls this again
     * after resetting pageNum.
     */
    @Override protected void initListener() {
        super.initListener();

        //开始收集相关数据
        ConfigLoader.getInstance().loadStationInfo((BaseActivity) getAppActivity());
        ConfigLoader.getInstance().loadSortInfo((BaseActivity) getAppActivity());
        ConfigLoader.getInstance().loadFilterInfo((BaseActivity) getAppActivity());

        //加载数据列表
        ((SupplyDataListPresenter)presenter).loadSupplyDataList((BaseActivity) getAppActivity(), stationIds,sortCode,filterConditions,pageSize,pageNum,true);
    }

    /**
     * Prepends an "all stations" row, so stationBeans index 0 is never a real station. New rows
     * replace the earlier ones in the list the adapter was built with.
     */
    @Subscriber(tag = "save_station_info")
    public void getStationInfo(StationInfo bean){
        if (bean!=null){
            //加一条全部
            StationInfo.StationInfosBean allStation=new StationInfo.StationInfosBean();
            allStation.setStationName("所有站");
            allStations=new ArrayList<>();
            allStations.add(allStation);
            stationBeans.clear();
            stationBeans.addAll(allStations);
            stationBeans.addAll(bean.getStationInfos());
            stationAdapter.setStations(stationBeans);
            stationAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "save_sort_info")
    public void getSortInfo(SortInfo bean){
        // Sort rows get no placeholder; the new rows simply replace the old ones in the list the
        // adapter already holds.
        if (bean!=null){
            //直接添加
            sortBeans.clear();
            sortBeans.addAll(bean.getMetaInfos());
            timeAdapter.setMetaItems(sortBeans);
            timeAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "save_filter_info")
    public void getFilterInfo(FilterInfo bean){
        // A null bean or an empty filter list is ignored, and the earlier rows and filterInfo are
        // kept.
        if (bean!=null){
            if (ListUtils.isNotEmpty(bean.getFilterInfos())){
                this.filterInfo=bean; //保存一份原始数据，方便数据上传

                //加一条全部
                FilterInfo.FilterInfosBean.ValueBean allValue=new FilterInfo.FilterInfosBean.ValueBean();
                // The same allValue object becomes row 0 of both the device list and the grade
                // list.
                allValue.setMetaName("全部");
                allDeviceValues=new ArrayList<>();
                allDeviceValues.add(allValue);
                allGradeValues=new ArrayList<>();
                allGradeValues.add(allValue);
                deviceFilterValues.clear();
                gradeFilterValues.clear();
                deviceFilterValues.addAll(allDeviceValues);
                gradeFilterValues.addAll(allGradeValues);

                // Categories are matched by literal key names here; a category with any other name
                // is skipped.
                for (int i=0;i<bean.getFilterInfos().size();i++){
                    if (bean.getFilterInfos().get(i).getKey().getMetaName().equals("设备类型")){
                        deviceFilterValues.addAll(bean.getFilterInfos().get(i).getValus());

                    }else if(bean.getFilterInfos().get(i).getKey().getMetaName().equals("诊断级别")){
                        gradeFilterValues.addAll(bean.getFilterInfos().get(i).getValus());
                    }
                }

                deviceAdapter.setItems(deviceFilterValues);
                gradeAdapter.setItems(gradeFilterValues);
                deviceAdapter.notifyDataSetChanged();
                gradeAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * The adapter is created here, so callbacks that touch adapter depend on this having run; the
     * load-more listener tied to recyclerView leads to onLoadMoreRequested.
     */
    @Override protected void initParams() {
        super.initParams();
        adapter=new DataFragmentAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Replaces the shown rows, and the unchecked cast requires the presenter to pass DataListBean
     * items; clearing firstLoad makes later empty results use the filter empty view.
     */
    @Override public <E> void setDataList(List<E> dataList) {
        firstLoad=false;
        adapter.setNewData((List<SupplyDataListInfo.DataListBean>)dataList);
    }

    /**
     * Only re-enables pull-down; pageNum is not touched.
     */
    @Override public void hideRefreshLoading() {
        refreshLayout.setPullDownEnable(true);
    }

    /**
     * This method and the next three pass the presenter's paging states on to the adapter's
     * load-more footer.
     */
    @Override public void showNoMoreData(boolean gone) {
        adapter.loadMoreEnd(gone);
    }

    @Override public void finishRefresh() {
        adapter.loadMoreComplete();
    }

    @Override public void showLoadMoreError() {
        adapter.loadMoreFail();
    }

    @Override public void enableLoadMore() {
        adapter.setEnableLoadMore(true);
    }

    /**
     * Example: with pageNum 1, onLoadMoreRequested asks for page 2, and this then makes pageNum 2,
     * so the next request asks for page 3.
     */
    @Override public void showLoadMoreLoading() {
        pageNum++;
    }

    /**
     * Steps back one page after a load-more, with a floor of 1: from 1 it goes to 0 and is set
     * back to 1.
     */
    @Override public void hideLoadMoreLoading() {
        pageNum--;
        if (pageNum<1){
            pageNum=1;
        }
    }

    /**
     * Also called by the no-network retry button before it reloads.
     */
    @Override public void showRefreshLoading() {
        pageNum=1;
    }

    /**
     * Appends rows instead of replacing them, with the same unchecked cast as setDataList.
     */
    @Override public <E> void addDataList(List<E> dataList) {
        adapter.addData((Collection<? extends SupplyDataListInfo.DataListBean>)dataList);
    }

    /**
     * Shows the plain empty view only when nothing has loaded yet; after any data or an earlier
     * empty result it shows the view meant for filters with no match.
     */
    @Override public void showEmptyState() {
        adapter.setNewData(null);
        if (firstLoad){ //证明是初次加载
            firstLoad=false;
            adapter.setEmptyView(R.layout.supplement_data_empty_view);
        }else{
            adapter.setEmptyView(R.layout.supplement_data_filter_empty_view);
        }
    }

    /**
     * Every presenter call casts presenter to SupplyDataListPresenter, so any override must keep
     * returning that type.
     */
    protected SupplyDataListPresenter newPresenter() {
        return new SupplyDataListPresenter();
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        ((SupplyDataListPresenter)presenter).loadSupplyDataList((BaseActivity) getAppActivity(), stationIds,sortCode,filterConditions,pageSize,pageNum+1,false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle=new Bundle();
        // position indexes the adapter's current data, which setDataList and addDataList keep
        // filled.
        SupplyDataListInfo.DataListBean bean= (SupplyDataListInfo.DataListBean) adapter.getData().get(position);
        String type=bean.getType();
        String stationId=bean.getStationId();
        String dataId=bean.getDataId();
        bundle.putString("stationId",stationId);
        bundle.putString("dataId",dataId);

        // Type "2901" opens DataInputActivity, "2902" opens DataPicActivity, and any other type,
        // including null, opens DataYesOrNoActivity; comparing from the constant side keeps a null
        // type from throwing.
        if ("2901".equals(type)){
            startActivityWithBundle(DataInputActivity.class,bundle,false);
        }else if ("2902".equals(type)){
            startActivityWithBundle(DataPicActivity.class,bundle,false);
        }else{
            startActivityWithBundle(DataYesOrNoActivity.class,bundle,false);
        }

    }


    private class RefreshListener implements PullToRefreshLayout.OnPullListener{

        //下拉刷新，也就是刷新数据列表
        @Override public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ((SupplyDataListPresenter)DataFragment.this.presenter).loadSupplyDataList((BaseActivity) BaseFragment.getAppActivity(), stationIds,sortCode,filterConditions,pageSize,1,true);
            // Ends the pull indicator as soon as the request is issued, without waiting for the
            // result.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED); //自动结束
        }

        /**
         * Left empty because pull-up is turned off in initRecyclerView.
         */
        @Override public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注销Eventbus
        EventBus.getDefault().getStickyEvents().clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The payload only has to be non-empty; its content is not read, and the reload asks for page
     * 1 with a page size of 20.
     */
    @Subscriber(tag = "refresh_datafragment")
    public void refreshUi(String json){
        //更新数据
        if (StringUtils.isNotEmpty(json)){
            ((SupplyDataListPresenter)presenter).loadSupplyDataList((BaseActivity) getAppActivity(), stationIds,sortCode,filterConditions,20,1,true);
        }
    }

    @Override public void showUnreadNum(int unreadNum) {
        // Writes the count into slot 1 of the home activity's unread counters.
        if (homeActivity != null) homeActivity.setUnreadCount(1,unreadNum);
    }

    /**
     * Replaces the list with a no-network view whose button resets pageNum to 1 and reruns
     * initListener, which reloads the menu sources and the first page.
     */
    @Override public void showNoNetworkView() {
        adapter.setNewData(null);
        if (adapter!=null){
            View view=View.inflate(getAppActivity(),R.layout.common_no_network_view,null);
            Button refreshBtn=ButterKnife.findById(view,R.id.bt_refresh_no_network);
            refreshBtn.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    showRefreshLoading(); //重置页码
                    initListener();
                }
            });
            adapter.setEmptyView(view);
        }
    }
}
