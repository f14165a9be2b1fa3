/*
 * Extends the list callbacks with showDetail, which DailyDetailPresenter calls before it hands
 * over the rows.
 */
package com.torrelix.daily.view.iview;

import com.torrelix.base.customview.recyclerView.ListDataView;
import com.torrelix.daily.bean.DailyDetail;

/**
 * 日报详情界面：标题和链接交给 showDetail，各电站的日报行交给列表
 */
public interface DailyDetailView<T> extends ListDataView<T> {

    void showDetail(DailyDetail detail);
}
