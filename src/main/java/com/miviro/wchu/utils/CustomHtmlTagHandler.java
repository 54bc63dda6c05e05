/*
 * Handles tags that Html.fromHtml does not know, writing into the same Editable the parser is
 * building.
 */
package com.miviro.wchu.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.Locale;

/**
 * Html 不认识的标签：表格每行换行、单元格之间留空格，style/script 的内容不显示
 */
public class CustomHtmlTagHandler implements Html.TagHandler {
    /**
     * Start offset of the open style or script block, or -1 when none is open.
     */
    private int hiddenStart = -1;

    public CustomHtmlTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Locale.ROOT keeps tag matching independent of the device language.
        switch (tag.toLowerCase(Locale.ROOT)) {
            case "tr":
                if (!opening) {
                    output.append('\n');
                }
                break;
            case "td":
            case "th":
                if (!opening) {
                    output.append(' ');
                }
                break;
            case "style":
            case "script":
                if (opening) {
                    hiddenStart = output.length();
                } else if (hiddenStart >= 0) {
                    output.delete(hiddenStart, output.length());
                    hiddenStart = -1;
                }
                break;
        }
    }
}
