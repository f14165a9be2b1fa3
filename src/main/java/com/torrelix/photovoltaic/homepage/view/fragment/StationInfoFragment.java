/*
 * Shows one power station's logo, installed capacity, coordinates and location text, and opens a
 * map screen for that station when its location row is tapped. onCreate reads the station id and
 * name from the fragment arguments. initData then passes this fragment and the id to a
 * StationInfoPresenter, and showStationInfo takes a StationInfo, fills the views and remembers its
 * coordinates. Pull-to-refresh repeats the same request. A tap on the location row sends the id,
 * name and last stored coordinates to StationLocationActivity. onCreate must run before initData,
 * because the request uses stationId.
 */
package com.torrelix.photovoltaic.homepage.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.fragment.BaseActionFragment;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.imgmanager.core.loader.ImageLoader;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.presenter.StationInfoPresenter;
import com.torrelix.photovoltaic.homepage.bean.StationInfo;
import com.torrelix.photovoltaic.homepage.view.contract.StationInfoView;
import com.torrelix.photovoltaic.homepage.view.activity.StationLocationActivity;

public class StationInfoFragment extends BaseActionFragment implements StationInfoView {

    @BindView(R.id.tv_weatherLogoURL)
    ImageView mStationLogoIv;
    @BindView(R.id.tv_installed_capacity)
    TextView mCapacityTv;
    @BindView(R.id.tv_location_long)
    TextView mLongAndLatTv;
    @BindView(R.id.tv_lacation)
    TextView mLacationTv;
    private PullToRefreshLayout refreshLayout;

    private String stationId; //电站id
    private String stationName;
    /**
     * The coordinates stay "0" until showStationInfo copies them from loaded data, so a location
     * tap before that sends "0" for both.
     */
    private String longitude = "0";
    private String latitude = "0";

    /**
     * Creates a new presenter on every call by delegating to createPresenter.
     */
    protected BaseActionPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, stationId and stationName stay null and the load request is made with
        // a null id.
        if (getArguments() != null) {
            Bundle bundle = this.getArguments();
            Integer pagNum = bundle.getInt("pagNum", 0);
            // Missing keys fall back to an empty id and to the name "0".
            stationId = bundle.getString("id", "");
            stationName = bundle.getString("name", "0");
            Log.i("TAG", "onCreate: " + pagNum + "," + stationId + "," + stationName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_station_info;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initData() {
        // The base setup runs first. The station info is then requested with true as the last
        // flag, where pull-to-refresh passes false, and the refresh layout is set up afterwards.
        super.initData();
        ((StationInfoPresenter) presenter).loadStationInfo(this, stationId, true);
        initRefreshLayout();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <E> void showStationInfo(E baseBean) {
        // The cast assumes the value is a StationInfo; any other type throws ClassCastException.
        StationInfo mStationInfo = (StationInfo) baseBean;
        // A non-empty logo URL is loaded with station_map as the placeholder; an empty or missing
        // URL shows station_map itself.
        if (!StringUtils.isEmpty(mStationInfo.getStationLogoUrl())){
            ImageLoader.load(getActivity(), R.mipmap.station_map, mStationInfo.getStationLogoUrl(), mStationLogoIv, 5);
        } else {
            ImageLoader.load(getActivity(), R.mipmap.station_map, R.mipmap.station_map, mStationLogoIv, 5);
        }
        mCapacityTv.setText(mStationInfo.getCapacity());
        mLongAndLatTv.setText("经度 " + mStationInfo.getLongitude() + "  纬度 " + mStationInfo.getLatitude());
        mLacationTv.setText(mStationInfo.getLocation());
        // Stored so that the location tap forwards the coordinates shown on screen.
        longitude = mStationInfo.getLongitude();
        latitude = mStationInfo.getLatitude();
    }

    protected StationInfoPresenter createPresenter() {
        return new StationInfoPresenter();
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // The layout is found through the root view, so this must run after the view exists;
        // pull-up is turned off, leaving only pull-down refresh.
        refreshLayout = (PullToRefreshLayout) getRootView().findViewById(R.id.station_info_refresh_home);
        refreshLayout.setPullUpEnable(false);
        refreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                ((StationInfoPresenter) StationInfoFragment.this.presenter)
                        .loadStationInfo(StationInfoFragment.this, stationId, false);
                // The refresh indicator is stopped right after the reload is requested.
                pullToRefreshLayout.refreshFinish(0); //停止刷新
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }

    @OnClick({R.id.rl_station_location})
    public void OnClick(View view) {

        // Only the location row is registered for clicks, so any other id does nothing.
        if (view.getId() == R.id.rl_station_location) {
            //电站位置
            Bundle mBundle = new Bundle();//数据集合的捆绑,存储基本类型或序列化对象
            mBundle.putString("stationId", stationId);
            mBundle.putString("stationName", stationName);
            mBundle.putString("longitude", longitude);
            mBundle.putString("latitude", latitude);
            IntentUtils.startActivity(getActivity(), StationLocationActivity.class, mBundle);
        }
    }
}
