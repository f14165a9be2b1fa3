/*
 * Message-page summary. The outer BaseDataBean wraps a DataBean holding the red-dot flag, plus a
 * count and latest-item object for each of five categories. Each category names its time and text
 * fields differently, so whoever turns this into a row must pick the right getters per category.
 */
package com.torrelix.message.bean;

import com.torrelix.base.bean.BaseDataBean;

/**
 * 消息页汇总：各类消息的未读数和最新一条
 */
public class MessageAllObj extends BaseDataBean<MessageAllObj.DataBean> {

    /**
     * Unset fields keep Java defaults: counts are 0, newDynamic is false, and the latest-item
     * objects are null, so callers should null-check before reading time or content.
     */
    public static class DataBean {
        /*是否有新消息（首页消息红点）*/
        private boolean newDynamic;
        /*综合能源站报警*/
        private int uesAlarmCount;
        /**
         * Pairs with uesAlarmCount, and its time and content give the newest comprehensive-station
         * alarm.
         */
        private UesAlarmBean uesAlarm;
        /*补充数据*/
        private int uesSupplementCount;
        /**
         * Carries time and typeVal rather than content, so typeVal serves as this category's text.
         */
        private UesSupplementBean uesSupplement;
        /*设备维护*/
        private int uesServicingCount;
        /**
         * Uses createTime and riskDescription as its time and text.
         */
        private UesServicingBean uesServicing;
        /*光伏站报警*/
        private int newAlarmMessageCount;
        /**
         * Pairs with newAlarmMessageCount and uses alarmTime and alarmContent.
         */
        private AlarmDataVOBean alarmDataVO;
        /*公告*/
        private int stationAnnounce;
        /**
         * Pairs with stationAnnounce, which, despite lacking a Count suffix, is the announcement
         * count.
         */
        private AnnounceInfoVOBean announceInfoVO;

        public boolean isNewDynamic() {
            return newDynamic;
        }

        public int getUesAlarmCount() {
            return uesAlarmCount;
        }

        public UesAlarmBean getUesAlarm() {
            return uesAlarm;
        }

        public int getUesSupplementCount() {
            return uesSupplementCount;
        }

        public UesSupplementBean getUesSupplement() {
            return uesSupplement;
        }

        public int getUesServicingCount() {
            return uesServicingCount;
        }

        public UesServicingBean getUesServicing() {
            return uesServicing;
        }

        public int getNewAlarmMessageCount() {
            return newAlarmMessageCount;
        }

        public AlarmDataVOBean getAlarmDataVO() {
            return alarmDataVO;
        }

        /**
         * Returns the announcement count, not a flag or an identifier.
         */
        public int getStationAnnounce() {
            return stationAnnounce;
        }

        public AnnounceInfoVOBean getAnnounceInfoVO() {
            return announceInfoVO;
        }
    }

    public static class UesAlarmBean {
        private String time;
        private String content;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }

    public static class UesSupplementBean {
        private String time;
        private String typeVal;

        public String getTime() {
            return time;
        }

        public String getTypeVal() {
            return typeVal;
        }
    }

    public static class UesServicingBean {
        private String createTime;
        private String riskDescription;

        public String getCreateTime() {
            return createTime;
        }

        public String getRiskDescription() {
            return riskDescription;
        }
    }

    public static class AlarmDataVOBean {
        private String alarmTime;
        private String alarmContent;

        public String getAlarmTime() {
            return alarmTime;
        }

        public String getAlarmContent() {
            return alarmContent;
        }
    }

    /**
     * Latest announcement, using announceTime and announceContent as its time and text.
     */
    public static class AnnounceInfoVOBean {
        private String announceTime;
        private String announceContent;

        public String getAnnounceTime() {
            return announceTime;
        }

        public String getAnnounceContent() {
            return announceContent;
        }
    }
}
