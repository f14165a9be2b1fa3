/*
 * Base for the photovoltaic presenters. It gives every subclass the PhotovoltaicApi service, while
 * subscribing and result handling come from BaseActionPresenter.request.
 */
package com.torrelix.photovoltaic.api;

import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.view.BaseActionView;
import com.torrelix.common.net.ServiceFactory;

/**
 * 光伏各界面 Presenter 的公共部分：光伏接口
 */
public abstract class PhotovoltaicPresenter<V extends BaseActionView> extends BaseActionPresenter<V> {

    protected PhotovoltaicApi api() {
        // Asks ServiceFactory for a service on every call; nothing is cached in this class.
        return ServiceFactory.getInstance().create(PhotovoltaicApi.class);
    }
}
