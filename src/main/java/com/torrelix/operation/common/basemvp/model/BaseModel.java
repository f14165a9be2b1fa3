package com.torrelix.operation.common.basemvp.model;

/**
 * Model层接口类，MVP各层的接口统一抽象为这种形式。
 */
public interface BaseModel {
}
