/*
 * Shows the AC-side readings of an inverter detail in two vertical lists. The detail comes from
 * the "inverterDetail" serializable argument when the view is set up, and again from each
 * EventAdapterUpdate delivered on the main thread. Both paths do the same two steps in order:
 * setupRecyclerViews creates fresh adapters, then populateData fills them, which needs the
 * adapters and the detail to exist. The top list holds five fixed rows built from yield,
 * generation hours and frequency. The bottom list holds one row per AC phase, then four fixed rows
 * for power, reactive power, power factor and temperature.
 */
package com.torrelix.photovoltaic.equipment.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torrelix.base.baseaction.view.BaseView2;
import com.torrelix.photovoltaic.R;
import com.torrelix.photovoltaic.equipment.bean.EventAdapterUpdate;
import com.torrelix.photovoltaic.equipment.bean.InverterDetail;
import com.torrelix.photovoltaic.equipment.bean.InverterDetailACVO;
import com.torrelix.photovoltaic.equipment.bean.InverterDetailAcp;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel1;
import com.torrelix.photovoltaic.equipment.bean.InverterLevel2;
import com.torrelix.photovoltaic.equipment.view.adapter.EquipmentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class CommunicationFragment extends BaseView2 {
    @Override
    protected int getLayoutId() {
        // This layout must contain both RecyclerView ids bound below.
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
    /**
     * Replaced by each non-null event. populateData reads it, so it must be set before that call.
     */
    private InverterDetail inverterDetail;
    /**
     * Both adapters are recreated on every setup, so populateData always fills the ones currently
     * attached to the views.
     */
    private EquipmentDetailAdapter adapter, otherAdapter;

    @Override
    protected void initView() {
        super.initView();
        // Without arguments nothing is built, and the lists stay empty until an event arrives.
        Bundle bundle = getArguments();
        if (bundle != null) {
            inverterDetail = (InverterDetail) bundle.getSerializable("inverterDetail");
            setupRecyclerViews();
            populateData();
        }
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onEvent(EventAdapterUpdate event) {
        // An event without a detail is ignored, so the rows already shown stay in place.
        if (event.getInverterDetail() != null) {
            inverterDetail = event.getInverterDetail();
            // New adapters created with null data are attached before filling, so rows from the
            // previous detail are not kept in the views.
            setupRecyclerViews();
            populateData();
        }
    }

    private void setupRecyclerViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be
        // attached to two RecyclerViews.
        adapter = new EquipmentDetailAdapter(null,getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        otherAdapter = new EquipmentDetailAdapter(null,getActivity());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mOtherRecyclerView.setLayoutManager(layoutManager1);
        mOtherRecyclerView.setAdapter(otherAdapter);
    }

    /**
     * If the AC object is null, both lists stay empty. The setWhite flags on the fixed rows follow
     * the fixed pattern written below.
     */
    private void populateData() {
        ArrayList list = new ArrayList<>();
        InverterDetailACVO acvo = inverterDetail.getInverterDetailACVO();
        if (acvo != null) {

            /*数据源第一部分*/
            InverterLevel1 dailyYield = new InverterLevel1("日发电量", "(kWh)", acvo.getDailyYield());
            // The fixed rows alternate their shading, starting with white: true, false, true,
            // false, true.
            dailyYield.setWhite(true);
            InverterLevel1 monthYield = new InverterLevel1("月发电量", "(kWh)", acvo.getMonthYield());
            monthYield.setWhite(false);
            InverterLevel1 totalYield = new InverterLevel1("总发电量", "(kWh)", acvo.getTotalYield());
            totalYield.setWhite(true);
            InverterLevel1 dailyGenerateHour = new InverterLevel1("日发电时长", "(h)", acvo.getDailyGenerateHour());
            dailyGenerateHour.setWhite(false);
            InverterLevel1 frequency = new InverterLevel1("频率", "(Hz)", acvo.getFrequency());
            frequency.setWhite(true);
            list.add(dailyYield);
            list.add(monthYield);
            list.add(totalYield);
            list.add(dailyGenerateHour);
            list.add(frequency);
            adapter.addData(list);

            ArrayList list1 = new ArrayList<>();
            /*数据源第二部分*/
            if (acvo.getInverterDetailACPhaseList() != null && acvo.getInverterDetailACPhaseList().size() > 0) {
                List<InverterDetailAcp> phaseList = acvo.getInverterDetailACPhaseList();
                for (int k = 0; k < phaseList.size(); k++) {
                    // The last constructor argument is true only for the first phase row (k == 0).
                    InverterLevel2 inverterDetailAcp = new InverterLevel2(phaseList.get(k).getName(),
                            phaseList.get(k).getUnit(),
                            phaseList.get(k).getV1(),
                            phaseList.get(k).getV2(),
                            phaseList.get(k).getV3(),
                            k == 0);
                    // Even indices are white. With 3 phases the shading is white, plain, white.
                    if (k % 2 == 0) {
                        inverterDetailAcp.setWhite(true);
                    } else {
                        inverterDetailAcp.setWhite(false);
                    }
                    list1.add(inverterDetailAcp);
                }
            }
            InverterLevel1 formalPower = new InverterLevel1("有功功率", "(kW)", acvo.getActivePower());
            // This pattern (false, true, false, true) does not depend on the phase count. With 3
            // phases the whole list reads white, plain, white, plain, white, plain, white.
            formalPower.setWhite(false);
            InverterLevel1 unFormalPower = new InverterLevel1("无功功率", "(kVar)", acvo.getReactivePower());
            unFormalPower.setWhite(true);
            // The power factor row has an empty unit.
            InverterLevel1 factorNumber = new InverterLevel1("功率因数", "", acvo.getPowerFactor());
            factorNumber.setWhite(false);
            InverterLevel1 invertor = new InverterLevel1("逆变器温度", "(℃)", acvo.getInverterTemperature());
            invertor.setWhite(true);
            list1.add(formalPower);
            list1.add(unFormalPower);
            list1.add(factorNumber);
            list1.add(invertor);
            otherAdapter.addData(list1);
        }
    }
}
