/*
 * Wraps a station run reply: it extends ResponseResult and adds one data field whose nested
 * DataBean holds instant power, pr, and total and daily yield, with a unit string beside each
 * figure except pr.
 */
package com.torrelix.photovoltaic.homepage.bean;

import com.torrelix.common.bean.ResponseResult;

public class StationRunRespObj extends ResponseResult {
    /**
     * Null until setData is called, so callers must check getData() before reading any DataBean
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built on its own and then passed to setData. All seven
     * fields are strings, leaving number parsing and formatting to the caller.
     */
    public static class DataBean {
        private String instantPower;
        private String instantPowerUnit;
        private String pr;
        private String totalYield;
        private String totalYieldUnit;
        private String dailyYield;
        private String dailyYieldUnit;

        public String getInstantPowerUnit() {
            return instantPowerUnit;
        }

        public void setInstantPowerUnit(String instantPowerUnit) {
            this.instantPowerUnit = instantPowerUnit;
        }

        public String getPr() {
            return pr;
        }

        public void setPr(String pr) {
            this.pr = pr;
        }

        public String getTotalYield() {
            return totalYield;
        }

        public void setTotalYield(String totalYield) {
            this.totalYield = totalYield;
        }

        public String getDailyYield() {
            return dailyYield;
        }

        public void setDailyYield(String dailyYield) {
            this.dailyYield = dailyYield;
        }

        public String getInstantPower() {
            return instantPower;
        }

        public void setInstantPower(String instantPower) {
            this.instantPower = instantPower;
        }

        public String getTotalYieldUnit() {
            return totalYieldUnit;
        }

        public void setTotalYieldUnit(String totalYieldUnit) {
            this.totalYieldUnit = totalYieldUnit;
        }

        public String getDailyYieldUnit() {
            return dailyYieldUnit;
        }

        public void setDailyYieldUnit(String dailyYieldUnit) {
            this.dailyYieldUnit = dailyYieldUnit;
        }
    }
}
