package com.bumptech.glide.load;
public interface Transformation<T> {}
