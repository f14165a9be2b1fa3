/*
 * Shows one alarm's detail and a paged list of its history records, using the ids read from intent
 * extras in initData. The first loadData only asks the presenter to mark the message read; later
 * loadData calls, every onResume and each pull-down reset pageIndex to 1 and call requestPage,
 * while pull-up raises pageIndex first. The presenter answers through the WarningDetailView
 * callbacks: showDetail fills the text views and the supply-data entry, showHistoryRecords
 * replaces or appends list rows, and showTotalPages ends paging with a footer. Those callbacks
 * read pageIndex when the answer arrives to decide whether it is a first page or a further one, so
 * the field is state shared between requests and responses.
 */
package com.torrelix.operation.module.warningInfo.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.operation.R;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.operation.common.util.ToastUtils;
import com.torrelix.operation.common.util.SpUtils;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseMvpActivity;
import com.torrelix.operation.common.entities.warninginfo.WarningDetailResObj;
import com.torrelix.operation.module.rootui.view.IHomeActivity;
import com.torrelix.operation.module.warningInfo.presenter.WarningDetailPresenter;
import com.torrelix.operation.module.warningInfo.view.contract.WarningDetailView;
import com.torrelix.operation.module.warningInfo.view.adapter.WarningDetailQueryAdapter;

import java.util.List;

@Route(path = "/operation/warning")
public class WarningDetailActivity extends BaseMvpActivity implements WarningDetailView {

    /**
     * getClass() gives the runtime class, so a subclass logs under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private TextView contentView;
    private TextView stationNameView;
    private TextView deviceTypeView;
    private TextView firstTimeView;
    private TextView lastTimeView;
    private TextView levelView;
    private TextView trendView;
    private TextView sourceView;
    private TextView dataCountView;
    private RelativeLayout goLayout;
    /**
     * Stays null when the alarmId extra is missing, empty or not a number Long.decode accepts; it
     * is passed on to the presenter as it is.
     */
    private Long alarmId;
    private String stationId;
    private String equipmentId;
    /**
     * Read from shared preferences under "open_id" and used only for the read mark in loadData.
     */
    private String openId;
    private String fromNotification;
    private String fromMiPush;

    private LinearLayout bottomLayout;
    private String flag;
    protected RecyclerView recyclerView;
    protected WarningDetailQueryAdapter adapter;
    /**
     * Flipped to false by the first loadData, so only that call sends the read mark.
     */
    private Boolean firstLoad = true;
    protected PullToRefreshLayout refreshLayout;
    /**
     * Not changed anywhere in this class; showHistoryRecords passes it on page 1 so that pull-up,
     * switched off after the last page, comes back on after a refresh.
     */
    private boolean pullUpEnabled = true;
    /**
     * 1-based page number of the history list; page 1 replaces the rows and any higher page
     * appends to them.
     */
    protected int pageIndex = 1;
    /**
     * Number of history records asked for per request.
     */
    protected int pageSize = 10;

