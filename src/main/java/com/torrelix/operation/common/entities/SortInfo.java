/*
 * Wraps a list of code and name pairs, held as MetaInfosBean entries, on a bean extending
 * BaseResponseInfo.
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
public class SortInfo extends BaseResponseInfo{
	private static final Logger log=Logger.getLogger(SortInfo.class.getName());

	private List<MetaInfosBean> metaInfos;

	public void setMetaInfos(List<MetaInfosBean> metaInfos) {
		this.metaInfos = metaInfos;
	}

	public List<MetaInfosBean> getMetaInfos() {
		return metaInfos;
	}

	/**
	 * Not static, so each instance keeps a hidden reference to a SortInfo and is built as
	 * sortInfo.new MetaInfosBean().
	 */
	@Data
	@ToString
	public class MetaInfosBean {
		private String metaCode;
		private String metaName;

		public void setMetaCode(String metaCode) {
			this.metaCode = metaCode;
		}

		public void setMetaName(String metaName) {
			this.metaName = metaName;
		}

		public String getMetaCode() {
			return metaCode;
		}

		public String getMetaName() {
			return metaName;
		}
	}
}
