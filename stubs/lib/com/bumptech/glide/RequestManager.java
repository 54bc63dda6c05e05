package com.bumptech.glide;
public class RequestManager { public RequestBuilder<android.graphics.drawable.Drawable> load(Object model) { return null; } }
