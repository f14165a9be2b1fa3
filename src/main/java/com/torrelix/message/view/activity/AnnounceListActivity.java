/*
 * Shows announcements as a pull-to-refresh list on BaseRecyclerViewActivity, with the same
 * lifecycle as AlarmListActivity. Each onResume builds a new adapter with the item_announcelist
 * row layout, resets pageIndex to 1 and sets the empty view. loadData hands this activity to
 * AnnounceListPresenter. Tapping a row opens AnnounceInfoActivity with the row's announceId. An
 * empty result shows a no-network state when offline and the base empty view when connected.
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
import com.torrelix.message.presenter.AnnounceListPresenter;
import com.torrelix.message.bean.AnnounceListData;
import com.torrelix.message.view.adapter.AnnounceListAdapter;

public class AnnounceListActivity extends BaseRecyclerViewActivity {

    private PullToRefreshLayout refreshLayout;
    private PullRecyclerView pullRecyclerView;
    private AnnounceListAdapter announceListAdapter;

    protected BaseActionPresenter initPresenter() {
        return createPresenter();
    }

    protected AnnounceListPresenter createPresenter() {
        return new AnnounceListPresenter();
    }


    @Override
    protected void initData() {
        super.initData();
        setTitle("公告");
        LoadingDialog.init(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an announcement replaces the adapter and click
        // handler with new ones.
        initRecyclerView();
    }

    private void initRecyclerView() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        pullRecyclerView = (PullRecyclerView) findViewById(R.id.prv_view);
        setLightStatusBar(false);
        setActionCallback(pullRecyclerView.getOnTitleShowListener());

        // The row layout is passed in here, whereas AlarmListAdapter is built with no arguments.
        announceListAdapter = new AnnounceListAdapter(R.layout.item_announcelist);
        announceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The item at the tapped position is cast to AnnounceListData. Its id travels
                // under announceId, the key AnnounceInfoActivity reads from its extras.
                AnnounceListData announceListData = (AnnounceListData) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("announceId", announceListData.getAnnounceId());
                IntentUtils.startActivity(AnnounceListActivity.this, AnnounceInfoActivity.class, bundle);
            }
        });
        // Reloads from the first page, so the list is whole again after returning from a detail.
        pageIndex = 1;
        initRefreshLayout(refreshLayout, announceListAdapter, pullRecyclerView, this);

        // Shown only when a load returns nothing while the network is connected.
        setEmptyView(DialogUtils.createEmptyView(this, DialogUtils.TYPE_EMPTY, "这里空空如也", "请放心，收到后第一时间通知您～"));
    }

    @Override
    public void onDataEmpty() {
        // When offline, only the no-network state is shown and super.onDataEmpty is not called.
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
    protected void loadData() {
        ((AnnounceListPresenter) presenter).loadAnnounceList(this);
    }


    @Override
    protected int getLayoutId() {
        // Same base layout as AlarmListActivity, which is why both look up refresh_view and
        // prv_view.
        return R.layout.base_pull_refresh_layout;
    }
}
