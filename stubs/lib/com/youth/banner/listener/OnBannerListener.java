package com.youth.banner.listener;
public interface OnBannerListener<T> { void OnBannerClick(T data, int position); }
