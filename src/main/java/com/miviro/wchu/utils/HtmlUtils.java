/*
 * Builds Spanned text for TextViews from HTML strings using android.text.Html. It can wrap text in
 * a color or strikethrough tag, and it can strip tags other than img.
 */
package com.miviro.wchu.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

public class HtmlUtils {
    public static Spanned convertHtml(String html, Context mContext, TextView textview) {
        return Html.fromHtml(html, new CustomHtmlImageGetter(mContext, textview), new CustomHtmlTagHandler(mContext));
    }



    /**
     * 转换拼接带颜色的文本
     */
    public static Spanned convertHtmlText(String packgingNote, String colorSource, String color){
        StringBuffer sb = new StringBuffer();
        // The color value is inserted without quotes into the font tag, and colorSource follows
        // packgingNote directly.
        sb.append(packgingNote).append("<font color=").append(color).append(">").append(colorSource).append("</font>");
        return Html.fromHtml(sb.toString());
    }

    /**
     * 转换HTML格式文本，转为删除线
     */
    public static Spanned convertHtmlDeleteLabel(String packgingNote){
        StringBuffer sb = new StringBuffer();
        sb.append("<del>").append(packgingNote).append("</del>");
        return Html.fromHtml(sb.toString());
    }

    /**
     * 除了图片标签外，全部移除html标签
     */
    public static String convertHtmlDeleteLabels(String questionStem){
        if(questionStem.length()>8){
            //(?i)忽略大小写，取反(?!())
            LogUtils.logInfo(">>>>>>>>>>>>>>>>>>>questionStem1 "+questionStem);
            // Removes every tag, closing tags included, unless it begins with img, in any letter
            // case. For example, "<p>a<img src=x></p>" becomes "a<img src=x>". Strings of 8
            // characters or fewer are returned untouched.
            questionStem = questionStem.replaceAll("(?i)<(?!(?:img\\b[^>]*>))[^>]*>", "");
            LogUtils.logInfo(">>>>>>>>>>>>>>>>>>>questionStem "+questionStem);
        }
        return questionStem;
    }
}
