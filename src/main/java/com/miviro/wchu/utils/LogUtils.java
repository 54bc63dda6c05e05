/*
 * Writes info-level messages to android.util.Log under one fixed tag.
 */
package com.miviro.wchu.utils;

import android.util.Log;

public class LogUtils {
    public static void logInfo(String info) {
        Log.i(">>>>>>", info);
    }

}
