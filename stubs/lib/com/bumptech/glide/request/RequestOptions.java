package com.bumptech.glide.request;
public class RequestOptions {
  public static RequestOptions bitmapTransform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> t) { return null; }
}
