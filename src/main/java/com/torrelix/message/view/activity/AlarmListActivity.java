/*
 * Shows alarm messages as a pull-to-refresh list built on BaseRecyclerViewActivity. Its loadData
 * override asks AlarmListPresenter to load, passing this activity. The adapter, item click handler
 * and empty view are rebuilt on every onResume, and pageIndex goes back to 1 each time. Tapping a
 * row opens AlarmInfoActivity with the row's id under the key id. An empty result shows a
 * no-network state when offline and the base empty view otherwise.
 */
package com.torrelix.message.view.activity;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.customview.dialog.LoadingDialog;
import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.base.customview.recyclerView.BaseRecyclerViewActivity;
import com.torrelix.base.utils.DialogUtils;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.common.utils.NetworkUtils;
import com.torrelix.message.R;
import com.torrelix.message.presenter.AlarmListPresenter;
import com.torrelix.message.bean.AlarmListData;
import com.torrelix.message.view.adapter.AlarmListAdapter;

public class AlarmListActivity extends BaseRecyclerViewActivity {

    private PullToRefreshLayout refreshLayout;
    private PullRecyclerView pullRecyclerView;
    private AlarmListAdapter alarmListAdapter;

    protected BaseActionPresenter initPresenter() {
        return createPresenter();
    }

    protected AlarmListPresenter createPresenter() {
        return new AlarmListPresenter();
    }

    @Override
    protected void initData() {
        super.initData();
        LoadingDialog.init(this);
        setTitle("光伏站报警消息");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Setup runs on every resume, not only the first, so each return to this screen replaces
        // the adapter and its click handler with new ones.
        initRecyclerView();
    }


    private void initRecyclerView() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullRecyclerView = (PullRecyclerView) findViewById(R.id.prv_view);
        alarmListAdapter = new AlarmListAdapter();
        setLightStatusBar(false);
        setActionCallback(pullRecyclerView.getOnTitleShowListener());

        alarmListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // getItem gives the row at the tapped position, cast to AlarmListData. Its id goes
                // under the key id, the key AlarmInfoActivity falls back to.
                AlarmListData alarmListData = (AlarmListData) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", alarmListData.getId());
                IntentUtils.startActivity(AlarmListActivity.this, AlarmInfoActivity.class, bundle);
            }
        });
        // Reloads from the first page, so the list is whole again after returning from a detail.
        pageIndex = 1;
        initRefreshLayout(refreshLayout, alarmListAdapter, pullRecyclerView, this);

        // Shown only when a load brings no alarms while the network is connected.
        setEmptyView(DialogUtils.createEmptyView(this, DialogUtils.TYPE_EMPTY, "暂无报警消息", "电站运行正常～"));
    }

    @Override
    protected void loadData() {
        ((AlarmListPresenter) presenter).loadAlarmList(this);
    }

    @Override
    public void onDataEmpty() {
        // When offline, the no-network state is shown instead and the base handling is skipped;
        // only a connected empty result reaches super.onDataEmpty.
        if (!NetworkUtils.isConnected()) {
            showNoNetwork(true);
        } else {
            showNoNetwork(false);
            super.onDataEmpty();
        }
    }

    @Override
    protected void onRetryNetwork() {
        // A retry after a network failure goes through refresh.
        refresh();
    }


    @Override
    protected int getLayoutId() {
        // Shares the base pull-refresh layout with AnnounceListActivity; initRecyclerView looks up
        // refresh_view and prv_view in it.
        return R.layout.base_pull_refresh_layout;
    }


}
