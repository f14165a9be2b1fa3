/*
 * One row of CollectRepository's file_info table; field names match the column names, and Lombok's
 * @Data supplies the snake_case getters and setters the repository calls.
 */
package com.torrelix.operation.common.entities;

import lombok.Data;

/**
 * 本地保存的振动采集记录
 */
@Data
public class FileBean {

    /**
     * Row id assigned by SQLite when the record is inserted.
     */
    private long id;
    private String name_collect;
    private String time_duration;
    private String time_create;
    private String file_path;
    private String unique_key;
    /**
     * "1"为已上传
     */
    private String uploaded;
    private String other;
}
