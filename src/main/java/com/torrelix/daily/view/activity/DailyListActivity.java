/*
 * Lists the daily report entries per station and lets the user pick a report date, edit each
 * entry's paper types and select entries to build a report. loadData asks DailyListPresenter for
 * the list, and onDataLoaded keeps it. The right icon toggles an edit mode in which item taps
 * change the selection and a bottom bar shows the count and a commit button. Outside edit mode, a
 * tap opens DailyTypeActivity for that entry, and onActivityResult writes the returned codes back
 * into it. Commit passes the picked date and the selected entries to DailyDetailActivity, whose
 * back icon posts an EventFinish that also closes this screen.
 */
package com.torrelix.daily.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.base.baseaction.BaseActionPresenter;
import com.torrelix.base.customview.pullToRefresh.PullRecyclerView;
import com.torrelix.base.customview.pullToRefresh.PullToRefreshLayout;
import com.torrelix.base.customview.recyclerView.BaseRecyclerViewActivity;
import com.torrelix.common.utils.DateUtil;
import com.torrelix.common.util.DensityUtil;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.daily.R;
import com.torrelix.daily.presenter.DailyListPresenter;
import com.torrelix.daily.bean.DailyItem;
import com.torrelix.daily.bean.EventFinish;
import com.torrelix.daily.view.adapter.DailyListAdapter;
import com.torrelix.ui.view.IconFont;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DailyListActivity extends BaseRecyclerViewActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    /**
     * True while selection mode is on. It is flipped at the end of onRightClick and checked on
     * every item tap.
     */
    private boolean editing = false;
    /**
     * Mirrors the select-all icon. The bottom bar toggles it, and it is recomputed from
     * isAllSelected after each tap.
     */
    private boolean allSelected = false;
    /**
     * Report date joined as year-month-day; it is sent to DailyDetailActivity as "mTime".
     */
    private String date;
    private TextView commitTv;

    private IconFont selectIcon;
    private TextView selectAllTv;
    private TextView selectNumTv;
    private DatePicker datePicker;
    private TextView dateTv;

    private PullRecyclerView pullRecyclerView;
    private PullToRefreshLayout refreshLayout;

    private DailyListAdapter dailyListAdapter;
    private LinearLayout bottomLayout;

    /**
     * The list last delivered to onDataLoaded; selectAll, isAllSelected and onActivityResult all
     * work on it.
     */
    private ArrayList<DailyItem> dailyItems = new ArrayList<>();
    /**
     * Items picked in edit mode, in the order onItemChildClick gives them; this is what commit
     * sends.
     */
    private ArrayList<DailyItem> selectedItems = new ArrayList<>();

    /**
     * Kept in step with selectedItems by hand. It drives the count label and whether the commit
     * button is enabled.
     */
    private int selectedCount = 0;
    /**
     * Adapter position of the entry opened in DailyTypeActivity, read back in onActivityResult.
     */
    private int clickedPosition = 0;

    /**
     * Gives the same presenter that createPresenter builds.
     */
    protected BaseActionPresenter initPresenter() {
        return createPresenter();
    }

    /**
     * This overrides the base createPresenter with a narrower return type. loadData casts
     * presenter to DailyListPresenter, so this must keep returning one.
     */
    protected DailyListPresenter createPresenter() {
        return new DailyListPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.base_pull_refresh_layout;
    }

    @Override
    protected void initListener() {
        super.initListener();
        setTitle("日报");
        initBottomBar();
        initListView();
        initDatePicker();
        setRightIcon(R.string.icon_selected_daily);
        // Order matters. initListView creates dateTv (through initHeader), which initDatePicker
        // writes to, and creates pullRecyclerView, which is used here.
        setActionCallback(pullRecyclerView.getOnTitleShowListener());
        rightNextIcon.setVisibility(View.VISIBLE);
        rightNextIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // datePicker is built in initDatePicker, which has already run by the time this
                // listener can fire.
                datePicker.show();
            }
        });
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(EventFinish event) {
        if (event.isFinish()) finish();
    }

    public void initDatePicker() {
        // Replaces the formatted date that initHeader put in the header with the plain
        // year-month-day string that commit also sends.
        date = DateUtil.getYear() + "-" + DateUtil.getMonth() + "-" + DateUtil.getDay();
        dateTv.setText(date);
        datePicker = new DatePicker(this);
        datePicker.setCanceledOnTouchOutside(true);
        datePicker.setUseWeight(true);
        datePicker.setCycleDisable(false);
        datePicker.setTopPadding(ConvertUtils.toPx(this, 10.0F));
        // The DateUtil getters are parsed as ints, so they must return plain numbers. The wheels
        // cover 2017-1-1 up to today and open on today.
        datePicker.setRangeEnd(Integer.parseInt(DateUtil.getYear()), Integer.parseInt(DateUtil.getMonth()), Integer.parseInt(DateUtil.getDay()));
        datePicker.setRangeStart(2017, 1, 1);
        datePicker.setSelectedItem(Integer.parseInt(DateUtil.getYear()), Integer.parseInt(DateUtil.getMonth()), Integer.parseInt(DateUtil.getDay()));
        datePicker.setTitleText(DateUtil.getYear() + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
        datePicker.setResetWhileWheel(false);
        // Confirming a date updates both the field sent on commit and the header text; for
        // example, year "2018", month "3" and day "7" give "2018-3-7".
        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                date = year + "-" + month + "-" + day;
                dateTv.setText(date);
            }
        });
        // While a wheel turns, the title combines that wheel's new value with the current values
        // of the other two, so it previews the date before it is picked.
        datePicker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                datePicker.setTitleText(year + "-" + datePicker.getSelectedMonth() + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + month + "-" + datePicker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                datePicker.setTitleText(datePicker.getSelectedYear() + "-" + datePicker.getSelectedMonth() + "-" + day);
            }
        });
    }

    @Override
    protected void loadData() {
        ((DailyListPresenter) presenter).loadDailyList(this);
    }

    @Override
    protected void onRightClick() {
        // Entering edit mode first clears every item through selectAll(false), so each session
        // starts from a count of zero. Leaving keeps the item flags, and the next entry clears
        // them.
        if (!editing) {
            allSelected = false;
            selectAll(allSelected);
            setRightText(true, "取消");
            rightIconLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            dailyListAdapter.setEditMode(true);
        } else {
            setRightText(false, "取消");
            rightIconLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            dailyListAdapter.setEditMode(false);
        }
        editing = !editing;
        // Redraws every row so the selection marks appear or disappear with the mode.
        dailyListAdapter.notifyDataSetChanged();
    }

    private void initListView() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        setLightStatusBar(false);
        refreshLayout.setPullDownEnable(false);
        pullRecyclerView = (PullRecyclerView) findViewById(R.id.prv_view);
        dailyListAdapter = new DailyListAdapter(this);
        initRefreshLayout(refreshLayout, dailyListAdapter, pullRecyclerView, this);
        // Plain item taps are routed to onItemChildClick, which handles both the edit-mode toggle
        // and opening the type screen.
        dailyListAdapter.setOnItemClickListener(this::onItemChildClick);
        // Must come after the adapter is created, because initHeader adds its header to
        // dailyListAdapter. It also creates dateTv, which initDatePicker writes to later.
        initHeader();
    }

    private void initHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_daily_list_header, null);
        dateTv = (TextView) headerView.findViewById(R.id.tv_daily_date);
        dateTv.setText(DateUtil.getFormattedDate());
        dailyListAdapter.addHeaderView(headerView);
    }

    @Override
    public void onDataLoaded(List data) {
        // The cast assumes the presenter delivers an ArrayList of DailyItem. The list is kept so
        // that selection and result handling index the same entries.
        this.dailyItems = (ArrayList<DailyItem>) data;
        super.onDataLoaded(data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter; a null item at that position is ignored.
        DailyItem dailyItem = (DailyItem) adapter.getItem(position);
        if (dailyItem != null) {
            if (editing) {
                dailyItem.setSelected(!dailyItem.isSelected());
                dailyListAdapter.notifyDataSetChanged();
                if (dailyItem.isSelected()) {
                    // Inserts at the tapped position when selectedItems already holds more entries
                    // than that index, and otherwise appends. For example, with three selected,
                    // tapping position 1 inserts at index 1; with one selected, tapping position 2
                    // appends.
                    if (selectedItems.size() > position) {
                        selectedItems.add(position, dailyItem);
                    } else {
                        selectedItems.add(dailyItem);
                    }
                    selectedCount++;
                } else {
                    // Removal finds the item by equality, so it works whatever index the item was
                    // stored at.
                    selectedItems.remove(dailyItem);
                    selectedCount--;
                }
                updateCommitButton();
                selectNumTv.setText("已选：" + selectedCount);
                // The select-all icon follows the whole loaded list and turns on only when every
                // item is flagged.
                if (isAllSelected()) {
                    allSelected = true;
                    selectIcon.setText(R.string.icon_selected);
                    selectIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    allSelected = false;
                    selectIcon.setText(R.string.icon_unselected);
                    selectIcon.setTextColor(getResources().getColor(R.color.gray_CCCCCC));
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("stationName", dailyItem.getStationName());
                // The cast requires getPaperCode to return an ArrayList.
                bundle.putStringArrayList("paperCode", (ArrayList<String>) dailyItem.getPaperCode());
                clickedPosition = position;
                // onActivityResult checks for request code 101. DailyTypeActivity answers with a
                // "codeList" extra when back is pressed.
                IntentUtils.startActivityForResult(this, DailyTypeActivity.class, bundle, 101);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode. The returned
        // list replaces the codes of the entry at clickedPosition.
        if (requestCode == 101 && data != null) {
            dailyItems.get(clickedPosition).setPaperCode(data.getStringArrayListExtra("codeList"));
            dailyListAdapter.notifyDataSetChanged();
        }
    }

    private boolean isAllSelected() {
        // An empty list never counts as all selected, so the icon stays off when nothing is
        // loaded.
        if (dailyItems.size() != 0) {
            for (DailyItem item : dailyItems) {
                if (!item.isSelected()) return false;
            }
        } else return false;
        return true;
    }

    /**
     * Sets the flag on every loaded item and rebuilds selectedItems and selectedCount to match, so
     * select-all and manual taps leave the same kind of state.
     */
    private void selectAll(boolean select) {
        for (DailyItem item : dailyItems) {
            item.setSelected(select);
        }
        if (select) {
            selectedCount = dailyItems.size();
            selectIcon.setText(R.string.icon_selected);
            selectIcon.setTextColor(getResources().getColor(R.color.colorPrimary));
            selectedItems.clear();
            selectedItems.addAll(dailyItems);
        } else {
            selectedCount = 0;
            selectIcon.setText(R.string.icon_unselected);
            selectIcon.setTextColor(getResources().getColor(R.color.gray_CCCCCC));
            selectedItems.clear();
        }
        updateCommitButton();
        dailyListAdapter.notifyDataSetChanged();
        selectNumTv.setText("已选：" + selectedCount);
    }

    private void initBottomBar() {
        // The bar is inflated once and stays hidden until onRightClick enters edit mode.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.daily_list_bottom, null);
        bottomLayout = (LinearLayout) bottomView.findViewById(R.id.ll_bottom_view);
        bottomLayout.setVisibility(View.GONE);
        selectIcon = ((IconFont) bottomView.findViewById(R.id.if_select_num));
        selectAllTv = ((TextView) bottomView.findViewById(R.id.tv_select_all));
        selectNumTv = ((TextView) bottomView.findViewById(R.id.tv_select_num));
        commitTv = ((TextView) bottomView.findViewById(R.id.tv_commit_report));
        // The bar is 60dp high with 27dp side margins. ALIGN_PARENT_BOTTOM is a RelativeLayout
        // rule that pins it to the bottom of titleBarLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 60.0F));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(DensityUtil.dp2px(this, 27.0F), 0, DensityUtil.dp2px(this, 27.0F), 0);
        titleBarLayout.addView(bottomView, params);
        selectIcon.setOnClickListener(this);
        selectAllTv.setOnClickListener(this);
        commitTv.setOnClickListener(this);
    }

    private void updateCommitButton() {
        // With nothing selected, the commit button is greyed out and disabled, so an empty
        // selection cannot be sent.
        if (selectedCount == 0) {
            commitTv.setBackgroundResource(R.drawable.shape_666666_btn);
            commitTv.setEnabled(false);
        } else {
            commitTv.setBackgroundResource(R.drawable.shape_login_btn_on);
            commitTv.setEnabled(true);
        }
    }

    private void updatePaperInfo() {
        // Copies the paper codes of every loaded item, not only the selected ones, into that
        // item's paper info.
        for (int i = 0; i < dailyItems.size(); i++) {
            dailyItems.get(i).setPaperInfo(dailyItems.get(i).getPaperCode());
        }
    }

    @Override
    public void onClick(View v) {
        // The icon and the label both toggle select-all.
        if (v.getId() == R.id.tv_select_all || v.getId() == R.id.if_select_num) {
            allSelected = !allSelected;
            selectAll(allSelected);
        } else if (v.getId() == R.id.tv_commit_report) {
            Bundle bundle = new Bundle();
            bundle.putString("mTime", date);
            // Runs before the list goes into the bundle, so the selected items carry their current
            // codes. The bundle keys match the ones DailyDetailActivity reads.
            updatePaperInfo();
            bundle.putSerializable("dailyPaperVO", selectedItems);
            IntentUtils.startActivity(this, DailyDetailActivity.class, bundle);
        }
    }
}
