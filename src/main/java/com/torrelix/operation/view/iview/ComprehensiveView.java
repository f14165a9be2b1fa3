package com.torrelix.operation.view.iview;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.operation.bean.ComprehensiveInfo;

/**
 * 综合能源站首页
 */
public interface ComprehensiveView extends BaseActionView {

    /**
     * 有电站数据
     */
    void onDataLoaded(ComprehensiveInfo comprehensiveInfo);

    /**
     * 没有电站
     */
    void onEmptyData();

    /**
     * 网络出错
     */
    void onNoNetwork();
}
