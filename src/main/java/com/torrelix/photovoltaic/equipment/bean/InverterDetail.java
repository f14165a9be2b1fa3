/*
 * Serializable snapshot of one inverter's state that EquipmentDetailActivity puts whole into each
 * tab fragment's arguments Bundle and posts on the event bus. It carries the neighbouring
 * equipment ids that drive previous/next navigation, a status type compared against TYPE_NORMAL, a
 * status text, and AC and DC sub-objects. Because the whole graph is serialized, every nested
 * object and list element has to be Serializable too.
 */
package com.torrelix.photovoltaic.equipment.bean;

import java.io.Serializable;
import java.util.Date;

//逆变器状态详情

public class InverterDetail implements Serializable {
    /**
     * Matched with equals against the status type; any other value, for example "2", makes the
     * detail screen show its abnormal banner and icon.
     */
    public static final String TYPE_NORMAL = "1";

    private String equName;
    /**
     * When this fails StringUtils.isNotEmpty, the detail screen hides its previous arrow and
     * ignores a rightward swipe; nextEquId works the same way for the next arrow and a leftward
     * swipe.
     */
    private String lastEquId;//上一个设备id
    private String nextEquId;//下一个id
    private Date faultTime;//故障时间
    private String inverterStatusType;//状态类型(1:正常运行)
    private String inverterStatus;//逆变器当前状态描述
    private InverterDetailACVO inverterDetailACVO;
    private InverterDetailDCVO inverterDetailDCVO;


    public String getEquName() {
        return equName;
    }

    public void setEquName(String equName) {
        this.equName = equName;
    }

    public String getLastEquId() {
        return lastEquId;
    }

    public void setLastEquId(String lastEquId) {
        this.lastEquId = lastEquId;
    }

    public String getNextEquId() {
        return nextEquId;
    }

    public void setNextEquId(String nextEquId) {
        this.nextEquId = nextEquId;
    }

    public Date getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(Date faultTime) {
        this.faultTime = faultTime;
    }

    public String getInverterStatusType() {
        return inverterStatusType;
    }

    public void setInverterStatusType(String inverterStatusType) {
        this.inverterStatusType = inverterStatusType;
    }

    public String getInverterStatus() {
        return inverterStatus;
    }

    public void setInverterStatus(String inverterStatus) {
        this.inverterStatus = inverterStatus;
    }

    public InverterDetailACVO getInverterDetailACVO() {
        return inverterDetailACVO;
    }

    public void setInverterDetailACVO(InverterDetailACVO inverterDetailACVO) {
        this.inverterDetailACVO = inverterDetailACVO;
    }

    public InverterDetailDCVO getInverterDetailDCVO() {
        return inverterDetailDCVO;
    }

    public void setInverterDetailDCVO(InverterDetailDCVO inverterDetailDCVO) {
        this.inverterDetailDCVO = inverterDetailDCVO;
    }

}
