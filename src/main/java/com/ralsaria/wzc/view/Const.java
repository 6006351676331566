package com.ralsaria.wzc.view;

import android.graphics.Color;

/**
 * Colours of the return-area fences drawn on the map: the app's green, translucent inside.
 */
public class Const {
    public static final int STROKE_COLOR = Color.argb(180, 136, 195, 36);
    public static final int FILL_COLOR = Color.argb(50, 136, 195, 36);
}
