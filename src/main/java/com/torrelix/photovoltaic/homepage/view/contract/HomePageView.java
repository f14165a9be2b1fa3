package com.torrelix.photovoltaic.homepage.view.contract;

import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.photovoltaic.homepage.bean.HomePageInfo;

/**
 * 光伏首页
 */
public interface HomePageView extends BaseActionView {

    void showHomePageInfo(HomePageInfo homePageInfo);
}
