/*
 * Home screen listing stations in a pull-to-refresh RecyclerView, under a header that shows unread
 * and total alarm and maintenance counts. initView sets up the list, attaches the header to a
 * ComprehensiveQueryAdapter, asks the ComprehensivePresenter for data and wires listeners. Results
 * arrive through the ComprehensiveView callbacks onDataLoaded, onEmptyData and onNoNetwork. A tap
 * on a row's section opens the matching list activity with that station's id and name. The header
 * tiles open the alarm or maintenance list with no station. The empty view can place a phone call
 * after the CALL_PHONE runtime permission check.
 */
package com.torrelix.operation.view.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.fragment.BaseActionFragment;
import com.torrelix.base.baseaction.view.BaseView2;
import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.operation.R;
import com.torrelix.operation.presenter.ComprehensivePresenter;
import com.torrelix.operation.bean.ComprehensiveInfo;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.operation.module.preserve.view.activity.PreserveListActivity;
import com.torrelix.operation.module.supplementarydata.view.activity.SupplyDataListActivity;
import com.torrelix.operation.module.warningInfo.view.activity.WarningListActivity;
import com.torrelix.operation.view.iview.ComprehensiveView;
import com.torrelix.operation.view.adapter.ComprehensiveQueryAdapter;

public class ComprehensiveHomePageFragment extends BaseActionFragment
        implements BaseQuickAdapter.OnItemChildClickListener, ComprehensiveView {

    /**
     * ComprehensiveHomePageFragment_ViewBinding assigns this field and mRecyclerView directly,
     * which is why neither is private.
     */
    @BindView(R.id.prl_refresh_layout)
    PullToRefreshLayout prlRefreshLayout;

    @BindView(R.id.rv_comprehensive_recyclerView)
    PullRecyclerView mRecyclerView;

    private TextView readWarningText;
    private TextView allWarningText;
    private TextView readPreserveText;
    private TextView allPreserveText;

    /**
     * onEmptyData and onNoNetwork point these at tiles inside the replacement view. After either
     * call they no longer refer to the header's tiles.
     */
    RelativeLayout readWarningLayout;
    RelativeLayout readPreserveLayout;

    private ComprehensiveQueryAdapter adapter;

    /**
     * Every presenter call in this class casts the inherited presenter field to
     * ComprehensivePresenter, so the presenter supplied here must be of that type.
     */
    protected BaseActionPresenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comprehensive;
    }

    @Override
    protected void initView() {
        super.initView();

        setTitleBarVisible(false);
        setBackVisible(false);
        // The list, its header and its listeners are all set up from here, so the
        // ButterKnife-bound views must already be assigned.
        setupRecyclerView();
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    private void setupRecyclerView() {
        // Only pull-down refresh is enabled, which matches the empty onLoadMore.
        prlRefreshLayout.setPullUpEnable(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));

        setupHeaderAndAdapter();
    }

    private void setupHeaderAndAdapter() {
        adapter = new ComprehensiveQueryAdapter();
        // The header is inflated against the RecyclerView's parent with attachToRoot set to false,
        // so its layout params resolve without adding it there. The adapter then places it above
        // the rows.
        View stationHeader = LayoutInflater.from(getHostActivity()).inflate(R.layout.view_station_header,
                (ViewGroup) mRecyclerView.getParent(), false);
        readWarningText = stationHeader.findViewById(R.id.tv_read_warning);
        allWarningText = stationHeader.findViewById(R.id.tv_all_warning);
        readPreserveText = stationHeader.findViewById(R.id.tv_read_preserve);
        allPreserveText = stationHeader.findViewById(R.id.tv_all_preserve);
        readWarningLayout = stationHeader.findViewById(R.id.rl_read_warning);
        readPreserveLayout = stationHeader.findViewById(R.id.rl_read_preserve);
        adapter.addHeaderView(stationHeader);
        mRecyclerView.setAdapter(adapter);
        // The first request passes true, while a pull refresh passes false. Listeners are bound
        // after the request is issued.
        loadData();
        bindListeners();
    }

    private void loadData() {
        ((ComprehensivePresenter)presenter).requestData(this, true);
    }

    /**
     * 绑定所有监听器
     */
    private void bindListeners() {
        prlRefreshLayout.setOnPullListener(refreshListener);
        adapter.setOnItemChildClickListener(this);
        readWarningLayout.setOnClickListener(navClickListener);
        readPreserveLayout.setOnClickListener(navClickListener);
    }

    /**
     * RecyclerView刷新监听器
     */
    private PullToRefreshLayout.OnPullListener refreshListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            ((ComprehensivePresenter)presenter).requestData(ComprehensiveHomePageFragment.this, false);
            // The refresh indicator is finished right after the request is issued, not when
            // onDataLoaded arrives.
            prlRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };

    /**
     * 创建Presenter
     *
     * @return {@link ComprehensivePresenter}
     */
    protected ComprehensivePresenter createPresenter() {
        return new ComprehensivePresenter();
    }

    /**
     * 首页列表item点击
     *
     * @param adapter The adapter provided to the view.
     * @param view    The view within the itemView that was clicked (this will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // position is the data position with the header already excluded, so it indexes getData()
        // directly.
        ComprehensiveInfo.DataBean.ItemsBean item =
                (ComprehensiveInfo.DataBean.ItemsBean) adapter.getData().get(position);
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_warning:
                intent = new Intent(getHostContext(), WarningListActivity.class);
                bundle = new Bundle();
                // String concatenation turns a null stationName into the text "null" rather than a
                // null extra.
                bundle.putString("stationId", "" + item.stationId);
                bundle.putString("stationName", "" + item.stationName);
                intent.putExtra("bundle", bundle);
                // The host activity's simple class name is sent as the flag, and
                // WarningListActivity only logs it.
                intent.putExtra("flag", getActivity().getClass().getSimpleName());
                startActivity(intent);
                break;

            case R.id.ll_data:
                intent = new Intent(getHostContext(), SupplyDataListActivity.class);
                bundle = new Bundle();
                bundle.putString("stationId", "" + item.stationId);
                bundle.putString("stationName", "" + item.stationName);
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", getActivity().getClass().getSimpleName());
                startActivity(intent);
                break;

            case R.id.ll_preserve:

                intent = new Intent(getHostContext(), PreserveListActivity.class);
                bundle = new Bundle();
                bundle.putString("stationId", "" + item.stationId);
                bundle.putString("stationName", "" + item.stationName);
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", getActivity().getClass().getSimpleName());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 告警导航栏监听器
     */
    private View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_read_warning:
                    // No station bundle is passed, so WarningListActivity falls back to an empty
                    // stationId and stationName.
                    BaseView2.startActivity(WarningListActivity.class);
                    break;
                case R.id.rl_read_preserve:
                    BaseView2.startActivity(PreserveListActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 综合首页 加载数据成功
     *
     * @param comprehensiveInfo 综合首页数据
     */
    @Override
    public void onDataLoaded(ComprehensiveInfo comprehensiveInfo) {
        // Header counts are shown raw, without the 999+ cap the rows use; for example, 1500 shows
        // as "1500". data must be non-null here.
        readWarningText.setText(comprehensiveInfo.data.unReadAlarmCount + "");
        allWarningText.setText(comprehensiveInfo.data.totalAlarmCount + "");
        readPreserveText.setText(comprehensiveInfo.data.unReadMaintainCount + "");
        allPreserveText.setText(comprehensiveInfo.data.totalMaintainCount + "");
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(comprehensiveInfo.data.items);
    }

    /**
     * 没有数据
     */
    @Override
    public void onEmptyData() {
        // Clearing the data lets the adapter show the empty view. The two nav fields are then
        // re-pointed at tiles in that view and given the same click listener.
        adapter.setNewData(null);
        View noDataView = View.inflate(getActivity(), R.layout.view_station_empty, null);
        readWarningLayout = noDataView.findViewById(R.id.rl_read_warning);
        readPreserveLayout = noDataView.findViewById(R.id.rl_read_preserve);
        adapter.setEmptyView(noDataView);
        // The call button in the empty layout starts the permission check in callPhone.
        noDataView.findViewById(R.id.ll_call_photo).setOnClickListener(v -> {
                    callPhone();
                }
        );
        readWarningLayout.setOnClickListener(navClickListener);
        readPreserveLayout.setOnClickListener(navClickListener);

    }

    /**
     * 无网络
     */
    @Override
    public void onNoNetwork() {
        adapter.setNewData(null);
        View noNetwork = View.inflate(getActivity(), R.layout.view_station_no_network, null);
        readWarningLayout = noNetwork.findViewById(R.id.rl_read_warning);
        readPreserveLayout = noNetwork.findViewById(R.id.rl_read_preserve);
        adapter.setEmptyView(noNetwork);
        // Retry issues the same request as the first load (true) and, like pull refresh, finishes
        // the indicator immediately.
        noNetwork.findViewById(R.id.tv_refresh).setOnClickListener(view -> {
            ((ComprehensivePresenter)presenter).requestData(ComprehensiveHomePageFragment.this, true);
            prlRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        });

        readWarningLayout.setOnClickListener(navClickListener);
        readPreserveLayout.setOnClickListener(navClickListener);

    }

    private void callPhone() {
        // Below Android M, permissions are granted at install time, so the phone is dialled
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 检查权限
            if (ContextCompat.checkSelfPermission(
                    getHostActivity(), android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 检查是否需要展示“允许拨打电话权限”的说辞
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        getHostActivity(), android.Manifest.permission.CALL_PHONE)) {
                    // 展示为什么需要用户授予此权限的讲解文本
                    ToastUtils2.show("请打开拨打电话权限！");
                    // When a rationale should be shown, the user gets a toast and is sent to this
                    // app's settings page instead of being asked again.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getHostActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    // 未曾授权过此权限
                    // 由本 Fragment 申请，结果才回到下面的 onRequestPermissionsResult
                    requestPermissions(new String[]{android.Manifest.permission.CALL_PHONE}, 0);
                }
            } else {
                // The permission is already held, so the call goes ahead.
                dialPhone();
            }
        } else {
            dialPhone();
        }
    }

    private void dialPhone() {
        Intent intentPhone = new Intent();
        intentPhone.setAction(Intent.ACTION_CALL);
        // ACTION_CALL places the call to this fixed number without a dialer confirmation, which is
        // why the CALL_PHONE permission is checked first.
        intentPhone.setData(Uri.parse("tel:" + "400-000-0000"));
        startActivity(intentPhone);
    }

    /**
     * 请求拨打电话权限结果
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[]grantResults) {
        // Request code 0 matches the requestPermissions call in callPhone. Any other code is
        // passed on to super.
        switch (requestCode) {
            case 0: // 拨打电话
                // grantResults数组与请求的权限数组相对应
                // 如果用户授予此权限，请求结果就是PERMISSION_GRANTED
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限申请成功，组件拨打电话动作
                    dialPhone();
                } else {
                    // 权限被用户拒绝了
                    ToastUtils2.show("暂未授权打电话功能，请您在设置中授权！");
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
