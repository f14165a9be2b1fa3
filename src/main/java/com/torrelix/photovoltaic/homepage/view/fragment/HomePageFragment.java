/*
 * Home tab showing a portfolio summary (daily and total yield, beat percentage, PR comparisons and
 * year and month yield) above a refreshable list of stations drawn by HomePageAdapter.
 * BaseRecyclerFragment owns the refresh and recycler machinery. This class fills the inherited
 * refreshLayout and recyclerView fields, after which loadData asks the presenter for data, and
 * showHomePageInfo fills the header. Taps on a station open its detail or equipment screen.
 * Network-change events and the retry button switch between the no-station and no-network empty
 * views.
 */
package com.torrelix.photovoltaic.homepage.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.bean.event.NetWorkChangeEvent;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.base.customview.recyclerView.BaseRecyclerFragment;
import com.torrelix.base.utils.DialogUtils;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.common.utils.NetworkUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;
import com.torrelix.photovoltaic.homepage.presenter.HomePagePresenter;
import com.torrelix.photovoltaic.homepage.bean.HomePageInfo;
import com.torrelix.photovoltaic.homepage.bean.StationInfo;
import com.torrelix.photovoltaic.homepage.view.contract.HomePageView;
import com.torrelix.photovoltaic.homepage.view.activity.PowerStationDetailActivity;
import com.torrelix.photovoltaic.homepage.view.adapter.HomePageAdapter;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class HomePageFragment extends BaseRecyclerFragment implements BaseQuickAdapter.OnItemChildClickListener, DialogUtils.OnRetryListener, HomePageView {


    @BindView(R.id.tv_home_daily)
    TextView mDailyTv;
    @BindView(R.id.tv_home_total)
    TextView mTotalTv;
    @BindView(R.id.tv_beat_item_head)
    TextView beatTv;
    @BindView(R.id.tv_with_than_item_head)
    TextView monthCompareTv;
    @BindView(R.id.tv_ring_than_item_head)
    TextView dayCompareTv;
    @BindView(R.id.tv_day_pr)
    TextView mDayPr;
    @BindView(R.id.tv_year_count)
    TextView yearCountTv;
    @BindView(R.id.tv_month_count)
    TextView monthCountTv;
    @BindView(R.id.tv_year_percent)
    TextView yearPercentTv;
    @BindView(R.id.tv_month_percent)
    TextView monthPercentTv;
    /**
     * Created in initHomePage and passed to initRecyclerView; network events later reach the list
     * through the inherited quickAdapter.
     */
    private HomePageAdapter adapter;

    @Override
    protected BaseActionPresenter createPresenter() {
        return createHomePagePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.home_page_fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title bar is configured before initHomePage builds the list.
        setTitleBarVisible(true);
        setBackVisible(false);
        setTitleVisible(true);
        setTitleText("首页");
        initHomePage();
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    private void initHomePage() {
        // The child-click listener is attached before initRecyclerView, so the row clicks
        // registered in the adapter reach onItemChildClick.
        adapter = new HomePageAdapter(getActivity());
        adapter.setOnItemChildClickListener(this);
        // refreshLayout and recyclerView are inherited fields assigned from the host activity's
        // views, and they must be set before initRecyclerView receives them.
        refreshLayout = getHostActivity().findViewById(R.id.refresh_home);
        // The head is inflated against the refresh layout, so it keeps the height of its root element.
        final View head = getLayoutInflater().inflate(R.layout.refresh_head, refreshLayout, false);
        refreshLayout.setChangeDefaultRefreshView(head);
        setLoadMoreEnable(false);
        recyclerView = getHostActivity().findViewById(R.id.recycler_home);
        LoadingDialog.show(getActivity());
        initRecyclerView(refreshLayout, adapter, recyclerView, getActivity());
        // The empty view is chosen from connectivity at creation time and is replaced later by
        // onEvent.
        if (NetworkUtils.isConnected()) {
            setEmptyView(DialogUtils.createEmptyView(getActivity(), DialogUtils.TYPE_NO_STATION, "您还没有创建电站信息", "", true));
        } else {

            // The retry listener is registered only with the no-network view. Its "刷新" button
            // leads to onRetry and then refresh.
            DialogUtils.setOnRetryListener(this);
            setEmptyView(DialogUtils.createEmptyView(getActivity(), DialogUtils.TYPE_NO_NETWORK, "网络出现问题，请检查一下网络", "刷新"));
        }
    }


    /**
     * createPresenter delegates here; loadData casts the presenter to HomePagePresenter, so an
     * override must return that type.
     */
    protected HomePagePresenter createHomePagePresenter() {
        return new HomePagePresenter();
    }

    @Override
    protected void loadData() {
        ((HomePagePresenter) presenter).loadHomePageInfo(this);
    }


    @Override
    public void showHomePageInfo(HomePageInfo homePageInfoBean) {
        // A null result leaves the header unchanged. Every compare string read below must be
        // non-null, or startsWith throws.
        if (homePageInfoBean != null) {
            mDailyTv.setText(homePageInfoBean.getDailyYield());
            mTotalTv.setText(homePageInfoBean.getTotalYield());
            beatTv.setText(homePageInfoBean.getBeatStationPercent() + "%");
            // Unlike the list rows, the header has no gray case: an empty compare string counts as
            // non-negative and turns red.
            if (homePageInfoBean.getPrMonthCompare().startsWith("-")) {//负数 绿色
                monthCompareTv.setTextColor(getResources().getColor(R.color.green_00D900));
            } else {
                monthCompareTv.setTextColor(getResources().getColor(R.color.red_FF0000));
            }
            if (homePageInfoBean.getPrDayCompare().startsWith("-")) {
                dayCompareTv.setTextColor(getResources().getColor(R.color.green_00D900));
            } else {
                dayCompareTv.setTextColor(getResources().getColor(R.color.red_FF0000));
            }
            // The PR comparisons get "%" appended, so "-1.5" shows as "-1.5%" in green. The year
            // and month yield comparisons below are shown as received.
            monthCompareTv.setText(homePageInfoBean.getPrMonthCompare() + "%");
            dayCompareTv.setText(homePageInfoBean.getPrDayCompare() + "%");
            mDayPr.setText("当日PR " + homePageInfoBean.getPr() + "%");
            yearCountTv.setText(homePageInfoBean.getYearYield() + " " + homePageInfoBean.getYearYieldUnit());
            monthCountTv.setText(homePageInfoBean.getMonthYield() + " " + homePageInfoBean.getMonthYieldUnit());
            if (homePageInfoBean.getYearYieldCompare().startsWith("-")) {
                yearPercentTv.setTextColor(getResources().getColor(R.color.green_00D900));
            } else {
                yearPercentTv.setTextColor(getResources().getColor(R.color.red_FF0000));
            }
            if (homePageInfoBean.getMonthYieldCompare().startsWith("-")) {
                monthPercentTv.setTextColor(getResources().getColor(R.color.green_00D900));
            } else {
                monthPercentTv.setTextColor(getResources().getColor(R.color.red_FF0000));
            }
            yearPercentTv.setText(homePageInfoBean.getYearYieldCompare());
            monthPercentTv.setText(homePageInfoBean.getMonthYieldCompare());
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // A null item is skipped without opening anything.
        StationInfo stationInfo = (StationInfo) baseQuickAdapter.getItem(position);
        Bundle bundle = new Bundle();
        if (stationInfo != null) {
            bundle.putString("stationId", stationInfo.getStationId());
            bundle.putString("stationName", stationInfo.getStationName());

            // The status strip opens the equipment screen with isActivity set; any other
            // registered child, meaning the row root, opens the station detail.
            if (view.getId() == R.id.ll_status) {
                bundle.putBoolean("isActivity", true);
                IntentUtils.startActivity(getActivity(), EquipmentActivity.class, bundle);
            } else {
                IntentUtils.startActivity(getActivity(), PowerStationDetailActivity.class, bundle);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onRetry() {
        refresh();
    }

    /**
     * Delivered on the main thread, so the empty view can be swapped here directly.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(NetWorkChangeEvent event) {
        if (event.isNoNet) {
            View view = DialogUtils.createEmptyView(getActivity(), DialogUtils.TYPE_NO_NETWORK, "网络出现问题，请检查一下网络", "刷新");
            quickAdapter.setEmptyView(view);
            // The retry listener is registered again each time the no-network view is rebuilt.
            DialogUtils.setOnRetryListener(this);
            // Notifying the adapter redraws the list so a newly set empty view appears when it has
            // no items.
            quickAdapter.notifyDataSetChanged();
        } else {
            View view = DialogUtils.createEmptyView(getActivity(), DialogUtils.TYPE_NO_STATION, "您还没有创建电站信息", "", true);
            quickAdapter.setEmptyView(view);
            quickAdapter.notifyDataSetChanged();
        }
    }
}
