/*
 * Reads and writes one private SharedPreferences file through AppContext, so AppContext.init must
 * run before any call. put picks the typed setter from the value's runtime class and saves with
 * apply. The getters return fixed defaults for absent keys, and callers cannot tell those apart
 * from stored values that equal the defaults.
 */
package com.torrelix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息等本地保存的数据。和老版本的 SpUtils 用同一个文件（info_cache），两边读到的是同一份登录信息
 */
public class PreferenceUtils {

    public static final String FILE_NAME = "info_cache";

    public static SharedPreferences getPrefs() {
        return AppContext.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存（String、Boolean、Integer、Long、Float；null 删除这个 key）
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text, for example a Double 1.5 becomes
            // "1.5", and must be read back with getString.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after put already sees the new value.
        editor.apply();
    }

    /**
     * 没有时返回 ""
     */
    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    /**
     * 同 getString
     */
    public static String get(String key) {
        return getString(key);
    }

    /**
     * 没有时返回 -1
     */
    public static int getInt(String key) {
        // Reading a key stored with a different type throws ClassCastException, for example getInt
        // on a String value.
        return getPrefs().getInt(key, -1);
    }

    /**
     * 没有时返回 false
     */
    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }


    /**
     * 退出登录时清空
     */
    public static void clear() {
        // Removes every key in the file, including keys written by any other code that uses the
        // same file.
        getPrefs().edit().clear().apply();
    }
}
