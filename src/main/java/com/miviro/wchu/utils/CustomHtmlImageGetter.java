/*
 * Supplies images for Html.fromHtml text. Each image gets an empty LevelListDrawable at once. A
 * worker thread then downloads and decodes it, and the main thread installs the bitmap, sizes it
 * to the TextView's content width and sets the text again.
 */
package com.miviro.wchu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * html 中的图片：先返回空占位图，后台下载完成后按控件宽度缩放填入，并重设文本使其重新排版
 */
public class CustomHtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public CustomHtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        new Thread(() -> {
            Bitmap bitmap = null;
            // A protocol-relative source such as //host/a.png gets http: prepended, since URL
            // cannot open a source with no scheme.
            try (InputStream in = new URL(source.startsWith("//") ? "http:" + source : source).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                LogUtils.logInfo("html image " + source + ": " + e.getMessage());
            }
            // A failed download or undecodable data leaves the placeholder at level 0 with empty
            // bounds, so the image takes no space.
            if (bitmap == null) {
                return;
            }
            Bitmap image = bitmap;
            textView.post(() -> {
                int width = image.getWidth();
                int height = image.getHeight();
                // Example: a 1000x500 image in a view with 600 px of content width becomes
                // 600x300. Before layout, maxWidth is 0 or less and the image keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                holder.addLevel(1, 1, new BitmapDrawable(context.getResources(), image));
                holder.setLevel(1);
                holder.setBounds(0, 0, width, height);
                // Setting the same text again makes the view measure the span with its new bounds.
                textView.setText(textView.getText());
            });
        }).start();
        return holder;
    }
}
