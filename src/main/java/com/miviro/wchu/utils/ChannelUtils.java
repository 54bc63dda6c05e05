/*
 * Reads the install channel from the app's own manifest meta-data and falls back to an empty
 * string.
 */
package com.miviro.wchu.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    /**
     * 渠道号：清单 meta-data "CHANNEL" 的值，未配置时为 ""
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data at all; toString returns a
            // value stored as a number as text too.
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the error is only logged and the method falls through to the empty
            // string.
            LogUtils.logInfo("channel: " + e.getMessage());
        }
        return "";
    }
}
