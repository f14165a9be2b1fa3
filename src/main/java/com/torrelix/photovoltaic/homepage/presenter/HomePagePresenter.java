package com.torrelix.photovoltaic.homepage.presenter;

import com.torrelix.base.baseaction.view.BaseView;
import com.torrelix.photovoltaic.api.PhotovoltaicPresenter;
import com.torrelix.photovoltaic.homepage.bean.HomePageInfo;
import com.torrelix.photovoltaic.homepage.view.contract.HomePageView;

import java.util.HashMap;

/**
 * 光伏首页：汇总数据交给 showHomePageInfo，电站交给列表
 */
public class HomePagePresenter extends PhotovoltaicPresenter<HomePageView> {

    public void loadHomePageInfo(final BaseView view) {
        request(api().loadHomePageInfo(new HashMap<String, Object>()), result -> {
            HomePageInfo homePageInfo = result.getData();
            ((HomePageView) view).showHomePageInfo(homePageInfo);
            ((HomePageView) view).onDataLoaded(homePageInfo.getStationInfoList());
        }, ((HomePageView) view)::onDataEmpty);
    }
}
