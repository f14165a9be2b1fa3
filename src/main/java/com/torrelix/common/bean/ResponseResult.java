/*
 * Holds the common envelope fields of every API reply, filled by Gson from JSON; there are no
 * setters.
 */
package com.torrelix.common.bean;

/**
 * 接口返回的公共字段。每个响应都带 code、msg 和 success，子类再加上各自的数据。
 */
public class ResponseResult {

    private int code;
    private String msg;
    private boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }
}
