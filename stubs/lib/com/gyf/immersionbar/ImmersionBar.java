package com.gyf.immersionbar;
public final class ImmersionBar {
  public static ImmersionBar with(android.app.Activity activity) { return null; }
  public ImmersionBar fitsSystemWindows(boolean fits) { return this; }
  public ImmersionBar statusBarColor(int statusBarColor) { return this; }
  public ImmersionBar statusBarDarkFont(boolean isDarkFont) { return this; }
  public void init() {}
}
