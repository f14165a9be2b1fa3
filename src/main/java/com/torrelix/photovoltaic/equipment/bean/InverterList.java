/*
 * One page of inverter results: the Inverter rows for that page and a page count, which reads 0
 * until set because it is a primitive int.
 */
package com.torrelix.photovoltaic.equipment.bean;

import java.util.List;

public class InverterList {

    private int pageCount;
    private List<Inverter> inverterDataList;

    public List<Inverter> getInverterDataList() {
        return inverterDataList;
    }

    public void setInverterDataList(List<Inverter> inverterDataList) {
        this.inverterDataList = inverterDataList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
