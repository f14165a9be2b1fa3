/*
 * Receives one alarm's detail for display.
 */
package com.torrelix.message.view.iview;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.message.bean.AlarmInfoData;

/**
 * 报警详情
 */
public interface AlarmInfoView extends BaseActionView {

    void setAlarmInfo(AlarmInfoData data);
}
