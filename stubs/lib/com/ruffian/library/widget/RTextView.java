package com.ruffian.library.widget;
public class RTextView extends android.widget.TextView {
  public RTextView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
  public com.ruffian.library.widget.helper.RTextViewHelper getHelper() { return null; }
}
