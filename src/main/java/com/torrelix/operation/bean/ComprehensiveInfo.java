/*
 * Plain data holder for a combined summary response, extending ResponseResult and adding one
 * payload field. The payload has summary counts for maintenance and alarm records plus a list of
 * per-station items. Each item pairs a station id and name with three blocks (maintenance, alarm
 * and supplementary data), and each block holds its own total and unread counts and one detail
 * record. All fields are public and there are no methods, so these types only carry values that
 * whatever fills them has set.
 */
package com.torrelix.operation.bean;

import com.torrelix.common.bean.ResponseResult;

import java.util.List;

public class ComprehensiveInfo extends ResponseResult {

    /**
     * Null until assigned, because object fields default to null, so readers should check it
     * before descending.
     */
    public DataBean data;

    public static class DataBean {

        /**
         * The top-level summary keeps maintenance and alarm counters only; supplementary-data
         * counts exist only inside each item's AddDataInfoBean.
         */
        public int totalMaintainCount;
        public int unReadMaintainCount;
        public int totalAlarmCount;
        public int unReadAlarmCount;
        /**
         * Null if never set, and may be empty; each element is one station.
         */
        public List<ItemsBean> items;

        public static class ItemsBean {

            public String stationId;
            public String stationName;
            /**
             * Any of these three blocks can be null independently, so a station with only alarms
             * may lack the other two.
             */
            public MaintainInfoBean maintainInfo;
            public AlarmInfoBean alarmInfo;
            public AddDataInfoBean addDataInfo;

            public static class MaintainInfoBean {

                public int totalCount;
                public int unReadCount;
                /**
                 * A single detail record, not a list, alongside counts that can exceed one.
                 */
                public MaintainInfoVoBean maintainInfoVo;

                public static class MaintainInfoVoBean {
                    public String stationId;
                    public String stationName;
                    public int maintainId;
                    public String riskDescription;
                    public String riskArea;
                    public String maintainAdvise;
                    /**
                     * Typed Object, so any runtime type can land here; readers must check the type
                     * before casting.
                     */
                    public Object isFeedback;
                    public String createUser;
                    public String createTime;
                    public String equipmentId;
                    public String equipmentType;
                    public String equipmentTypeName;
                    public String equipmentName;
                }
            }

            public static class AlarmInfoBean {

                public int totalCount;
                public int unReadCount;
                public AlarmInfoRespVoBean alarmInfoRespVo;

                public static class AlarmInfoRespVoBean {

                    public int alarmId;
                    public String stationId;
                    public String stationName;
                    public String updateTime;
                    public String segment;
                    public String dataStartTime;
                    public String dataEndTime;
                    /**
                     * Numeric codes such as tendency, alarmLevel, alarmType and alarmStatus each
                     * sit beside a separate *Name string; nothing here keeps a code and its name
                     * consistent.
                     */
                    public int tendency;
                    public String tendencyName;
                    public Object duration;
                    public String equipmentId;
                    public String equipmentType;
                    public String equipmentTypeName;
                    public String equipmentName;
                    public int alarmLevel;
                    public String alarmLevelName;
                    public int alarmType;
                    public String alarmTypeName;
                    public int alarmStatus;
                    public String alarmStatusName;
                    public String ruleId;
                    public String metricId;
                    public String abnoPhenId;
                    public String processResult;
                    public String processResultName;
                    public String alarmContent;
                    /**
                     * These Object fields accept values of any type, so callers cannot assume
                     * String or number.
                     */
                    public Object dataAddNO;
                    public Object diagnosticEvaluation;
                    public Object diagnosticOtherEval;
                    public String createTime;
                    /**
                     * An int code with lastUpdateName as its text; an int field left unset reads
                     * as 0, which is indistinguishable from a real 0.
                     */
                    public int lastUpdate;
                    public String lastUpdateName;
                    public int alarmSource;
                    public String alarmSourceName;

                }
            }

            public static class AddDataInfoBean {

                public int totalCount;
                public int unReadCount;
                public DataAddVoBean dataAddVo;

                public static class DataAddVoBean {

                    public int addDataId;
                    public String stationId;
                    public String addDataType;
                    public String stationName;
                    /**
                     * Status and its Val companion are both Strings, unlike the int code plus name
                     * pairs in the alarm record.
                     */
                    public String addDataStatus;
                    public String addDataStatusVal;
                    public String equipmentId;
                    public String equipmentType;
                    public String equipmentTypeName;
                    public String equipmentName;
                    public String addType;
                    public String addTypeVal;
                    public String dataAddValueCompany;
                    public String dataAddEndTime;
                    public String deadLine;
                    public String alarmContent;
                    public String createTime;

                }
            }
        }
    }
}
