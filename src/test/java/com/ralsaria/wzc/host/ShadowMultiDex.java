package com.ralsaria.wzc.host;

import android.content.Context;
import android.support.multidex.MultiDex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side of MultiDex under Robolectric: the JVM loads every class from the class path, so there is no secondary
 * dex file to install (the library's own install fails outside a device).
 */
@Implements(MultiDex.class)
public class ShadowMultiDex {
    @Implementation
    protected static void install(Context context) {
    }
}
