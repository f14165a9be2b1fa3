package com.torrelix.message.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.baseaction.fragment.BaseActionFragment;
import com.torrelix.base.bean.event.EventMsg;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.base.utils.DateUtils;
import com.torrelix.base.utils.RoleUtils;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.common.utils.PreferenceUtils;
import com.torrelix.message.R;
import com.torrelix.message.presenter.MessagePresenter;
import com.torrelix.message.bean.ItemModel;
import com.torrelix.message.bean.MessageAllObj;
import com.torrelix.message.view.iview.MessageView;
import com.torrelix.message.view.activity.AlarmListActivity;
import com.torrelix.message.view.activity.AnnounceListActivity;
import com.torrelix.message.view.customview.badgeview.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Fragment listing one summary row per message category for the user's role; rows come from cached
 * placeholders until the presenter reports data, and pulling down reloads them.
 */
public class MessageFragment extends BaseActionFragment implements PullToRefreshLayout.OnPullListener, MessageView {

    protected Context context;
    /**
     * Left package-private because MessageFragment_ViewBinding assigns these fields directly;
     * making them private breaks the binding.
     */
    @BindView(R.id.refresh_view_ms)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private final String logTag = getClass().getSimpleName();
    private MessageAdapter adapter;
    private Bundle arguments;
    private boolean showOptical;
    private boolean showComprehensive;
    private String openId;
    private String token;

    @Override
    protected BaseActionPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected String getTitle() {
        return "消息";
    }

