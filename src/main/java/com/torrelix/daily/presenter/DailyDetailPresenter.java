/*
 * Requests one generated daily report and routes the reply to a DailyDetailView. The call runs on
 * the io scheduler and delivers its result on the main thread. On success, the whole detail goes
 * to showDetail and then its items go to onDataLoaded; a failed reply or a network error shows a
 * toast and calls onDataEmpty.
 */
package com.torrelix.daily.presenter;

import com.torrelix.base.baseaction.BasePresenter;
import com.torrelix.common.net.ServiceFactory;
import com.torrelix.common.utils.ToastUtils2;
import com.torrelix.daily.api.DailyApi;
import com.torrelix.daily.bean.DailyDetailItem;
import com.torrelix.daily.bean.DailyItem;
import com.torrelix.daily.view.iview.DailyDetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 生成日报
 */
public class DailyDetailPresenter extends BasePresenter<DailyDetailView<DailyDetailItem>> {

    /**
     * time 那天、所选电站（各带日报项 paperInfo）的日报：标题和链接交给 showDetail，各电站的行交给列表
     */
    public void loadDetail(String time, List<DailyItem> dailyItems, final DailyDetailView<DailyDetailItem> view) {
        // Gson serialises this map as a JSON object with time and the station list under
        // dailyPaperVO.
        Map<String, Object> params = new HashMap<>();
        params.put("time", time);
        params.put("dailyPaperVO", dailyItems);
        ServiceFactory.getInstance().create(DailyApi.class).loadDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The reply can arrive after the screen is gone, so attachment is checked
                    // before the passed-in view is touched.
                    if (!isViewAttached()) {
                        return;
                    }
                    if (result.isSuccess()) {
                        view.showDetail(result.getData());
                        // showDetail runs first, so the header is filled before the list rows
                        // arrive.
                        view.onDataLoaded(result.getData().getItems());
                    } else {
                        ToastUtils2.show(result.getMsg());
                        view.onDataEmpty();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        ToastUtils2.show("网络开小差了！");
                        view.onDataEmpty();
                    }
                });
    }
}
