/*
 * Reads screen metrics and resources through the context in QuestionApplication.globalContext,
 * converts dp to pixels, keeps a UUID persisted through PreferenceUtils and reads string view
 * tags. Every method is static and needs that context set before it runs.
 */
package com.miviro.wchu.utils;

import android.text.TextUtils;
import android.view.View;

import com.miviro.wchu.QuestionApplication;

import java.util.UUID;

public class AndroidUtils {

    public static int getScreenWidth() {
        return QuestionApplication.globalContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return QuestionApplication.globalContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the result
        // at 0.
        int resourceId = QuestionApplication.globalContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = QuestionApplication.globalContext.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    public static int dp2px(float dpVal) {
        if(dpVal == 0f){
            return 0;
        }
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 +
        // 0.5, which becomes 28.
        return (int) (dpVal * QuestionApplication.globalContext.getResources().getDisplayMetrics().density + 0.5f);
    }


    public static String getUUID() {
        String uuid = PreferenceUtils.getInstance().getUUID();
        // On the first call nothing is stored, so a random UUID is made and saved, and later calls
        // return that same string.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtils.getInstance().setUUID(uuid);
        }
        return uuid;
    }

    public static String getViewStringTag(View view){
        Object obj = view.getTag();
        // A tag that is not a String makes this cast throw ClassCastException.
        return obj == null?"":(String)obj;
    }


}
