/*
 * Process-wide mutable lists shared through static fields; any code can read, add or clear them,
 * and nothing here synchronizes access.
 */
package com.torrelix.operation.common.util;

import com.torrelix.operation.common.entities.preserve.PreserveFilterResponseInfo;

import java.util.ArrayList;
import java.util.List;

public class FilterCache {
    public static List<String> cachedStrings = new ArrayList<>();
    public static List<PreserveFilterResponseInfo.FilterInfosBean.ValusBean> cachedFilterValues = new ArrayList<>();
}
