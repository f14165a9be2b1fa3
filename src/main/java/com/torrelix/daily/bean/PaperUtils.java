/*
 * Maps a fixed key to its display label. getValue clears the shared static map, refills the same
 * six entries from the TYPE_ constants, then looks up the key, returning null for any other key.
 */
package com.torrelix.daily.bean;

import java.util.HashMap;
import java.util.Map;

public class PaperUtils {
    
    /**
     * Public, but any entries added outside getValue are wiped on its next call.
     */
    public static Map<String, String> map = new HashMap<>();
    
    public static String TYPE_DAILY = "dailyYileld";  //当日发电
    public static String TYPE_MONTH = "monthYield";//当月发电
    public static String TYPE_YEAR = "yearYield"; //当年发电量
    public static String TYPE_TOTAL = "totalPower"; //累计发电量
    public static String TYPE_USE_HOUR = "useHour"; //可利用小时数
    
    public static String TYPE_EQU = "equFault"; //设备故障
    
    
    public static String getValue(String key) {
        map.clear();
        
        map.put(TYPE_DAILY, "当日发电量");
        map.put(TYPE_MONTH, "当月发电量");
        map.put(TYPE_YEAR, "当年发电量");
        map.put(TYPE_TOTAL, "累计发电量");
        map.put(TYPE_USE_HOUR, "可利用小时数");
        map.put(TYPE_EQU, "设备故障");
        
        
        return map.get(key);
    }
    
    
}
