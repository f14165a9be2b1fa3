/*
 * Binds each StationInfo row of the home station list into the item_home layout: health badge,
 * name, power, PR, daily yield, status strip, month and day comparisons, and logo.
 * BaseQuickAdapter calls convert for every visible row, and convert hands the row to
 * bindStationInfo. Clicks on the row root and on the status strip are registered here but
 * delivered to the adapter's OnItemChildClickListener. Every view is rewritten on each bind
 * because rows are recycled.
 */
package com.torrelix.photovoltaic.homepage.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.common.utils.AppContext;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.imgmanager.core.loader.ImageLoader;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.homepage.bean.StationInfo;

public class HomePageAdapter extends BaseQuickAdapter {

    /**
     * Context used for resolving health colors and for the image loader; the comparison colors
     * below resolve through AppContext instead.
     */
    private Context mContext;

    public HomePageAdapter(Context context) {
        super(R.layout.item_home);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be StationInfo; any other type fails here with a ClassCastException.
        bindStationInfo(helper, (StationInfo) item);
    }

    /**
     * 绑定电站信息
     */
    protected void bindStationInfo(BaseViewHolder helper, StationInfo stationInfo) {

        // Health ids 1 to 4 each set a badge background and a text color. Any other id takes the
        // default branch, which sets only the normal background and leaves the text color as it
        // was.
        switch (stationInfo.getHealthTypeId()) {
            case 1://正常
                helper.setBackgroundRes(R.id.iv_health_type, R.drawable.health_type_normal_bg);
                helper.setTextColor(R.id.iv_health_type, ContextCompat.getColor(mContext, R.color.green_44D428));
                break;
            case 2://良
                helper.setBackgroundRes(R.id.iv_health_type, R.drawable.health_type_good_bg);
                helper.setTextColor(R.id.iv_health_type, ContextCompat.getColor(mContext, R.color.colorPrimary));
                break;
            case 3://亚健康
                helper.setBackgroundRes(R.id.iv_health_type, R.drawable.health_type_sub_bg);
                helper.setTextColor(R.id.iv_health_type, ContextCompat.getColor(mContext, R.color.color_00AFC3));
                break;
            case 4://有待改进
                helper.setBackgroundRes(R.id.iv_health_type, R.drawable.health_type_improve_bg);
                helper.setTextColor(R.id.iv_health_type, ContextCompat.getColor(mContext, R.color.yellow_FF9200));
                break;
            default: //正常
                helper.setBackgroundRes(R.id.iv_health_type, R.drawable.health_type_normal_bg);
                break;
        }
        // The badge text comes from the data for every id, so the text never depends on which
        // branch ran.
        helper.setText(R.id.iv_health_type, stationInfo.getHealthContent());

        helper.setText(R.id.tv_station_name, stationInfo.getStationName());

        helper.setText(R.id.tv_station_power, "当前功率 " + stationInfo.getInstantPower() + stationInfo.getInstantPowerUnit());
        helper.setText(R.id.tv_pr_power, "当日PR " + stationInfo.getPr() + "%");
        helper.setText(R.id.tv_pr_power_long, "当日PR " + stationInfo.getPr() + "%");
        // 功率与PR文字过长时改用单独一行显示PR
        if (stationInfo.getInstantPower().length() + stationInfo.getPr().length() > 10) {
            // BaseViewHolder.setGone takes a visible flag: true shows the view and false sets it
            // GONE.
            helper.setGone(R.id.tv_pr_power_long, true);
            helper.setGone(R.id.tv_pr_power, false);
        } else {
            helper.setGone(R.id.tv_pr_power_long, false);
            helper.setGone(R.id.tv_pr_power, true);
        }
        helper.setText(R.id.tv_station_daily, "当日发电量 " + stationInfo.getDailyYield() + stationInfo.getDailyYieldUnit());

        // Only generation status 2 or 3 shows the status strip; 1 and any unknown value hide it.
        switch (stationInfo.getStatusIdGeneration()) {
            case 1:
                helper.setGone(R.id.ll_status, false);
                break;
            case 2:
                helper.setGone(R.id.ll_status, true);
                break;
            case 3:
                helper.setGone(R.id.ll_status, true);
                break;
            default:
                helper.setGone(R.id.ll_status, false);
                break;
        }

        helper.setText(R.id.ll_status_content, stationInfo.getStatusContent_Generation());
        int monthColor = 0;
        int ringColor = 0;
        // A leading "-" (a drop) colors the value green, empty colors it gray, and anything else
        // colors it red. For example, "-3.2" is green and "4.1" is red.
        if (stationInfo.getMonthCompare() != null && stationInfo.getMonthCompare().startsWith("-")) {
            //绿
            monthColor = AppContext.getContext().getResources().getColor(R.color.green_00D900);
        } else if (StringUtils.isEmpty(stationInfo.getMonthCompare())) {
            //灰
            monthColor = AppContext.getContext().getResources().getColor(R.color.gray_999999);
        } else {
            //红
            monthColor = AppContext.getContext().getResources().getColor(R.color.red_F4253E);
        }

        if (stationInfo.getDayCompare() != null && stationInfo.getDayCompare().startsWith("-")) {
            //绿
            ringColor = AppContext.getContext().getResources().getColor(R.color.green_00D900);
        } else if (StringUtils.isEmpty(stationInfo.getDayCompare())) {
            //灰
            ringColor = AppContext.getContext().getResources().getColor(R.color.gray_999999);
        } else {
            //红
            ringColor = AppContext.getContext().getResources().getColor(R.color.red_F4253E);
        }
        // Empty comparisons display "- -"; otherwise "%" is appended, so "-3.2" shows as "-3.2%".
        helper.setText(R.id.tv_with_than_item, StringUtils.isEmpty(stationInfo.getMonthCompare()) ? "- -" : stationInfo.getMonthCompare() + "%");
        helper.setText(R.id.tv_ring_than_item, StringUtils.isEmpty(stationInfo.getDayCompare()) ? "- -" : stationInfo.getDayCompare() + "%");
        helper.setTextColor(R.id.tv_with_than_item, monthColor);
        helper.setTextColor(R.id.tv_ring_than_item, ringColor);

        // These ids are reported to the fragment's onItemChildClick, which tells the status strip
        // apart from the rest of the row.
        helper.addOnClickListener(R.id.rl_homepage_item);
        helper.addOnClickListener(R.id.ll_status);
        // Without a logo URL the default image is set explicitly, so a recycled row does not keep
        // another station's logo; with a URL the same image serves as the placeholder.
        if (!StringUtils.isEmpty(stationInfo.getStationLogoUrl())) {
            ImageLoader.loadImage(mContext, R.mipmap.station_map, stationInfo.getStationLogoUrl(), (ImageView) helper.getView(R.id.iv_homepage_item));
        } else {
            helper.setImageResource(R.id.iv_homepage_item, R.mipmap.station_map);
        }

    }


}
