/*
 * Holds a list of data entries with unread and total counts, on top of BaseResponseInfo; Lombok's
 * @Data generates accessors, equals, hashCode and toString.
 */
package com.torrelix.operation.common.entities;

import java.io.Serializable;
import java.util.List;
import java.util.logging.Logger;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class SupplyDataListInfo extends BaseResponseInfo {

    private static final Logger log = Logger.getLogger(SupplyDataListInfo.class.getName());

    private List<DataListBean> dataList;
    private int unreadNum;
    private int totalNum;

    @NoArgsConstructor
    @Data
    public static class DataListBean implements Serializable {
        private String dataId;
        private String stationName;
        private String stationId;
        private String deviceType;
        private String alarmContent;
        private String unit;
        private String typeVal;

        private String type;

        private String time;

        private String endTime;

        /**
         * Lombok names this field's accessors isRead() and setRead(), so the setter drops the is
         * prefix.
         */
        private boolean isRead;

        private String state;

        private String deviceTypeName;
    }

}
