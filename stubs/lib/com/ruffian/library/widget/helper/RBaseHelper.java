package com.ruffian.library.widget.helper;
public class RBaseHelper<T extends android.view.View> {
  public RBaseHelper setBackgroundColorNormal(int color) { return this; }
  public RBaseHelper setBorderColorNormal(int color) { return this; }
  public int getBorderColorNormal() { return 0; }
}
