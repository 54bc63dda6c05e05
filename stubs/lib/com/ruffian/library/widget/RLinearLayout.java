// Stand-in for RWidgetHelper's RLinearLayout: a LinearLayout whose background its RBaseHelper draws.
package com.ruffian.library.widget;
import com.ruffian.library.widget.helper.RBaseHelper;
public class RLinearLayout extends android.widget.LinearLayout {
  private final RBaseHelper<RLinearLayout> helper;
  public RLinearLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); helper = new RBaseHelper<>(c, this, a); }
  public RBaseHelper getHelper() { return helper; }
}
