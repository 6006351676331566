/*
 * Reads and writes strings, booleans, ints and floats in one private SharedPreferences file named
 * ywx_sp. On first use, any method opens the file into the shared static sp with whichever Context
 * it receives. Later calls reuse that instance and ignore their own context. Getters return
 * defValue when the key is absent.
 */
package com.ralsaria.wzc.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    public static final String SP_NAME = "ywx_sp";
    private static SharedPreferences sp;
    /**
     * Its value is the string versionCode; the field is public and not final, so any code can
     * reassign it.
     */
    public static String versionCode = "versionCode";//版本号

    public static void saveString(Context context, String key, String value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // commit writes to disk synchronously on the calling thread, and its success result is
        // ignored.
        sp.edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        // Reading a key that was stored under another type throws ClassCastException; this holds
        // for every getter here.
        return sp.getString(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getInt(key, defValue);
    }

    public static void saveFloat(Context context, String key, float value) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        sp.edit().putFloat(key, value).commit();
    }

    public static float getFloat(Context context, String key, float defValue) {
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.getFloat(key, defValue);
    }

    /**
     * 判断key是否有
     */
    public static boolean contains(Context context, String key) {
        // Returns true for a key of any stored type, so a true result does not mean the typed
        // getters will succeed.
        if (sp == null) {
            sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp.contains(key);
    }
}
