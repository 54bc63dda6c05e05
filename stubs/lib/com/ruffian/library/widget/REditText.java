package com.ruffian.library.widget;
public class REditText extends android.widget.EditText {
  public REditText(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
