package com.torrelix.message.presenter;

import com.torrelix.base.baseaction.BasePresenter;
import com.torrelix.base.baseaction.activity.BaseActionActivity;
import com.torrelix.base.customview.recyclerView.BaseRecyclerViewActivity;
import com.torrelix.base.customview.recyclerView.ListDataView;
import com.torrelix.message.bean.AnnounceListData;

import java.util.HashMap;
import java.util.Map;

/**
 * 公告列表，按列表页当前的页码分页
 */
public class AnnounceListPresenter extends BasePresenter<ListDataView<AnnounceListData>> {

    private final MessageRequest messageRequest = new MessageRequest();

    /**
     * 一页公告交给列表 onDataLoaded；请求失败时 onDataEmpty
     */
    @SuppressWarnings("unchecked")
    public void loadAnnounceList(BaseActionActivity activity) {
        BaseRecyclerViewActivity listActivity = (BaseRecyclerViewActivity) activity;
        final ListDataView<AnnounceListData> view = (ListDataView<AnnounceListData>) activity;
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", listActivity.getPageIndex());
        params.put("pageSize", listActivity.getPageSize());
        messageRequest.request(MessageRequest.api().loadAnnounceList(params), result -> view.onDataLoaded(result.getData()),
                view::onDataEmpty, view::onDataEmpty);
    }

    @Override
    public void detachView() {
        super.detachView();
        messageRequest.clear();
    }
}
