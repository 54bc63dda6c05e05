// Stand-in for Glide's RequestManager: load(model) starts a request for a resource id or URL.
package com.bumptech.glide;
public class RequestManager { public RequestBuilder<android.graphics.drawable.Drawable> load(Object model) { return new RequestBuilder<>(model); } }
