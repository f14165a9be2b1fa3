/*
 * Loads the photovoltaic home page in one request with an empty body. The summary and the station
 * list are split between two view callbacks.
 */
package com.torrelix.photovoltaic.homepage.presenter;

import com.torrelix.photovoltaic.api.PhotovoltaicPresenter;
import com.torrelix.photovoltaic.homepage.bean.HomePageInfo;
import com.torrelix.photovoltaic.homepage.view.contract.HomePageView;

import java.util.HashMap;

/**
 * 光伏首页：汇总数据交给 showHomePageInfo，电站交给列表
 */
public class HomePagePresenter extends PhotovoltaicPresenter<HomePageView> {

    public void loadHomePageInfo(final HomePageView view) {
        request(api().loadHomePageInfo(new HashMap<String, Object>()), result -> {
            HomePageInfo homePageInfo = result.getData();
            view.showHomePageInfo(homePageInfo);
            // The summary is shown first, then the station list goes to the paged list. Both
            // failure handlers show the empty list.
            view.onDataLoaded(homePageInfo.getStationInfoList());
        }, view::onDataEmpty, view::onDataEmpty);
    }
}
