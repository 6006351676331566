package com.ralsaria.wzc.utils;

import android.view.View;

import com.ralsaria.wzc.appliacation.YwxApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Inflating without a screen at hand, and the date strings of the rental time pickers.
 */
public class UIUtils {

    /**
     * Inflates a layout with the application context, with no parent.
     */
    public static View inflate(int layoutId) {
        return View.inflate(YwxApplication.getContext(), layoutId, null);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm".
     */
    public static String getCurrentDay() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentDay1() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * The day that lies days after date, as "MM月dd日".
     */
    public static String getDateAfterStr(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("MM月dd日").format(calendar.getTime());
    }

    /**
     * The hour of day (0-23, not padded) that minutes after date falls in.
     */
    public static String getDateMinAfterStr(Date date, int minutes) {
        return String.valueOf(minutesAfter(date, minutes).get(Calendar.HOUR_OF_DAY));
    }

    /**
     * The minute of the hour (0-59, not padded) of minutes after date.
     */
    public static String getDateMinAfterStr1(Date date, int minutes) {
        return String.valueOf(minutesAfter(date, minutes).get(Calendar.MINUTE));
    }

    private static Calendar minutesAfter(Date date, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar;
    }
}
