package com.youth.banner.indicator;
public class CircleIndicator extends android.view.View implements Indicator { public CircleIndicator(android.content.Context c) { super(c); } }
