package com.ralsaria.wzc.utils;

import android.content.Context;

/**
 * Screen size helpers.
 */
public class CommonUtils {

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dip2px(dp, context);
    }

    /**
     * Width of the screen in pixels.
     */
    public static int getScreentWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
