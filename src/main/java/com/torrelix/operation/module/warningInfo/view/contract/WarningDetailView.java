/*
 * Callbacks for an alarm's detail screen: stop the loading indicator, then show the detail
 * response, its history records and the total page count.
 */
package com.torrelix.operation.module.warningInfo.view.contract;

import com.torrelix.operation.common.basemvp.view.contract.BaseView;
import com.torrelix.operation.common.entities.warninginfo.WarningDetailResObj;

import java.util.List;

/**
 * 类描述：告警详细信息 View回调接口
 */
public interface WarningDetailView extends BaseView {

    void hideLoading();

    /**
     * 显示告警详细信息
     */
    void showDetail(WarningDetailResObj resObj);

    /**
     * 展示历史记录
     */
    void showHistoryRecords(List<WarningDetailResObj.AlarmHisRecordsBean> alarmHisRecords);

    /**
     * 总页数
     */
    void showTotalPages(int totalPages);

}
