package com.torrelix.operation.common.entities;

import lombok.Data;

/**
 * 接口返回的公共字段，所有返回实体的父类
 */
@Data
public class BaseResponseInfo {

    /**
     * 返回码，0为成功，1011为登录失效
     */
    private int code;
    private String msg;

    public boolean isSuccess() {
        return code == 0;
    }
}