    @Override
    protected BasePresenter createPresenter() {
        // loadData and requestPage cast the presenter to WarningDetailPresenter, which
        // newPresenter supplies.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warning_detail;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        openId = SpUtils.getString("open_id");
        Log.i(TAG, "onCreate: " + openId);
        //获取传递的参数
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            String alarmIdString = intent.getStringExtra("alarmId");
            // A missing or empty extra skips decoding and leaves alarmId null.
            if (alarmIdString != null && !"".equals(alarmIdString)) {
                try {
                    // Long.decode also takes hex and octal forms: "42", "0x2A" and the octal "052"
                    // all give 42.
                    alarmId = Long.decode(alarmIdString);
                } catch (NumberFormatException e) {
                    // A malformed id is only logged, so the screen still loads with alarmId null.
                    e.printStackTrace();
                }
            }
            stationId = intent.getStringExtra("stationId");
            equipmentId = intent.getStringExtra("equipmentId");
            fromNotification = getIntent().getStringExtra("fromNotification");
            fromMiPush = getIntent().getStringExtra("fromMiPush");
            Log.i(TAG, "alarmId:" + alarmId);
            Log.i(TAG, "stationId:" + stationId);
            Log.i(TAG, "equipmentId:" + equipmentId);
            Log.i(TAG, "fromNotification:" + fromNotification);
            Log.i(TAG, "fromMiPush:" + fromMiPush);
        } else {
            Log.i(TAG, "Not receive parameter!");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.warning_detail));
        // The toolbar back button opens IHomeActivity first when fromMiPush is set, then always
        // finishes this screen.
        getLeftButton().setOnClickListener(v -> {
            if (StringUtils.isNotEmpty(fromMiPush))
                startActivity(IHomeActivity.class);
            finish();
        });
        contentView = findViewById(R.id.tv_warning_wtms);
        stationNameView = findViewById(R.id.tv_warning_zdmc);
        deviceTypeView = findViewById(R.id.tv_warning_sblx);
        firstTimeView = findViewById(R.id.tv_warning_sfsj);
        lastTimeView = findViewById(R.id.tv_warning_cxsj);
        levelView = findViewById(R.id.tv_warning_bjdj);
        trendView = findViewById(R.id.tv_warning_qs);
        sourceView = findViewById(R.id.tv_warning_ly);
        //补录数据
        dataCountView = findViewById(R.id.tv_data_count);
        goLayout = findViewById(R.id.rl_warning_detail_go);
        // Hidden until showDetail finds a nonzero count of records to supply.
        goLayout.setVisibility(View.INVISIBLE);
        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getCurrentActivity(), SupplyDataActivity.class);
                // SupplyDataActivity gets the id as an int extra, made from the Long's decimal
                // text: 42L becomes "42" and then 42.
                int alarm_Id = Integer.decode("" + alarmId);
                intent.putExtra("alarmId", alarm_Id);
                startActivity(intent);
            }
        });

        bottomLayout = findViewById(R.id.ll_detail_bottom);

        refreshLayout = findViewById(R.id.refresh_view);
        // Needs refreshLayout from the line above; it turns on pull in both directions and
        // installs the page listener.
        initRefresh();

        recyclerView = findViewById(R.id.rv_query_fragment);
        adapter = new WarningDetailQueryAdapter();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    /**
     * Subclasses may override this to supply their own WarningDetailPresenter, which
     * createPresenter then returns.
     */
    protected WarningDetailPresenter newPresenter() {
        return new WarningDetailPresenter();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The first call sends only the read mark and no page request; onResume, which calls
        // refreshData each time, requests the first page.
        if (firstLoad) {
            firstLoad = !firstLoad;
            //标记WarningMessage消息已读
            ((WarningDetailPresenter) presenter).markMessageRead(openId, stationId, alarmId,
                    "1", this);
        } else {
            refreshData();
        }
    }
    public void refreshData(){
        // Resetting to page 1 makes the callbacks treat the answer as a fresh first page,
        // replacing rows instead of appending.
        pageIndex = 1;
        requestPage();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, e.g. back from SupplyDataActivity, so the detail
        // and the supply count are current.
        refreshData();
    }

    /**
     * Sends whatever pageIndex holds, so callers set it before calling.
     */
    protected void requestPage() {
        ((WarningDetailPresenter) presenter).loadWarningDetail(
                alarmId, stationId, equipmentId, pageSize, pageIndex, this);
    }

    @Override
    public void showDetail(WarningDetailResObj data) {
        // A null answer leaves every view as it was.
        if (data != null) {
            Log.i(TAG, "setAllDate: " + data.getContent());
            // Empty content keeps the text already shown instead of blanking it.
            if (StringUtils.isNotEmpty(data.getContent())) {
                contentView.setText(data.getContent());
                Log.i(TAG, "问题描述: " + data.getContent());
            }
            stationNameView.setText(data.getStationName());

            deviceTypeView.setText(data.getDeviceType());

            firstTimeView.setText(data.getFirstTime());

            lastTimeView.setText(data.getLastTime());

            levelView.setText(data.getLevel());

            trendView.setText(data.getTrend());

            sourceView.setText(data.getSource());
            // A count of 0 hides the entry to SupplyDataActivity; a count of 3 shows it and
            // formats "3" into warning_input_pre.
            if (data.getDataAddNO() == 0) {
                goLayout.setVisibility(View.INVISIBLE);
            } else {
                goLayout.setVisibility(View.VISIBLE);
                dataCountView.setText(getString(R.string.warning_input_pre, data.getDataAddNO() + ""));
            }

            // On page 1 the bottom area shows only when the detail carries at least one history
            // record; later pages always show it.
            if (pageIndex == 1) {
                if (data.getAlarmHisRecords() != null && data.getAlarmHisRecords().size() > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showHistoryRecords(List<WarningDetailResObj.AlarmHisRecordsBean> data) {
        // Page 1 closes the pull-down, restores pull-up and replaces the rows; a later page
        // appends, or on an empty answer turns pull-up off.
        if (pageIndex == 1) {
            if (refreshLayout != null) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshLayout.setPullUpEnable(pullUpEnabled);
            }
            // An empty first page goes through showEmptyView, which also clears the rows.
            if (data == null || (data != null && data.size() == 0)) {
                showEmptyView();
            } else {
                // replaceData swaps in the new list when the adapter holds one; addData covers the
                // case where it holds none.
                if (adapter.getData() != null) {
                    adapter.replaceData(data);
                } else {
                    adapter.addData(data);
                }
            }
            // Drops a footer left from an earlier last page; showTotalPages adds it again if this
            // page is the last.
            adapter.removeAllFooterView();
            adapter.notifyDataSetChanged();
        } else {
            if (data != null && data.size() > 0) {
                adapter.addData(data);
                adapter.notifyDataSetChanged();
                refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
            } else {
                // An empty later page means the end was passed, so pull-up stays off until a
                // pull-down turns it back on.
                refreshLayout.setPullUpEnable(false);
                refreshLayout.loadMoreFinish(PullToRefreshLayout.SUCCEED);
                ToastUtils.showToast("没有更多了！");
            }
        }
    }

    @Override
    public void showTotalPages(int totalPages) {
        showFooter(totalPages);
    }

    @Override
    public void hideLoading() {
        showEmptyView();
    }

    /**
     * Clears the data, then binds the adapter to the RecyclerView, which setEmptyView requires. If
     * binding or the empty view throws, the refresh ends with FAIL instead of SUCCEED.
     */
    private void showEmptyView() {
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        try {
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEmptyView(R.layout.common_empty_view);
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        } catch (RuntimeException e) {
            refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }

    }

    private void showFooter(int totalPages) {
        // The last page is reached when totalPages is at most pageIndex: with 3 pages, pageIndex 3
        // turns pull-up off and adds the footer, while pageIndex 2 changes nothing. A total of 0
        // on page 1 also counts as last.
        if (totalPages <= pageIndex) {
            refreshLayout.setPullUpEnable(false);
            View footer = getLayoutInflater().inflate(R.layout.common_footer_view, null);
            adapter.setFooterView(footer);
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    private void initRefresh() {
        // Both directions start enabled; showFooter and an empty later page turn pull-up off.
        refreshLayout.setPullDownEnable(true);
        refreshLayout.setPullUpEnable(true);
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                // Pull-down restarts at page 1 and turns pull-up back on.
                pageIndex = 1;
                requestPage();
                refreshView.setPullUpEnable(true);
                // The spinner is closed as soon as the request is sent; showHistoryRecords closes
                // it again when the answer arrives.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout loadMoreView) {
                // Pull-up raises pageIndex before the request so that the answer is appended, e.g.
                // page 2 after page 1.
                pageIndex += 1;
                requestPage();
                loadMoreView.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        });
    }

    /**
     * @dscription 重写返回的事件
     */
    @Override
    public void onBackPressed() {
        // Follows the same IHomeActivity rule as the toolbar back button.
        super.onBackPressed();
        if (StringUtils.isNotEmpty(fromMiPush))
            startActivity(IHomeActivity.class);
        finish();
    }
}
