package com.bumptech.glide.load.resource.bitmap;
public final class RoundedCorners implements com.bumptech.glide.load.Transformation<android.graphics.Bitmap> { public RoundedCorners(int roundingRadius) {} }
