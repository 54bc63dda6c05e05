package com.ruffian.library.widget;
public class RView extends android.view.View {
  public RView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
