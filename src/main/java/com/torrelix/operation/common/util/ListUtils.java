package com.torrelix.operation.common.util;

import java.util.List;

/**
 * list集合为空判断
 */
public class ListUtils {


    /**
     * 判断list为空
     * @param list
     * @return 为空返回true
     */
    public static boolean isEmpty(List<?> list){
        return list == null || list.isEmpty();
    }


    /**
     * 判断list不为空
     * @param list
     * @return 不为空，返回true
     */
    public static boolean isNotEmpty(List<?> list){
        // True only for a non-null list with at least one element.
        return list != null && list.size() > 0;
    }

}
