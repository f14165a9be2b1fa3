/*
 * Shows the DC-side readings of an inverter detail in two vertical lists. The detail arrives the
 * same way as for the AC view: from the "inverterDetail" argument, or from a main-thread
 * EventAdapterUpdate, and setupRecyclerViews then populateData run in that order. The top list has
 * one row per MPPT entry followed by a total DC power row. The bottom list starts with a
 * string-current header row, followed by PV entries packed two per row.
 */
package com.torrelix.photovoltaic.equipment.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torrelix.base.baseaction.view.BaseView2;
import com.torrelix.common.utils.StringUtils;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.EventAdapterUpdate;
import com.torrelix.photovoltaic.equipment.bean.InverterDetail;
import com.torrelix.photovoltaic.equipment.bean.InverterDetailDCVO;
import com.torrelix.photovoltaic.equipment.bean.InverterDetailMppt;
import com.torrelix.photovoltaic.equipment.bean.InverterDetailPv;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel1;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel3;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel4;
import com.torrelix.photovoltaic.equipment.view.adapter.EquipmentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DirectFragment extends BaseView2 {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @BindView(R.id.rv_equipment_fragment)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_other_fragment)
    RecyclerView mOtherRecyclerView;
    private InverterDetail inverterDetail;
    /**
     * These are public, so other classes can reach them, but each setup replaces them with new
     * instances.
     */
    public EquipmentDetailAdapter adapter, otherAdapter;

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        // Without arguments nothing is shown until an event carries a detail.
        if (bundle != null) {
            inverterDetail = (InverterDetail) bundle.getSerializable("inverterDetail");
            setupRecyclerViews();
            populateData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(EventAdapterUpdate event) {
        // Events without a detail are ignored, so the current rows are kept.
        if (event.getInverterDetail() != null) {
            inverterDetail = event.getInverterDetail();
            // Fresh adapters are attached before filling, so rows from the previous detail are not
            // kept in the views.
            setupRecyclerViews();
            populateData();
        }
    }

    private void setupRecyclerViews() {
        adapter = new EquipmentDetailAdapter(null,getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        otherAdapter = new EquipmentDetailAdapter(null,getActivity());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mOtherRecyclerView.setLayoutManager(layoutManager1);
        mOtherRecyclerView.setAdapter(otherAdapter);
    }

    private void populateData() {
        ArrayList list = new ArrayList<>();
        InverterDetailDCVO dcvo = inverterDetail.getInverterDetailDCVO();
        if (dcvo != null) {
            /*数据源的第一部分*/
            if (dcvo.getInverterDetailMPPTList() != null && dcvo.getInverterDetailMPPTList().size() > 0) {
                // This is the same list as the one checked above, reached again through
                // inverterDetail.
                List<InverterDetailMppt> mpptList = inverterDetail.getInverterDetailDCVO().getInverterDetailMPPTList();
                for (int k = 0; k < mpptList.size(); k++) {
                    // The unit is wrapped in parentheses only when StringUtils.isEmpty reports it
                    // non-empty: "V" becomes "(V)", and an empty unit stays "". Only the first row
                    // gets true as the last argument.
                    InverterLevel3 levelOne = new InverterLevel3(mpptList.get(k).getName(), StringUtils.isEmpty(mpptList.get(k).getUnit()) ? "" : "(" + mpptList.get(k).getUnit() + ")", mpptList.get(k).getV1(), mpptList.get(k).getV2(), mpptList.get(k).getV3(), mpptList.get(k).getV4(), mpptList.get(k).getV5(), k == 0);
                    // Rows with an even index are white, so MPPT rows alternate starting with
                    // white.
                    if (k % 2 == 0) {
                        levelOne.setWhite(true);
                    } else {
                        levelOne.setWhite(false);
                    }
                    list.add(levelOne);
                }
            }
            // The total DC power row is appended and shaded white whether or not any MPPT rows
            // exist.
            InverterLevel1 powerDc = new InverterLevel1("总直流功率", "(kW)", dcvo.getTotalPowerDC());
            powerDc.setWhite(true);
            list.add(powerDc);
            adapter.addData(list);

            /*数据源第二部分*/
            ArrayList list1 = new ArrayList<>();
            // A header row with an empty value and true as the extra argument always comes first
            // in the second list.
            InverterLevel1 currentTitle = new InverterLevel1("组串电流", "(A)", "", true);
            currentTitle.setWhite(true);
            list1.add(currentTitle);
            if (dcvo.getInverterDetailPVList() != null && dcvo.getInverterDetailPVList().size() > 0) {
                List<InverterDetailPv> pvList = dcvo.getInverterDetailPVList();
                // PV entries are taken in pairs. With 5 entries, k runs 0, 2, 4 and gives rows
                // (0,1), (2,3), and (4, empty), because k + 1 == size fills the right half with
                // "".
                for (int k = 0; k < pvList.size(); k += 2) {
                    InverterLevel4 levelTwo = new InverterLevel4(pvList.get(k).getName(), pvList.get(k).getValue(), (k + 1 == pvList.size()) ? "" : pvList.get(k + 1).getName(), (k + 1 == pvList.size()) ? "" : pvList.get(k + 1).getValue());
                    // Since k steps by 2, k % 4 alternates per row: k=0 white, k=2 plain, k=4
                    // white.
                    if (k % 4 == 0) {
                        levelTwo.setWhite(true);
                    } else {
                        levelTwo.setWhite(false);
                    }
                    list1.add(levelTwo);
                }
            }
            otherAdapter.addData(list1);
        }
    }
}
