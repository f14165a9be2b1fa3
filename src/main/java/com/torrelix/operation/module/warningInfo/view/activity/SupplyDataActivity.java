/*
 * Shows a paged list of supplementary-data items for one alarm, whose id arrives in the intent
 * extra "alarmId", and opens an entry screen for the tapped item. Every request goes through
 * WarningSupplyPresenter.loadSupplyData, and the SupplyDataView callbacks below are what change
 * the adapter: they replace or append rows, move pageNum, and set empty or no-network views. Page
 * 1 is requested by loadData, on every resume and on pull-down refresh. Later pages come only from
 * the adapter's load-more hook, because the layout's own pull-up is switched off. pageNum is the
 * single piece of paging state: startRefresh resets it, startLoadMore advances it and
 * finishLoadMore steps it back.
 */
package com.torrelix.operation.module.warningInfo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.operation.R;
import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.common.basemvp.presenter.BasePresenter;
import com.torrelix.operation.common.basemvp.view.activity.BaseMvpActivity;
import com.torrelix.operation.common.entities.SupplyDataListInfo;
import com.torrelix.operation.module.supplementarydata.adapter.DataFragmentAdapter;
import com.torrelix.operation.module.supplementarydata.view.activity.DataInputActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataPicActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.DataYesOrNoActivity;
import com.torrelix.operation.module.warningInfo.presenter.WarningSupplyPresenter;
import com.torrelix.operation.module.warningInfo.view.contract.SupplyDataView;

import java.util.Collection;
import java.util.List;

public class SupplyDataActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SupplyDataView {
    /**
     * Pages are 1-based, and finishLoadMore keeps this from dropping below 1.
     */
    private int pageNum = 1;
    /**
     * Fixed at 20 and sent with every request, whether for page 1 or a later page.
     */
    private int pageSize = 20;
    @BindView(R.id.rv_item_show)
    PullRecyclerView itemShowRv;
    @BindView(R.id.srl_refresh_view)
    PullToRefreshLayout refreshViewSrl;
    private DataFragmentAdapter adapter;
    /**
     * Stays 0 when the starting intent carries no "alarmId" extra.
     */
    private int alarmId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply_data;
    }

    @Override
    protected void initParams() {
        super.initParams();
        alarmId = getIntent().getIntExtra("alarmId", 0);
        Log.i("TAG", "initParams: alarmId=" + alarmId);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.frag_data));
        itemShowRv.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
        refreshViewSrl.setOnPullListener(new PullListener());
        // Pull-up loading is left to the adapter's load-more hook bound in initAdapter, so the
        // layout's pull-up is disabled.
        refreshViewSrl.setPullUpEnable(false);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = new DataFragmentAdapter();
        itemShowRv.setAdapter(adapter);
        // Binding to itemShowRv makes the adapter call onLoadMoreRequested when the list is
        // scrolled near its end.
        adapter.setOnLoadMoreListener(this, itemShowRv);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        ((WarningSupplyPresenter) presenter).loadSupplyData(getCurrentActivity(), alarmId, pageSize, pageNum, true);
    }

    /**
     * Reloads page 1 on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((WarningSupplyPresenter) presenter).loadSupplyData(getCurrentActivity(), alarmId, pageSize, 1, true);
    }

    private class PullListener implements PullToRefreshLayout.OnPullListener {
        /**
         * 刷新数据回调
         */
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ((WarningSupplyPresenter) presenter).loadSupplyData(getCurrentActivity(), alarmId, pageSize, 1, true);
            // Reports SUCCEED as soon as the request is issued, before any result is back, so the
            // spinner closes whatever the outcome.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        /**
         * 此处不处理加载数据,不加载更多数据
         */
        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    }

    @Override
    public <E> void showData(List<E> data) {
        // Unchecked cast: callers must pass a list of DataListBean, or the error surfaces later
        // when rows are bound.
        adapter.setNewData((List<SupplyDataListInfo.DataListBean>) data);
    }

    @Override
    public void finishRefresh() {
        // Pull-down is enabled again here, after a refresh completes.
        refreshViewSrl.setPullDownEnable(true);
    }

    @Override
    public void setNoMoreData(boolean gone) {
        // With the adapter library, gone set to true hides the "no more data" footer instead of
        // showing it.
        adapter.loadMoreEnd(gone);
    }

    @Override
    public void finishRefreshWithData() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showLoadMoreFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void showLoadMoreComplete() {
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void startLoadMore() {
        pageNum++;
    }

    @Override
    public void finishLoadMore() {
        // Undoes a page advance when a load fails: 3 becomes 2, while 1 would drop to 0 and is
        // clamped back to 1.
        if (--pageNum < 1) {
            pageNum = 1;
        }
    }

    @Override
    public void startRefresh() {
        pageNum = 1;
    }

    @Override
    public <E> void appendData(List<E> data) {
        adapter.addData((Collection<? extends SupplyDataListInfo.DataListBean>) data);
    }

    @Override
    public void showEmpty() {
        // The rows are cleared first, because the adapter shows its empty view only when it holds
        // no data.
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.common_empty_view);
    }

    @Override
    public void showNoNetworkView() {
        adapter.setNewData(null);
        if (adapter != null) {
            View view = View.inflate(getCurrentActivity(), R.layout.common_no_network_view, null);
            Button btn = ButterKnife.findById(view, R.id.bt_refresh_no_network);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry resets pageNum to 1 before loadData, since loadData requests whatever
                    // pageNum currently holds.
                    startRefresh();
                    loadData();
                }
            });
            adapter.setEmptyView(view);
        }
    }

    /**
     * false asks for the next page to be appended; startLoadMore then moves pageNum to it.
     */
    @Override
    public void onLoadMoreRequested() {
        // 加载更多数据
        ((WarningSupplyPresenter) presenter).loadSupplyData(getCurrentActivity(), alarmId, pageSize, pageNum + 1, false);
    }

    /**
     * createPresenter returns this object, and every cast of presenter in this class relies on it
     * being a WarningSupplyPresenter.
     */
    protected WarningSupplyPresenter newPresenter() {
        return new WarningSupplyPresenter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so the row tapped is the bean whose ids are
        // forwarded.
        SupplyDataListInfo.DataListBean bean = (SupplyDataListInfo.DataListBean) adapter.getData().get(position);
        String type = bean.getType();
        String stationId = bean.getStationId();
        String dataId = bean.getDataId();

        Bundle bundle = new Bundle();
        bundle.putString("stationId", stationId);
        bundle.putString("dataId", dataId);

        // Only "2901" opens data input and "2902" opens pictures; any other type, null included,
        // opens the yes/no screen.
        if ("2901".equals(type)) {
            //填写数据
            startActivityWithBundle(DataInputActivity.class, bundle, false);
        } else if ("2902".equals(type)) {
            //补充图片
            startActivityWithBundle(DataPicActivity.class, bundle, false);
        } else {
            //是否选择
            startActivityWithBundle(DataYesOrNoActivity.class, bundle, false);
        }
    }
}
