package com.bumptech.glide;
public class RequestBuilder<T> {
  public RequestBuilder<T> placeholder(int resourceId) { return this; }
  public RequestBuilder<T> apply(com.bumptech.glide.request.RequestOptions options) { return this; }
  public Object into(android.widget.ImageView view) { return null; }
}
