package com.torrelix.base.bean;

import java.util.ArrayList;

/**
 * 基础列表实例Entity类
 */

public class BaseListResponseInfo<T> extends BaseDataBean<ArrayList<T>> {
}
