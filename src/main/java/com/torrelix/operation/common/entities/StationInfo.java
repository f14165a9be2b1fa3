/*
 * Wraps a list of station id and name pairs, each a StationInfosBean, on a bean extending
 * BaseResponseInfo. equals and hashCode compare only that list.
 */
package com.torrelix.operation.common.entities;

import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper=false)
@ToString
public class StationInfo extends BaseResponseInfo{
	private static final Logger log=Logger.getLogger(StationInfo.class.getName());

	/**
	 * Stored and returned as the same reference. List equality compares entries in order, using
	 * StationInfosBean's Lombok equals on id and name.
	 */
	private List<StationInfosBean> stationInfos;

	public void setStationInfos(List<StationInfosBean> stationInfos) {
		this.stationInfos = stationInfos;
	}

	public List<StationInfosBean> getStationInfos() {
		return stationInfos;
	}

	@Data
	@ToString
	public static class StationInfosBean {
		private String stationId;
		private String stationName;

		public void setStationId(String stationId) {
			this.stationId = stationId;
		}

		public void setStationName(String stationName) {
			this.stationName = stationName;
		}

		public String getStationId() {
			return stationId;
		}

		public String getStationName() {
			return stationName;
		}
	}
}
