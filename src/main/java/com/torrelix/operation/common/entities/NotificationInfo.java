/*
 * Describes a notification as an integer type plus a nested IDBean of string identifiers,
 * including maintainId. Both classes implement Serializable, so a whole notification, IDBean
 * included, can go through Java serialization. Lombok's @Data adds equals, hashCode and toString
 * over their fields and keeps the hand-written accessors.
 */
package com.torrelix.operation.common.entities;

import java.io.Serializable;
import java.util.logging.Logger;

import lombok.Data;

@Data
public class NotificationInfo implements Serializable{
    private static final Logger log=Logger.getLogger(NotificationInfo.class.getName());

    /**
     * 类型
     */
    private int type;

    /**
     * May be null. Lombok's equals then treats two null ids as equal, and serialization writes the
     * null.
     */
    private IDBean id;

    /**
     * Static, so it can be built without an enclosing NotificationInfo. It must stay Serializable,
     * or serializing a notification with a non-null id throws NotSerializableException.
     */
    @Data
    public static class IDBean implements Serializable{
        /**
         * 电站 id
         */
        private String stationId;
        /**
         * 子站 id
         */
        private String equipmentId;
        /**
         * 告警 id
         */
        private String alarmId;
        /**
         * 数据 id
         */
        private String dataId;
        /**
         * 告警类型
         */
        private String type;

        private String maintainId;

        public void setAlarmId(String alarmId) {
            this.alarmId = alarmId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        public void setMaintainId(String maintainId) {
            this.maintainId = maintainId;
        }

        public void setStationId(String stationId) {
            this.stationId = stationId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStationId() {
            return stationId;
        }

        public String getEquipmentId() {
            return equipmentId;
        }

        public String getAlarmId() {
            return alarmId;
        }

        public String getDataId() {
            return dataId;
        }

        public String getType() {
            return type;
        }

        public String getMaintainId() {
            return maintainId;
        }
    }

    public void setId(IDBean id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public IDBean getId() {
        return id;
    }
}
