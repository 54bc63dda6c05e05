package com.bumptech.glide;
public class Glide {
  public static RequestManager with(android.content.Context context) { return null; }
  public static RequestManager with(android.app.Activity activity) { return null; }
  public static RequestManager with(android.view.View view) { return null; }
}
