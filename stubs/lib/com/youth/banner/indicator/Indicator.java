package com.youth.banner.indicator;
public interface Indicator {}
