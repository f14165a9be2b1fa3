/*
 * Holds one analysis series with its time-stamped points and makes both Parcelable, so a series
 * can be passed in an Intent or Bundle. Writing and reading walk the fields in one fixed order:
 * typeName, unit, metric, then the point list. Each point writes its value before its time. A
 * field added to either class must go in the same position in both writeToParcel and the Parcel
 * constructor, or every later field reads back shifted.
 */
package com.torrelix.photovoltaic.homepage.bean.basechart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 一条分析曲线：类型名、单位、指标名及按时间排列的指标值
 */
public class Analysis implements Parcelable {

    private String typeName;
    private String unit;
    private String metric;
    private List<MetricDataEntity> metricData;

    public Analysis(String typeName, String unit, String metric, List<MetricDataEntity> metricData) {
        this.typeName = typeName;
        this.unit = unit;
        this.metric = metric;
        this.metricData = metricData;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A Parcel stores no field names, so a
     * mismatch silently corrupts the later values.
     */
    protected Analysis(Parcel in) {
        typeName = in.readString();
        unit = in.readString();
        metric = in.readString();
        // Rebuilds each point with the nested CREATOR. A list written as null comes back as null,
        // not as an empty list.
        metricData = in.createTypedArrayList(MetricDataEntity.CREATOR);
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUnit() {
        return unit;
    }

    public String getMetric() {
        return metric;
    }

    public List<MetricDataEntity> getMetricData() {
        return metricData;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeString(unit);
        dest.writeString(metric);
        // writeTypedList records no class names, only each element's own fields, which is why
        // reading needs MetricDataEntity.CREATOR.
        dest.writeTypedList(metricData);
    }

    /**
     * Parcel needs this public static field to recreate Analysis objects and arrays of them.
     */
    public static final Creator<Analysis> CREATOR = new Creator<Analysis>() {
        @Override
        public Analysis createFromParcel(Parcel in) {
            return new Analysis(in);
        }

        @Override
        public Analysis[] newArray(int size) {
            return new Analysis[size];
        }
    };

    /**
     * 某一时刻的指标值
     */
    public static class MetricDataEntity implements Parcelable {

        private double value;
        private String time;

        public MetricDataEntity(double value, String time) {
            this.value = value;
            this.time = time;
        }

        /**
         * Mirrors writeToParcel: a double first, then the time string.
         */
        protected MetricDataEntity(Parcel in) {
            value = in.readDouble();
            time = in.readString();
        }

        public double getValue() {
            return value;
        }

        public String getTime() {
            return time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(value);
            dest.writeString(time);
        }

        public static final Creator<MetricDataEntity> CREATOR = new Creator<MetricDataEntity>() {
            @Override
            public MetricDataEntity createFromParcel(Parcel in) {
                return new MetricDataEntity(in);
            }

            @Override
            public MetricDataEntity[] newArray(int size) {
                return new MetricDataEntity[size];
            }
        };
    }
}
