/*
 * Shows the collected-data list screen. initData reads every stored record from CollectRepository
 * in one synchronous call and hands them to a CollectDataAdapter on a vertical RecyclerView. It
 * also registers an empty view that is shown when the list has no items.
 */
package com.torrelix.operation.module.collect.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrelix.operation.R;
import com.torrelix.operation.common.basemvp.view.activity.BaseActivity;
import com.torrelix.operation.common.entities.FileBean;
import com.torrelix.operation.common.globalconfig.CollectRepository;
import com.torrelix.operation.common.util.ResUtils;
import com.torrelix.operation.module.collect.view.adapter.CollectDataAdapter;

import java.util.List;

/**
 * 数据采集列表
 */
public class CollectDataActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private CollectDataAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_data;
    }

    @Override
    protected void initData() {
        super.initData();
        recyclerView = findViewById(R.id.collect_data);

        setTitle("采集列表");
        List<FileBean> list = CollectRepository.getInstance().getAll();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectDataAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.addData(list);
        // Inflating against the RecyclerView without attaching gives the view layout params that
        // can be edited. Their width is set to the full screen width so the empty view spans the
        // screen.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, recyclerView, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = ResUtils.getDisplayMetrics().widthPixels;
        view.setLayoutParams(lp);
        adapter.setEmptyView(view);
    }
}