    @Override
    protected void setLoadingState(boolean state) {
        // The requested state is ignored, so the base loading indicator is always turned off here;
        // progress is shown only by the pull-to-refresh header.
        super.setLoadingState(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * Overridable factory; onResume and onRefresh cast the presenter to MessagePresenter, so an
     * override must still return one.
     */
    protected MessagePresenter newPresenter() {
        return new MessagePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        if (arguments != null) {
        }
        // Read once per view creation; every later load in onResume and onRefresh reuses these
        // cached values.
        openId = PreferenceUtils.getString("open_id");
        token = PreferenceUtils.getString("token");

        Log.i(logTag, "====================mOpenId: " + openId);
        // Only whether a token exists is logged, never its value.
        Log.i(logTag, "====================token：" + (token != null ? "***" : null));

        // Role 1 enables the comprehensive-station categories, 2 the optical ones, 3 both; any
        // other role clears both flags and the list stays empty.
        switch (RoleUtils.getRoleType()) {
            case 1:
                showComprehensive = true;
                break;
            case 2:
                showOptical = true;
                break;
            case 3:
                showComprehensive = true;
                showOptical = true;
                break;
            default:
                showComprehensive = false;
                showOptical = false;
                break;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setBackVisible(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        refreshLayout.setOnPullListener(this);
        // Only pull-down refresh is used; onLoadMore just logs.
        refreshLayout.setPullUpEnable(false);
        adapter = new MessageAdapter(R.layout.message_item);
        // Plays the item animation every time a row appears, not only on first display.
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);

        initEmptyItems();
    }

    /**
     * Shows placeholder items for the user's role until message data arrives.
     */
    private void initEmptyItems() {
        List<ItemModel> itemList = new ArrayList<>();
        switch (RoleUtils.getRoleType()) {

            case 1:
                itemList.add(new ItemModel(R.string.warning_icon_ms, "综合能源站报警", "", "暂时没有报警消息", 0, 1));
                itemList.add(new ItemModel(R.string.data_icon_ms, "补充数据", "", "暂时没有需要补充的数据", 0, 2));
                itemList.add(new ItemModel(R.string.preserve_icon_ms, "设备维护", "", "暂时没有设备维护通知", 0, 3));
                break;
            case 2:
                itemList.add(new ItemModel(R.string.warning_ph_icon_ms, "光伏站报警", "", "暂时没有报警消息", 0, 4));
                itemList.add(new ItemModel(R.string.anno_icon_ms, "公告", "", "暂时没有公告", 0, 5));
                break;
            case 3:
                itemList.add(new ItemModel(R.string.warning_icon_ms, "综合能源站报警", "", "暂时没有报警消息", 0, 1));
                itemList.add(new ItemModel(R.string.data_icon_ms, "补充数据", "", "暂时没有需要补充的数据", 0, 2));
                itemList.add(new ItemModel(R.string.preserve_icon_ms, "设备维护", "", "暂时没有设备维护通知", 0, 3));
                itemList.add(new ItemModel(R.string.warning_ph_icon_ms, "光伏站报警", "", "暂时没有报警消息", 0, 4));
                itemList.add(new ItemModel(R.string.anno_icon_ms, "公告", "", "暂时没有公告", 0, 5));
                break;
        }

        adapter.setNewData(itemList);

    }

    @Override
    public void onMessageError() {
        // Error and failure both end the refresh and post a false flag on "refresh_msg_main", which
        // clears MainActivity's red dot.
        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        EventBus.getDefault().post(new EventMsg(false, "0"), "refresh_msg_main");
    }

    @Override
    public void onMessageFailure() {
        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        EventBus.getDefault().post(new EventMsg(false, "0"), "refresh_msg_main");
    }

    @Override
    public void showMessageData(MessageAllObj item) {
        refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        // A null response or null data only ends the refresh; the rows already shown, placeholders
        // or earlier data, are kept.
        if (item != null && item.getData() != null) {
            MessageAllObj.DataBean data = item.getData();

            // The new-dynamic flag goes out before the rows are rebuilt and is posted even when
            // the role shows no rows.
            EventBus.getDefault().post(new EventMsg(data.isNewDynamic(), "0"), "refresh_msg_main");
            // 综合能源站报警
            String time1 = "";
            String note1 = "暂时没有报警消息";
            int num1 = data.getUesAlarmCount();
            if (data.getUesAlarm() != null) {
                if (data.getUesAlarm().getTime() != null)
                    time1 = DateUtils.formatTime(data.getUesAlarm().getTime());
                if (data.getUesAlarm().getContent() != null)
                    note1 = data.getUesAlarm().getContent();
            }

            // 补充数据
            String time2 = "";
            String note2 = "暂时没有需要补充的数据";
            int num2 = data.getUesSupplementCount();
            if (data.getUesSupplement() != null) {
                if (data.getUesSupplement().getTime() != null)
                    time2 = DateUtils.formatTime(data.getUesSupplement().getTime());
                if (data.getUesSupplement().getTypeVal() != null)
                    note2 = data.getUesSupplement().getTypeVal();
            }

            // 设备维护
            String time3 = "";
            String note3 = "暂时没有设备维护通知";
            int num3 = data.getUesServicingCount();
            if (data.getUesServicing() != null) {
                if (data.getUesServicing().getCreateTime() != null)
                    time3 = DateUtils.formatTime(data.getUesServicing().getCreateTime());
                if (data.getUesServicing().getRiskDescription() != null)
                    note3 = data.getUesServicing().getRiskDescription();
            }

            // 光伏站报警
            String time4 = "";
            String note4 = "暂时没有报警消息";
            int num4 = data.getNewAlarmMessageCount();
            if (data.getAlarmDataVO() != null) {
                if (data.getAlarmDataVO().getAlarmTime() != null)
                    time4 = DateUtils.formatTime(data.getAlarmDataVO().getAlarmTime());
                if (data.getAlarmDataVO().getAlarmContent() != null)
                    note4 = data.getAlarmDataVO().getAlarmContent();
            }

            // 公告
            String time5 = "";
            String note5 = "暂时没有公告";
            int num5 = data.getStationAnnounce();
            if (data.getAnnounceInfoVO() != null) {
                if (data.getAnnounceInfoVO().getAnnounceTime() != null)
                    time5 = DateUtils.formatTime(data.getAnnounceInfoVO().getAnnounceTime());
                if (data.getAnnounceInfoVO().getAnnounceContent() != null)
                    note5 = data.getAnnounceInfoVO().getAnnounceContent();
            }


            List<ItemModel> dataList = new ArrayList<>();

            Log.i(logTag, "setAlarmInfo: 用户角色(1综合站2光伏站3同时拥有光伏站、综合站角色):" + RoleUtils.getRoleType());
            // The order must match onItemClick, which maps list position to destination, and
            // initEmptyItems; a reorder here sends taps to the wrong screen.
            switch (RoleUtils.getRoleType()) {

                case 1:
                    dataList.add(new ItemModel(R.string.warning_icon_ms, "综合能源站报警", time1, note1, num1, 1));
                    dataList.add(new ItemModel(R.string.data_icon_ms, "补充数据", time2, note2, num2, 2));
                    dataList.add(new ItemModel(R.string.preserve_icon_ms, "设备维护", time3, note3, num3, 3));
                    break;
                case 2:
                    dataList.add(new ItemModel(R.string.warning_ph_icon_ms, "光伏站报警", time4, note4, num4, 4));
                    dataList.add(new ItemModel(R.string.anno_icon_ms, "公告", time5, note5, num5, 5));
                    break;
                case 3:
                    dataList.add(new ItemModel(R.string.warning_icon_ms, "综合能源站报警", time1, note1, num1, 1));
                    dataList.add(new ItemModel(R.string.data_icon_ms, "补充数据", time2, note2, num2, 2));
                    dataList.add(new ItemModel(R.string.preserve_icon_ms, "设备维护", time3, note3, num3, 3));
                    dataList.add(new ItemModel(R.string.warning_ph_icon_ms, "光伏站报警", time4, note4, num4, 4));
                    dataList.add(new ItemModel(R.string.anno_icon_ms, "公告", time5, note5, num5, 5));
                    break;
            }

            adapter.setNewData(dataList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(logTag, "onResume: ");
        // Schedules the header to close after 500 ms whatever the response, so the header does not
        // stay open if no callback arrives.
        stopRefreshDelayed();
        ((MessagePresenter) presenter).loadMessages(openId, token, showOptical, showComprehensive, this, false);
    }


    private class MessageAdapter extends BaseQuickAdapter<ItemModel, BaseViewHolder> {

        MessageAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Runs on every bind of a recycled holder, so each visual property set conditionally must
         * also be reset here.
         */
        protected void bindItem(final BaseViewHolder holder, final ItemModel item) {

            holder.setText(R.id.tv_title, item.title)
                    .setText(R.id.tv_time, item.time)
                    .setText(R.id.tv_note, item.note)
                    .setText(R.id.iv_icon, item.icon);

            // 根据 iconColor 设置图标文字颜色
            if (item.iconColor == 1) {
                holder.setTextColor(R.id.iv_icon, Color.parseColor("#FFC100"));
            } else if (item.iconColor == 2) {
                holder.setTextColor(R.id.iv_icon, Color.parseColor("#0780ed"));
            } else if (item.iconColor == 3) {
                holder.setTextColor(R.id.iv_icon, Color.parseColor("#44d428"));
            } else if (item.iconColor == 4) {
                holder.setTextColor(R.id.iv_icon, Color.parseColor("#FFC100"));
            } else if (item.iconColor == 5) {
                holder.setTextColor(R.id.iv_icon, Color.parseColor("#0780ed"));
            }

            BadgeView view = (BadgeView) holder.getView(R.id.iv_badge);
            view.getBadgeFactory().setBadgePaddingDp(5);
            view.getBadgeFactory().setBadgeTextSizeSp(12);
            view.getBadgeFactory().setBadgeBorderWidthDp(1);
            view.getBadgeFactory().setBadgeBorderColorInt(Color.parseColor("#ffffff"));
            view.getBadgeFactory().setDragable(false);
            // Restores visibility first because a recycled holder may have been hidden for a zero
            // count.
            view.setVisibility(View.VISIBLE);
            // Counts 1 to 99 show as-is, anything above shows "99+", e.g. 150 gives "99+"; zero or
            // negative hides the badge with INVISIBLE, which keeps its layout space.
            if (item.dataCount > 0 && item.dataCount <= 99) {
                view.showBadge("" + item.dataCount);
            } else if (item.dataCount > 99) {
                view.showBadge("99+");
            } else {
                view.setVisibility(View.INVISIBLE);
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is read at click time, not bind time, so it stays correct after the
                    // list changes; a holder being removed reports -1, which matches no branch.
                    MessageFragment.this.onItemClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemModel item) {
            bindItem(helper, item);
        }
    }


    /**
     * Positions follow the per-role row order built in showMessageData. For role 3 the optical
     * rows sit at 3 and 4, while role 2 has them at 0 and 1. Positions outside the list do
     * nothing.
     */
    public void onItemClick(int position) {
        switch (RoleUtils.getRoleType()) {

            case 1:
                if (position == 0) {
                    ARouter.getInstance().build("/operation/warninglist").navigation();
                } else if (position == 1) {
                    ARouter.getInstance().build("/operation/supplydata").navigation();
                } else if (position == 2) {
                    ARouter.getInstance().build("/operation/preserve").navigation();
                }
                break;
            case 2:
                if (position == 0) {
                    IntentUtils.startActivity(getActivity(), AlarmListActivity.class);
                } else if (position == 1) {
                    IntentUtils.startActivity(getActivity(), AnnounceListActivity.class);
                }
                break;
            case 3:
                if (position == 0) {
                    ARouter.getInstance().build("/operation/warninglist").navigation();
                } else if (position == 1) {
                    ARouter.getInstance().build("/operation/supplydata").navigation();
                } else if (position == 2) {
                    ARouter.getInstance().build("/operation/preserve").navigation();
                } else if (position == 3) {
                    IntentUtils.startActivity(getActivity(), AlarmListActivity.class);
                } else if (position == 4) {
                    IntentUtils.startActivity(getActivity(), AnnounceListActivity.class);
                }
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Logs the current stored token, but the reload below uses the value cached in
        // onCreateView.
        Log.i(logTag, "onRefresh: token == " + (PreferenceUtils.getString("token") != null ? "***" : null));
        stopRefreshDelayed();
        ((MessagePresenter) presenter).loadMessages(openId, token, showOptical, showComprehensive, this, false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        Log.i(logTag, "onLoadMore: token == " + (PreferenceUtils.getString("token") != null ? "***" : null));
    }

    /**
     * Delay is 500 ms; refreshFinish may run twice with the response callback, so it must tolerate
     * a second call.
     */
    public void stopRefreshDelayed() {
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }, 500);
    }
}
