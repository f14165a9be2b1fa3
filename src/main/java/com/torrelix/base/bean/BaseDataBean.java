/*
 * Adds a typed payload to ResponseResult, so one response carries status and data.
 */
package com.torrelix.base.bean;

import com.torrelix.common.bean.ResponseResult;

/**
 * 带数据的接口返回：公共字段（code、msg、success）加上 data
 */
public class BaseDataBean<T> extends ResponseResult {

    private T data;

    public T getData() {
        return data;
    }
}
