package com.ruffian.library.widget;
public class RConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
  public RConstraintLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
  public com.ruffian.library.widget.helper.RBaseHelper getHelper() { return null; }
}
