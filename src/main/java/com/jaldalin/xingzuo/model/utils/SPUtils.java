/*
 * Static shortcuts for reading and writing boolean, string and int values in a named private
 * SharedPreferences file, reached through the application context from UIUtils. Each getter
 * without a default calls the overload with a fixed default (false, null or -1). Each put writes
 * one key and commits synchronously before returning.
 */
package com.jaldalin.xingzuo.model.utils;

import android.content.Context;

public class SPUtils {
    public static boolean getBoolean(String spfileName, String key) {
        return getBoolean(spfileName, key, false);
    }

    public static boolean getBoolean(String spfileName, String key, boolean defValue) {
        return UIUtils.getContext().getSharedPreferences(spfileName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(String spfileName, String key, boolean value) {
        UIUtils.getContext().getSharedPreferences(spfileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    public static String getString(String spfileName, String key) {
        return getString(spfileName, key, null);
    }

    /**
     * Private, so callers outside this class can only read strings with the null default.
     */
    private static String getString(String spfileName, String key, String defValue) {
        return UIUtils.getContext().getSharedPreferences(spfileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(String spfileName, String key, String value) {
        UIUtils.getContext().getSharedPreferences(spfileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static int getInt(String spfileName, String key) {
            // A stored -1 cannot be told apart from a missing key, because -1 is also the default
            // returned here.
            return getInt(spfileName, key, -1);
    }

        public static int getInt(String spfileName, String key, int defValue) {
            return UIUtils.getContext().getSharedPreferences(spfileName, Context.MODE_PRIVATE).getInt(key, defValue);
        }

        public static void putInt(String sPFileName, String key, int value) {
            UIUtils.getContext().getSharedPreferences(sPFileName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();

        }


}
