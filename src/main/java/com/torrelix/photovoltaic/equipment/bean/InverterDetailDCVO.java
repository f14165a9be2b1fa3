/*
 * DC-side part of InverterDetail: a total DC power string plus per-MPPT and per-PV lists,
 * serialized with the detail when it goes into a Bundle.
 */
package com.torrelix.photovoltaic.equipment.bean;

import java.io.Serializable;
import java.util.List;

//逆变器状态详情

public class InverterDetailDCVO implements Serializable {
    private String totalPowerDC;//直流功率
    /**
     * Both lists are null until set and are returned as the stored instances, not copies.
     */
    private List<InverterDetailMppt> inverterDetailMPPTList;
    private List<InverterDetailPv> inverterDetailPVList;

    public String getTotalPowerDC() {
        return totalPowerDC;
    }

    public void setTotalPowerDC(String totalPowerDC) {
        this.totalPowerDC = totalPowerDC;
    }

    public List<InverterDetailMppt> getInverterDetailMPPTList() {
        return inverterDetailMPPTList;
    }

    public void setInverterDetailMPPTList(List<InverterDetailMppt> inverterDetailMPPTList) {
        this.inverterDetailMPPTList = inverterDetailMPPTList;
    }

    public List<InverterDetailPv> getInverterDetailPVList() {
        return inverterDetailPVList;
    }

    public void setInverterDetailPVList(List<InverterDetailPv> inverterDetailPVList) {
        this.inverterDetailPVList = inverterDetailPVList;
    }
}
