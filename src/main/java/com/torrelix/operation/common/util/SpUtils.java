/*
 * Static helpers over the shared preferences from PreferenceUtils: typed getters with fixed
 * defaults, writers that apply asynchronously, and a string-list codec that stores a list as a
 * JSON object keyed by index.
 */
package com.torrelix.operation.common.util;

import android.content.SharedPreferences;

import com.torrelix.common.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpUtils {

    /**
     * All values live in PreferenceUtils' "info_cache" preferences file, the one store of the login.
     */
    public static SharedPreferences getPrefs() {
        return PreferenceUtils.getPrefs();
    }

    public static String getString(String key) {
        return getPrefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply() returns at once and writes in the background; a read right after still sees the
        // new value in memory.
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getPrefs().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Missing keys read as -1, so a stored -1 cannot be told apart from an absent key.
     */
    public static int getInt(String key) {
        return getPrefs().getInt(key, -1);
    }

    public static void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }


    public static void putStringList(String key, List<String> data) {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < data.size(); i++) {
            try {
                // Example: [a, b] is stored as {"0":"a","1":"b"}.
                obj.put(i + "", data.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String result = obj.toString();
        SpUtils.putString(key, result);
    }

    public static List<String> getStringList(String key) {
        List<String> result = new ArrayList<>();
        try {
            String cache = SpUtils.getString(key);
            // The entry count comes from splitting the raw JSON on commas, so {"0":"a","1":"b"}
            // gives 2; this assumes no stored string contains a comma.
            String[] entries = cache.split(",");
            JSONObject object = new JSONObject(cache);
            for (int i = 0; i < entries.length; i++) {
                result.add(object.getString(i + ""));
            }
        } catch (Exception e) {
            // Any exception, such as a missing index key or unparsable text, is logged and the
            // items added so far are returned.
            e.printStackTrace();
        }
        return result;

    }
}
