/*
 * Always throws IllegalArgumentException with msg formatted by String.format, so it never returns
 * normally.
 */
package com.ralsaria.wzc.utils;

public class Exceptions {
    public static void illegalArgument(String msg, Object... params) {
        throw new IllegalArgumentException(String.format(msg, params));
    }
}
