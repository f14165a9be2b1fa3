/*
 * Declares the photovoltaic home page view: station rows arrive through the inherited ListDataView
 * of StationInfo, and the page's summary arrives separately through showHomePageInfo.
 */
package com.torrelix.photovoltaic.homepage.view.contract;

import com.torrelix.base.customview.recyclerView.ListDataView;
import com.torrelix.photovoltaic.homepage.bean.HomePageInfo;
import com.torrelix.photovoltaic.homepage.bean.StationInfo;

/**
 * 光伏首页（电站经 ListDataView 交给列表）
 */
public interface HomePageView extends ListDataView<StationInfo> {

    void showHomePageInfo(HomePageInfo homePageInfo);
}
