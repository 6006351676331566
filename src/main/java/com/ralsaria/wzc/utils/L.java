/*
 * Logs under the tag OkHttp only when the private debug flag, which starts false here, is set.
 */
package com.ralsaria.wzc.utils;

import android.util.Log;

public class L {
    private static boolean debug = false;

    public static void e(String s) {
        if (debug) {
            Log.e("OkHttp", s);
        }
    }
}
