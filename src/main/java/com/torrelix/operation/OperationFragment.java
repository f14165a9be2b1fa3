/*
 * Shows the operation tab as two four-column tile grids: an operation section with one collect
 * tile and a photovoltaic section with four tiles. initView first hides sections by role, then
 * builds both item lists, then attaches HomeOperationAdapter instances and click handlers, so the
 * lists are filled before the adapters receive them. Taps open CollectActivity, EquipmentActivity
 * or DailyListActivity through IntentUtils, and the disabled tiles have no handler branch.
 */
package com.torrelix.operation;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torrelix.base.baseaction.view.BaseView2;
import com.torrelix.base.utils.RoleUtils;
import com.torrelix.common.utils.IntentUtils;
import com.torrelix.daily.view.activity.DailyListActivity;
import com.torrelix.operation.bean.OperationItem;
import com.torrelix.operation.module.collect.view.activity.CollectActivity;
import com.torrelix.photovoltaic.equipment.view.activity.EquipmentActivity;

import java.util.ArrayList;
import java.util.List;

public class OperationFragment extends BaseView2 {
    @BindView(R.id.rv_operation)
    RecyclerView rvOperation;
    @BindView(R.id.rv_photovoltaic)
    RecyclerView rvPhotovoltaic;
    @BindView(R.id.tv_operation_title)
    TextView operationTitle;
    @BindView(R.id.tv_photovoltaic_title)
    TextView photovoltaicTitle;
    /**
     * Both lists are built in loadItems for every role, even when the role hides their section.
     */
    private List<OperationItem> operationItems = new ArrayList<>();
    private List<OperationItem> photovoltaicItems = new ArrayList<>();
    private HomeOperationAdapter photovoltaicAdapter;
    private HomeOperationAdapter operationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBarSwitch();//根据角色标题的显示
        loadItems();
        initRecyclerViews();
    }

    private void titleBarSwitch() {
        // Role 1 hides the photovoltaic section, role 2 hides the operation section, role 3 keeps
        // both, and any other role hides all four views.
        switch (RoleUtils.getRoleType()) {
            case 1:
                photovoltaicTitle.setVisibility(View.GONE);
                rvPhotovoltaic.setVisibility(View.GONE);
                break;
            case 2:
                operationTitle.setVisibility(View.GONE);
                rvOperation.setVisibility(View.GONE);
                break;
            case 3:
                break;
            default:
                photovoltaicTitle.setVisibility(View.GONE);
                rvPhotovoltaic.setVisibility(View.GONE);
                operationTitle.setVisibility(View.GONE);
                rvOperation.setVisibility(View.GONE);
                break;
        }

    }


    private void loadItems() {
        OperationItem operationItem = new OperationItem();
        // setId stores a mipmap id that the adapter shows as the tile icon.
        operationItem.setId(R.mipmap.icon_home_collection);
        operationItem.setInfo("采集");
        operationItem.setEnable(true);
        operationItems.add(operationItem);


        String[] titles = new String[]{"设备"
                , "日报", "工单","视频监控"};
        // ids pairs with titles by index; the loop runs to titles.length, so ids needs at least
        // that many entries.
        Integer[] ids = new Integer[]{R.mipmap.icon_home_equiment
                , R.mipmap.icon_home_daily, R.mipmap.icon_home_worklist,R.mipmap.icon_home_monitor};
        for (int i = 0; i < titles.length; i++) {
            OperationItem item = new OperationItem();
            // Only the first two tiles are enabled, matching the two positions the click handler
            // acts on; the adapter colours tiles 2 and 3 light gray.
            if (i == 0 || i == 1) {
                item.setEnable(true);
            } else {
                item.setEnable(false);
            }
            item.setInfo(titles[i]);
            item.setId(ids[i]);
            photovoltaicItems.add(item);
        }
    }

    private void initRecyclerViews() {
        operationAdapter = new HomeOperationAdapter(operationItems);
        photovoltaicAdapter = new HomeOperationAdapter(photovoltaicItems);
        // A span count of 4 puts all four photovoltaic tiles in one row.
        GridLayoutManager operManager = new GridLayoutManager(getContext(), 4);
        rvOperation.setLayoutManager(operManager);
        GridLayoutManager photoManager = new GridLayoutManager(getContext(), 4);
        rvPhotovoltaic.setLayoutManager(photoManager);
        rvOperation.setAdapter(operationAdapter);
        rvPhotovoltaic.setAdapter(photovoltaicAdapter);
        setItemClickListeners();
    }

    private void setItemClickListeners() {
        operationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The operation list holds a single tile, so every tap here opens CollectActivity.
                IntentUtils.startActivity(BaseView2.currentContext(), CollectActivity.class);
            }
        });
        photovoltaicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions 2 and 3 fall through and do nothing.
                if (position == 0) {//设备
                    IntentUtils.startActivity(BaseView2.currentContext(), EquipmentActivity.class);
                } else if (position == 1) {//日报
                    IntentUtils.startActivity(BaseView2.currentContext(), DailyListActivity.class);
                }
            }
        });
    }
}
