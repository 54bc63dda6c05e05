// Stand-in for RWidgetHelper's RTextView: a TextView whose background its RTextViewHelper draws.
package com.ruffian.library.widget;
import com.ruffian.library.widget.helper.RTextViewHelper;
public class RTextView extends android.widget.TextView {
  private final RTextViewHelper helper;
  public RTextView(android.content.Context c, android.util.AttributeSet a) { super(c, a); helper = new RTextViewHelper(c, this, a); }
  public RTextViewHelper getHelper() { return helper; }
}
