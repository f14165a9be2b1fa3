/*
 * Holds a parsed push-message payload: the top-level type chooses a destination page, and the
 * nested IdBean carries whichever identifiers that page needs. Fields a message does not include
 * stay null, or 0 for type. Both classes have getters only and no setters.
 */
package com.torrelix.base.bean;

/**
 * 友盟推送消息里 extra.ext 的内容：type 决定打开哪个页面，id 里是各页面需要的 id
 */
public class NotificationInfo {

    private int type;
    private IdBean id;

    public int getType() {
        return type;
    }

    public IdBean getId() {
        return id;
    }

    /**
     * Has its own string type, separate from the outer int type.
     */
    public static class IdBean {
        private String type;
        private String stationId;
        private String dataId;
        private String equipmentId;
        private String alarmId;
        private String maintainId;
        private String announcementId;

        public String getType() {
            return type;
        }

        public String getStationId() {
            return stationId;
        }

        public String getDataId() {
            return dataId;
        }

        public String getEquipmentId() {
            return equipmentId;
        }

        public String getAlarmId() {
            return alarmId;
        }

        public String getMaintainId() {
            return maintainId;
        }

        public String getAnnouncementId() {
            return announcementId;
        }
    }
}
