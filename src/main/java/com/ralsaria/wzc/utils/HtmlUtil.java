/*
 * Wraps str in a font tag colored #88C324; str is inserted unescaped.
 */
package com.ralsaria.wzc.utils;

public class HtmlUtil {
    public static String greenColorText(String str) {
        String result = "<font color='" + "#88C324" + "'>" + str + "</font>";
        return result;
    }
}
