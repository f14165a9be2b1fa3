/*
 * Shows one alarm's details. The alarm id comes from the router's alarmId extra, injected in
 * initView, or failing that from the id extra that AlarmListActivity puts in its bundle.
 * initListener then asks AlarmInfoPresenter to load that alarm, passing this activity as the view.
 * The loaded AlarmInfoData arrives in setAlarmInfo, which fills the bound text views and shows the
 * status layout for one status value only. With no id from either source, nothing is requested.
 */
package com.torrelix.message.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.message.R;
import com.torrelix.message.bean.AlarmInfoData;
import com.torrelix.message.presenter.AlarmInfoPresenter;
import com.torrelix.message.view.iview.AlarmInfoView;

@Route(path = "/message/alarmInfo")
public class AlarmInfoActivity extends BaseActionActivity implements AlarmInfoView {

    @BindView(R.id.iv_type_src_equipment_detail)
    ImageView typeSrc;
    @BindView(R.id.tv_alarm_info)
    TextView info;
    @BindView(R.id.rl_alarm_info)
    RelativeLayout statusLayout;
    @BindView(R.id.tv_station_name)
    TextView stationName;
    @BindView(R.id.tv_warring_time)
    TextView alarmTime;
    @BindView(R.id.tv_inverter_name)
    TextView inverterName;
    @BindView(R.id.tv_time)
    TextView time;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alarm_info;
    }

    protected BaseActionPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    public void setAlarmInfo(AlarmInfoData data) {
        // The literal is the receiver, so a null status does not throw. Null and every value other
        // than this literal hide the status layout.
        if ("未恢复".equals(data.getInverterStatus())) {
            statusLayout.setVisibility(View.VISIBLE);
        } else {
            statusLayout.setVisibility(View.GONE);
        }

        info.setText(data.getAlarmContent());
        stationName.setText(data.getStationName());
        alarmTime.setText(data.getAlarmTime());
        inverterName.setText(data.getInverterName());
        // The duration gets an h suffix, so a contHour of 3 displays as 3h.
        time.setText(data.getContHour() + "h");
    }

    protected AlarmInfoPresenter createPresenter() {
        return new AlarmInfoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Assigns alarmId from the intent's alarmId extra; initData looks for the id extra only
        // when this left the field empty.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitle("报警详情");

        // getExtras returns null when the activity starts without extras, and the check below
        // skips the fallback then.
        Bundle extras = getIntent().getExtras();
        // The icon is fixed to the equipment-abnormal image for every alarm, whatever the loaded
        // data holds.
        typeSrc.setImageResource(R.mipmap.icon_equipment_abnormal);

        // Fall back to the id passed by the alarm list when none was injected by the router
        if (StringUtils.isEmpty(alarmId) && extras != null) {
            // The id key is the one AlarmListActivity puts in its bundle when an alarm row is
            // tapped.
            alarmId = extras.getString("id");
        }
    }

    @Override
    protected void initListener() {
        // The presenter exists only once the base initListener has created it.
        super.initListener();
        // Without an id from either source no request is made, and the views keep their layout
        // content.
        if (!StringUtils.isEmpty(alarmId)) {
            ((AlarmInfoPresenter) presenter).loadAlarmInfo(alarmId, this);
        }
    }

    /**
     * Package-private rather than private so the injector in the same package can assign it
     * directly.
     */
    String alarmId;
}
