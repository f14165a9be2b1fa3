/*
 * Holds a device monitoring reply as two nested beans, one for inverters and one for a weather
 * station, each reached through its getter on the outer object and null until set. The outer class
 * passes itself as the type argument of BaseDataBean. The nested classes are static, so they can
 * be created and filled without an outer instance and then attached through the setters.
 */
package com.torrelix.photovoltaic.homepage.bean;

import com.torrelix.base.bean.BaseDataBean;

import java.util.List;

public class DeviceMonitorRespObj extends BaseDataBean<DeviceMonitorRespObj> {
    private InverterMonitorVOBean inverterMonitorVO;
    private WeatherStationMonitorVOBean weatherStationMonitorVO;

    public InverterMonitorVOBean getInverterMonitorVO() {
        return inverterMonitorVO;
    }

    public void setInverterMonitorVO(InverterMonitorVOBean inverterMonitorVO) {
        this.inverterMonitorVO = inverterMonitorVO;
    }

    public WeatherStationMonitorVOBean getWeatherStationMonitorVO() {
        return weatherStationMonitorVO;
    }

    public void setWeatherStationMonitorVO(WeatherStationMonitorVOBean weatherStationMonitorVO) {
        this.weatherStationMonitorVO = weatherStationMonitorVO;
    }

    public static class InverterMonitorVOBean {
        /**
         * Plain int, so it reads 0 when never set; nothing here ties it to the per-status counts
         * held in inverterStatus.
         */
        private int totalInverterCount;
        /**
         * The list reference is stored and handed back as given, so changes a caller makes to it
         * show up through this bean too.
         */
        private List<InverterStatusBean> inverterStatus;


        public int getTotalInverterCount() {
            return totalInverterCount;
        }

        public void setTotalInverterCount(int totalInverterCount) {
            this.totalInverterCount = totalInverterCount;
        }

        public List<InverterStatusBean> getInverterStatus() {
            return inverterStatus;
        }

        public void setInverterStatus(List<InverterStatusBean> inverterStatus) {
            this.inverterStatus = inverterStatus;
        }

        public static class InverterStatusBean {
            private String name;
            private int count;
            private int inverterId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getInverterId() {
                return inverterId;
            }

            public void setInverterId(int inverterId) {
                this.inverterId = inverterId;
            }
        }
    }

    public static class WeatherStationMonitorVOBean {
        /**
         * Kept as a String, so any number parsing or unit handling is left to whoever reads it.
         */
        private String instantRadiation;

        public String getInstantRadiation() {
            return instantRadiation;
        }

        public void setInstantRadiation(String instantRadiation) {
            this.instantRadiation = instantRadiation;
        }
    }
}
