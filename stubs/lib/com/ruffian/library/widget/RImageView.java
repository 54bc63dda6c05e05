package com.ruffian.library.widget;
public class RImageView extends android.widget.ImageView {
  public RImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
