package com.torrelix.operation.common.entities;

import com.torrelix.common.bean.ResponseResult;

/**
 * 接口返回的公共字段（code、msg、success），所有返回实体的父类
 */
public class BaseResponseInfo extends ResponseResult {
}
