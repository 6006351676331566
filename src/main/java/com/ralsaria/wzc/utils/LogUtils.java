package com.ralsaria.wzc.utils;

import android.util.Log;

/**
 * App log under the "Ywx" tag.
 */
public class LogUtils {
    private static final String TAG = "Ywx";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
