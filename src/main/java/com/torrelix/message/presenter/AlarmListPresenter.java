package com.torrelix.message.presenter;

import com.torrelix.base.baseaction.BasePresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.base.customview.recyclerView.BaseRecyclerViewActivity;
import com.torrelix.base.customview.recyclerView.ListDataView;
import com.torrelix.message.bean.AlarmListData;

import java.util.HashMap;
import java.util.Map;

/**
 * 光伏站报警列表，按列表页当前的页码分页
 */
public class AlarmListPresenter extends BasePresenter<ListDataView<AlarmListData>> {

    private final MessageRequest messageRequest = new MessageRequest();

    /**
     * 一页报警交给列表 onDataLoaded；请求失败时 onDataEmpty
     */
    @SuppressWarnings("unchecked")
    public void loadAlarmList(BaseActionActivity activity) {
        BaseRecyclerViewActivity listActivity = (BaseRecyclerViewActivity) activity;
        final ListDataView<AlarmListData> view = (ListDataView<AlarmListData>) activity;
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listActivity.getPageIndex());
        params.put("pageSize", listActivity.getPageSize());
        messageRequest.request(MessageRequest.api().loadAlarmList(params), result -> view.onDataLoaded(result.getData()),
                view::onDataEmpty, view::onDataEmpty);
    }

    @Override
    public void detachView() {
        super.detachView();
        messageRequest.clear();
    }
}
