/*
 * Converts between dp and px using the display density, rounding to the nearest whole unit.
 */
package com.ralsaria.wzc.utils;

import android.content.Context;

public class DensityUtils {
    /**
     * dp 转px
     */
    public static int dip2px(float spValue, Context context) {

        // If the density lookup fails, for example with a null context, the truncated input is
        // returned unconverted.
        int pxValue  = (int) spValue;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Example: 10 dp at density 2.75 gives 27.5 + 0.5, which casts to 28 px.
            pxValue =  (int) (spValue * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pxValue;
    }

    /**
     * px 转dip
     */
    public static int px2dip(float spValue, Context context) {
        int pxValue = (int) spValue;
        try {
            final float scale = context.getResources().getDisplayMetrics().density;
            // Example: 28 px at density 2.75 gives 10.18 + 0.5, which casts to 10 dp.
            pxValue =(int) (spValue /scale+ 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pxValue;
    }
}
