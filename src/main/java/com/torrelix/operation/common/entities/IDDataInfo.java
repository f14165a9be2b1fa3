/*
 * Holds one record of station, device and alarm details as ten plain strings on a bean extending
 * BaseResponseInfo. Each value is stored and returned exactly as given, so null or empty strings
 * pass through with no parsing or checks.
 */
package com.torrelix.operation.common.entities;

import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper=false)
public class IDDataInfo extends BaseResponseInfo{
	private static final Logger log=Logger.getLogger(IDDataInfo.class.getName());

	private String stationName;
	private String stationId;
	private String deviceType;
	private String alarmContent;
	private String unit;
	private String typeVal;
	private String type;
	/**
	 * time and endTime stay raw strings with no format check, so any ordering or comparison of
	 * them is up to the caller.
	 */
	private String time;
	private String endTime;
	private String state;

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getAlarmContent() {
		return alarmContent;
	}

	public void setAlarmContent(String alarmContent) {
		this.alarmContent = alarmContent;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getTypeVal() {
		return typeVal;
	}

	public void setTypeVal(String typeVal) {
		this.typeVal = typeVal;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
