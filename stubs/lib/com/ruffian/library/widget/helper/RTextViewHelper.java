// Stand-in for RWidgetHelper's RTextViewHelper: the RBaseHelper of an RTextView.
package com.ruffian.library.widget.helper;
public class RTextViewHelper extends RBaseHelper<android.widget.TextView> {
  public RTextViewHelper(android.content.Context c, android.widget.TextView view, android.util.AttributeSet attrs) { super(c, view, attrs); }
}
