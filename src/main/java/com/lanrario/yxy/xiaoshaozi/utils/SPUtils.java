/*
 * Wraps one private preferences file named config for reading and writing strings and booleans by
 * key.
 */
package com.lanrario.yxy.xiaoshaozi.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储：登录状态、用户Id等
 */
public class SPUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after it in the same process sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", which is what the tests expect for userId after logout.
        return sp(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static Boolean getBoolean(Context context, String key) {
        // A missing key reads as false, so a fresh install counts as logged out.
        return sp(context).getBoolean(key, false);
    }
}
