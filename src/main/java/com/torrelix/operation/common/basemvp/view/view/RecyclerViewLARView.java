package com.torrelix.operation.common.basemvp.view.view;

import java.util.List;

/**
 * T is the list item type. The presenter calls these methods after the model returns a result.
 */
public interface RecyclerViewLARView<T> extends BaseView {
    /**
     * @detail I解
     * 1、Model层返回成功的数据
     * <p>
     * Presenter层调用，Model层成功返回数据的时候将数据放到View层，刷新recyclerView的适配器，实现下拉刷新
     *
     * @param datas
     * @return:void
     */
    void setDate(List<T> datas);


    /**
     * @detail I解
     * //方法二 页数变化时，设置当前页数，这个方法是为了更新页数展示正确，防止加载页面数据混乱
     * <p>
     * Presenter层调用，在Model层返回结果后setDate()方法前完成，调用之后可以使RecyclerView增加一页，实现上拉加载功能成功的展示
     *
     * @param currentPage
     * @return:void
     */
    void setPageCount(int currentPage);

    /**
     * 服务器或网络错误时调用的方法
     */
    void onError();

    /**
     * Called when there is no network; msg is the text to show.
     */
    void setNoNetwork(String msg);


}
