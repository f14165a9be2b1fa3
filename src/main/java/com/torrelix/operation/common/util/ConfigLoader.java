/*
 * Singleton that requests station, sort and filter configuration from the server, plus logout.
 * Each request runs on an io thread, delivers on the main thread, and goes through the given
 * activity's bindToLifecycle, which ends the stream at the matching lifecycle event. Successful
 * config responses are posted on the default EventBus under a tag, for whichever subscriber stores
 * them; the logout response is only logged. Failures are left to ResponseSubscriber, which is
 * built with the activity.
 */
package com.torrelix.operation.common.util;

import com.torrelix.common.utils.LogUtil;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.BaseResponseInfo;
import com.torrelix.operation.common.entities.FilterInfo;
import com.torrelix.operation.common.entities.SortInfo;
import com.torrelix.operation.common.entities.StationInfo;
import com.torrelix.operation.common.callback.ResponseSubscriber;
import com.torrelix.operation.common.callback.api.RequestManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class ConfigLoader {

    /**
     * Private so the only instance is SingletonHolder.INSTANCE.
     */
    private ConfigLoader() {}

    public static final ConfigLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void loadStationInfo(final BaseActivity activity) {
        RequestManager.getInstance().queryStations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseSubscriber<StationInfo>(activity) {
                    @Override
                    public void onSuccess(StationInfo stationInfo) {
                        // The tag must match the one on the EventBus subscriber method receiving
                        // StationInfo; a post under any other tag reaches no subscriber.
                        EventBus.getDefault().post(stationInfo, "save_station_info");
                    }

                });
    }

    public void loadSortInfo(final BaseActivity activity) {
        RequestManager.getInstance().querySupplementSorts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseSubscriber<SortInfo>(activity) {
                    @Override
                    public void onSuccess(SortInfo sortInfo) {
                        // Same tag-based delivery as the station result, under its own tag.
                        EventBus.getDefault().post(sortInfo, "save_sort_info");
                    }

                });
    }
    public void loadFilterInfo(final BaseActivity activity) {
        RequestManager.getInstance().querySupplementFilters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseSubscriber<FilterInfo>(activity) {
                    @Override
                    public void onSuccess(FilterInfo filterInfo) {
                        EventBus.getDefault().post(filterInfo, "save_filter_info");
                    }

                });
    }

    /**
     * The holder class loads on the first getInstance call, so INSTANCE is created lazily, and JVM
     * class initialization runs that creation once.
     */
    private static class SingletonHolder {
        private static final ConfigLoader INSTANCE = new ConfigLoader();
    }

    public void logout(BaseActivity activity) {
        RequestManager.getInstance().logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new ResponseSubscriber<BaseResponseInfo>(activity) {
                    @Override
                    public void onSuccess(BaseResponseInfo response) {
                        // Only logs the response; no local state is cleared here.
                        LogUtil.log("ConfigLoader", "--->" + response.toString());
                    }
                });
    }
}
