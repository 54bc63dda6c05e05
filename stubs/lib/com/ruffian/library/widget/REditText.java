// Stand-in for RWidgetHelper's REditText: a EditText whose background an RBaseHelper draws from the layout's app attributes.
package com.ruffian.library.widget;
public class REditText extends android.widget.EditText {
  public REditText(android.content.Context c, android.util.AttributeSet a) { super(c, a); new com.ruffian.library.widget.helper.RBaseHelper<>(c, this, a); }
}
