// Stand-in for Glide's RequestOptions: carries the bitmap transformation a request applies.
package com.bumptech.glide.request;
public class RequestOptions {
  private com.bumptech.glide.load.Transformation<android.graphics.Bitmap> transformation;
  public static RequestOptions bitmapTransform(com.bumptech.glide.load.Transformation<android.graphics.Bitmap> t) { RequestOptions o = new RequestOptions(); o.transformation = t; return o; }
  public com.bumptech.glide.load.Transformation<android.graphics.Bitmap> getTransformation() { return transformation; }
}
