package com.ruffian.library.widget;
public class RLinearLayout extends android.widget.LinearLayout {
  public RLinearLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
  public com.ruffian.library.widget.helper.RBaseHelper getHelper() { return null; }
}
