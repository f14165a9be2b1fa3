/*
 * Shows a paged list of one station's inverters, filtered by a status tab and, in search mode, by
 * inverter name. The arguments choose one of three modes: the plain tab loads stations, picks the
 * first and lets the title open a station dropdown; activity mode uses a given station with status
 * tabs; search mode shows a search bar instead of tabs. Data flows from onStationsLoaded to
 * loadInverterStatus, then to onInverterStatusLoaded, which sets the tab counts and status id and
 * rebuilds the recycler whose pages come from loadPage. The shared fields station, position and
 * inverterStatusId are changed by tab taps, the dropdown and the status callback, and event-bus
 * events keep the title arrow in step with the dropdown.
 */
package com.torrelix.photovoltaic.equipment.view.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.base.bean.event.DialogDismissEvent;
import com.torrelix.base.bean.event.TitleOnTop;
import com.torrelix.base.customview.BigChangeTitle;
import com.torrelix.base.customview.popup.BasePopup;
import com.torrelix.base.customview.popup.DropdownPopup;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.base.customview.recyclerView.BaseRecyclerFragment;
import com.torrelix.base.utils.DialogUtils;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.common.utils.NetworkUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.presenter.EquipmentPresenter;
import com.torrelix.photovoltaic.equipment.bean.Inverter;
import com.torrelix.photovoltaic.equipment.bean.InverterStatus;
import com.torrelix.photovoltaic.equipment.bean.Station;
import com.torrelix.photovoltaic.equipment.view.iview.EquipmentView;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentDetailActivity;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentQueryActivity;
import com.torrelix.photovoltaic.equipment.view.adapter.EasyAdapter;
import com.torrelix.photovoltaic.equipment.view.adapter.EquipmentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class EquipmentFragment extends BaseRecyclerFragment<EquipmentPresenter>
        implements BaseQuickAdapter.OnItemChildClickListener, BigChangeTitle.OnTitleSelectListener, EquipmentView {

    // 逆变器状态
    private int inverterStatusId = 0;// 全部
    // 搜索的逆变器名
    private String inverterName = "";
    /**
     * Starts as an empty Station, so it is never null; it is replaced by the first loaded station
     * or by a dropdown pick, and its id drives every request.
     */
    private Station station = new Station();
    /**
     * Stays null until onStationsLoaded; it is handed to the dropdown as is.
     */
    private List<Station> stations;
    @BindView(R.id.ll_search)
    LinearLayout LLSearch;
    @BindView(R.id.tv_search_equipment)
    TextView searchTv;
    @BindView(R.id.hs_list_radios)
    HorizontalScrollView hsScrollView;
    @BindView(R.id.bgt_title)
    BigChangeTitle bigChangeTitle;
    private EquipmentAdapter equipmentAdapter;
    private BasePopup popup;
    private Bundle arguments;
    /**
     * Both flags are read once from the arguments and decide which mode initData, lazyLoad and the
     * title handlers follow.
     */
    private boolean isSearch = false;
    private boolean isActivity = false;
    private List<String> titles = new ArrayList<>();
    /**
     * Index of the selected status tab, which is also used as an index into inverterStatuses; it
     * can be preset by the arguments and is reset to 0 when a station is picked.
     */
    private int position = 0;
    /**
     * The latest list from the presenter, indexed by tab position.
     */
    private List<InverterStatus> inverterStatuses;
    private String stationId;
    private String stationName;
    private PullToRefreshLayout refreshLayout;
    private PullRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_equipment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Kept so initData can tell whether any arguments were passed; the defaults apply to keys
        // that are absent.
        arguments = getArguments();
        if (arguments != null) {
            inverterName = arguments.getString("inverterName", "");
            isSearch = arguments.getBoolean("isSearch", false);
            isActivity = arguments.getBoolean("isActivity", false);
            stationId = arguments.getString("stationId", "");
            stationName = arguments.getString("stationName", "");
            position = arguments.getInt("position", 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        if (arguments != null) {
            // With arguments, the back button is hidden unless search or activity mode turns it
            // back on.
            setBackVisible(false);
            if (isSearch) {
                setBackVisible(true);
                showSearchMode();
            }
            if (isActivity) {
                setBackVisible(true);
                showStationInverters();
            }
        }
        setTitleBarVisible(true);
        setRightIcon(R.string.icon_search);
        LoadingDialog.init(getActivity());
        // Only the plain tab loads stations, because the other modes already received a station id
        // in their arguments.
        if (!isActivity && !isSearch) {
            presenter.loadStations(this);
        }
        // Placeholder titles are shown until the status counts arrive.
        initTitles();
    }

    /**
     * Looks the views up through the activity and creates a new adapter on each call; it runs on
     * every status load, so every reload rebuilds the list.
     */
    private void initRecycler() {
        refreshLayout = (PullToRefreshLayout) getActivity().findViewById(R.id.refresh_view);
        recyclerView = (PullRecyclerView)getActivity().findViewById(R.id.rv_equipment_fragment);
        setActionCallback(recyclerView.getOnTitleShowListener());
        equipmentAdapter = new EquipmentAdapter(R.layout.equipment_item, getContext());
        initRecyclerView(refreshLayout, equipmentAdapter, recyclerView, getActivity());
        equipmentAdapter.setOnItemChildClickListener(this);
    }

    /**
     * The search bar shows the current name, the status tabs are hidden and the status is reset to
     * all; the recycler is built at once, without waiting for statuses.
     */
    private void showSearchMode() {
        setTitleText("逆变器列表");
        searchTv.setText(inverterName);
        LLSearch.setVisibility(View.VISIBLE);
        hsScrollView.setVisibility(View.GONE);
        inverterStatusId = 0;
        station.setStationId(stationId);
        station.setStationName(stationName);
        initRecycler();
    }

    /**
     * Unlike search mode, the recycler here is built only after the statuses arrive in
     * onInverterStatusLoaded.
     */
    private void showStationInverters() {
        setTitleText("逆变器列表");
        LLSearch.setVisibility(View.GONE);
        hsScrollView.setVisibility(View.VISIBLE);
        inverterStatusId = 0;
        station.setStationId(stationId);
        station.setStationName(stationName);
        // 获取逆变器状态列表
        presenter.loadInverterStatus(station.getStationId(), this);
    }

    @Override
    public void loadData() {
        // With no connection a placeholder is shown and no request is made.
        if(!NetworkUtils.isConnected()){
            showNoNetwork(true);
        }else {
            showNoNetwork(false);
            super.loadData();
        }
    }

    @Override
    protected void lazyLoad() {
        // Activity mode goes straight to the status list, search keeps the station it was opened
        // from, and the plain tab reloads stations first.
        if (isActivity) {
            showStationInverters();
        } else if (isSearch) {
            presenter.loadInverterStatus(station.getStationId(), this);
        } else {
            presenter.loadStations(this);
        }
    }

    @Override
    protected boolean isPullEnabled() {
        // Search mode turns pull-to-refresh off.
        return !isSearch;
    }

    /**
     * Passes the current name and station so the query screen can reopen this fragment in search
     * mode; from search mode it also finishes the current activity, so screens do not pile up.
     */
    @Override
    protected void openSearch() {
        // 跳转到搜索页面
        Bundle bundle = new Bundle();
        bundle.putString("inverterName", inverterName);
        bundle.putString("stationId", station.getStationId());
        bundle.putString("stationName", station.getStationName());
        IntentUtils.startActivity(getActivity(), EquipmentQueryActivity.class, bundle);
        if (isSearch) {
            getActivity().finish();
        }
    }

    @Override
    protected EquipmentPresenter createPresenter() {
        return new EquipmentPresenter();
    }

    @Override
    protected void loadPage() {
            // page and pageSize come from the base class paging.
            presenter.loadInverters(station.getStationId(), inverterName, inverterStatusId, page, pageSize, this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The status id is sent as a string, for example 3 becomes "3".
        Inverter inverter = (Inverter) adapter.getItem(position);
        if (inverter != null) {
            Bundle bundle = new Bundle();
            bundle.putString("inverterId", inverter.getInverterId());
            bundle.putString("inverterName", inverter.getInverterName());
            bundle.putString("stationId", station.getStationId());
            bundle.putString("inverterStatusId", inverterStatusId + "");
            IntentUtils.startActivity(getActivity(), EquipmentDetailActivity.class, bundle);
        }
    }

    /**
     * When the statuses are missing or the index is out of range, the previous id is kept, but the
     * list still refreshes.
     */
    private void selectStatus(int position) {
        if (inverterStatuses != null && position < inverterStatuses.size() && inverterStatuses.get(position) != null) {
            inverterStatusId = inverterStatuses.get(position).getId();
        }
        refresh();
    }

    @Override
    public void onRefresh(PullToRefreshLayout refreshView) {
        // Outside search mode a refresh also reloads the counts, and their callback rebuilds the
        // recycler.
        if (!isSearch) {
            presenter.loadInverterStatus(station.getStationId(), this);
        }
        super.onRefresh(refreshView);
    }

    // 对逆变器状态的title赋值
    private void initTitles() {
        // Six placeholders for the six tabs; onInverterStatusLoaded replaces them only when
        // exactly six statuses arrive.
        titles.add("全部（--）");
        titles.add("正常（--）");
        titles.add("亚健康（--）");
        titles.add("非故障停机（--）");
        titles.add("故障停机（--）");
        titles.add("离线（--）");
        bigChangeTitle.setTitles(titles,  position);
        bigChangeTitle.setOnTitleSelectListener(this);
    }

    @Override
    public void onTitleSelected(int position) {
        this.position = position;
        selectStatus(position);
    }

    @Override
    public void onInverterStatusLoaded(List<InverterStatus> inverterStatuses) {
        // A zero count in entry 0, the first tab, which initTitles labels as all, brings up the
        // create-a-station empty view; otherwise the empty view for the current mode is used.
        if (inverterStatuses != null && !inverterStatuses.isEmpty() && inverterStatuses.get(0) != null && inverterStatuses.get(0).getCount() == 0) {
            setEmptyView(DialogUtils.createEmptyView(getActivity(), DialogUtils.EMPTY_ICON, "设备信息为空", "创建电站信息后才可看到设备，快去创建吧～～", true));
        } else {
            showEmptyState();
        }
        this.inverterStatuses = inverterStatuses;
        // For example, a status named 正常 with count 12 becomes "正常(12)".
        if (inverterStatuses != null && inverterStatuses.size() == 6) {
            titles.clear();
            for (InverterStatus inverterStatus : inverterStatuses) {
                titles.add(inverterStatus.getName() + "(" + inverterStatus.getCount() + ")");
            }
            bigChangeTitle.setTitles(titles,  position);
        }
        // Position 0 is skipped, so the first tab keeps the current inverterStatusId; for any
        // other tab, such as position 2 preset from the arguments, the id is mapped from that
        // entry.
        if (position !=0 && this.inverterStatuses !=null && position < this.inverterStatuses.size() && this.inverterStatuses.get(position) != null) {
            inverterStatusId = this.inverterStatuses.get(position).getId();
        }
        initRecycler();
    }

    private void showEmptyState() {
        if (isSearch) {
            setEmptyView(DialogUtils.createSimpleEmptyView(getActivity(), DialogUtils.EMPTY_ICON, "没有找到", "不妨试试其他条件～"));
        } else {
            setEmptyView(DialogUtils.createSimpleEmptyView(getActivity(), DialogUtils.EMPTY_ICON, "当前状态暂无设备", "可以看看其他状态～"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void setDrawableRight(TextView textView, int drawable) {
        // setCompoundDrawables draws nothing unless bounds are set; starting them at -3,-3 shifts
        // the icon slightly up and left.
        Drawable right = textView.getResources().getDrawable(drawable);
        right.setBounds(-3, -3, right.getMinimumWidth(), right.getMinimumHeight());
        textView.setCompoundDrawables(null, null, right, null); //设置右边的图片
    }

    @Override
    public void onStationsLoaded(List<Station> stations) {
        // The down arrow shows that the title can be tapped.
        setDrawableRight(getTitleTextView(), R.mipmap.icon_black_down);
        this.stations = stations;
        // A null or empty list keeps the current station, which may be the empty initial one, but
        // statuses are still requested.
        if (stations != null && stations.size() != 0) {
            station = stations.get(0);
            setTitleText(station.getStationName());
        }
        presenter.loadInverterStatus(station.getStationId(), this);
    }

    /**
     * True from a title tap until the dismiss event; it chooses which arrow the top title shows.
     */
    private boolean dropdownOpen = false;

    @Override
    protected void onTitleClick() {
        // In the plain tab a tap on the title opens the station dropdown; the title is disabled
        // until the dropdown is dismissed.
        if (!isActivity && !isSearch) {
            // 选择电站
            dropdownOpen = true;
            setTitleEnabled(false);
            showStationPopup(stations);
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(TitleOnTop top) {
        if (!isActivity && !isSearch) {
            if (top.isTop) {
                if (dropdownOpen) {
                    setDrawableRight(getTopTitleTextView(), R.mipmap.icon_black_up);
                } else {
                    setDrawableRight(getTopTitleTextView(), R.mipmap.icon_black_down);
                }
            } else {
                getTopTitleTextView().setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(DialogDismissEvent event) {
        if(event.isDismiss()){
            dropdownOpen = false;
            setTitleEnabled(true);
            setDrawableRight(getTopTitleTextView(), R.mipmap.icon_black_down);
        }
    }

    // 选择电站
    private void showStationPopup(List<Station> stations) {
        // Marks the current station as selected in the list.
        EasyAdapter easyAdapter = new EasyAdapter(stations);
        easyAdapter.setSelectedStationId(station.getStationId());
        easyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching station resets the tab and the status to all before refreshing; the
                // status callback then rebuilds the recycler.
                station = (Station) adapter.getItem(position);
                setTitleText(station.getStationName());
                presenter.loadInverterStatus(station.getStationId(), EquipmentFragment.this);
                EquipmentFragment.this.position = 0;
                inverterStatusId = 0;
                refresh();
                popup.dismiss();
            }
        });
        // anchorView comes from the base class; the popup is set to be focusable and dismissible
        // by a touch outside it.
        popup = new DropdownPopup(getActivity(), easyAdapter)
                .setContentBackground(getResources().getColor(R.color.transparent))
                .setAnchor(anchorView)
                .setMode(DropdownPopup.MODE_MATCH)
                .setOutsideTouchable(true)
                .setFocusable(true)
                .setOffset(-20, -20)
                .setBackgroundColor(getResources().getColor(R.color.transparent));
        // The up arrow stays while the dropdown is open.
        setDrawableRight(getTopTitleTextView(), R.mipmap.icon_black_up);
        popup.show();
    }

    @OnClick({R.id.tv_left_btn, R.id.tv_search_equipment})
    public void onClick(View view) {
        // The left button goes back; the search text opens the query screen the same way
        // openSearch does.
        if (view.getId() == R.id.tv_left_btn) {
            getActivity().onBackPressed();
        } else if (view.getId() == R.id.tv_search_equipment) {
            // 跳转到搜索页面
            Bundle bundle = new Bundle();
            bundle.putString("inverterName", inverterName);
            bundle.putString("stationId", station.getStationId());
            bundle.putString("stationName", station.getStationName());
            IntentUtils.startActivity(getActivity(), EquipmentQueryActivity.class, bundle);
            if (isSearch) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a popup that is still showing when the fragment is destroyed.
        if (popup != null) {
            popup.dismiss();
        }
    }
}
