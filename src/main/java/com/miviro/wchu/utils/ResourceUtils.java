/*
 * Resolves color, dimension and drawable resource IDs against QuestionApplication.globalContext,
 * so callers need no Context of their own. getColor uses the unthemed Resources.getColor,
 * getDimens rounds to whole pixels, and getDrawable passes a null theme.
 */
package com.miviro.wchu.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.miviro.wchu.QuestionApplication;

public class ResourceUtils {

    public static int getColor(int resourceId) {
        return QuestionApplication.globalContext.getResources().getColor(resourceId);
    }

    public static int getDimens(int resourceId) {
        return QuestionApplication.globalContext.getResources().getDimensionPixelSize(resourceId);
    }

    public static Drawable getDrawable(int resourceId) {
        return ResourcesCompat.getDrawable(QuestionApplication.globalContext.getResources(), resourceId, null);
    }

}
