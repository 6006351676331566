/*
 * Defines four distinct int codes for init, locating, success and failure states.
 */
package com.ralsaria.wzc.beans;

public class LocateState {
    public static final int INIT = 999;
    public static final int LOCATING = 111;
    public static final int SUCCESS = 888;
    public static final int FAILED = 666;

}
