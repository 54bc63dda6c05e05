/*
 * Formats an epoch millisecond value as "yyyy-MM-dd HH:mm:ss" in the device's default time zone,
 * building a new formatter on each call.
 */
package com.miviro.wchu.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String millisecondConvertFullDate(long millisecond) {
        Date date = new Date();
        date.setTime(millisecond);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

}
