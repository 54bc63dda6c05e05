// Stand-in for RWidgetHelper's RConstraintLayout: a ConstraintLayout whose background its RBaseHelper draws.
package com.ruffian.library.widget;
import com.ruffian.library.widget.helper.RBaseHelper;
public class RConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
  private final RBaseHelper<RConstraintLayout> helper;
  public RConstraintLayout(android.content.Context c, android.util.AttributeSet a) { super(c, a); helper = new RBaseHelper<>(c, this, a); }
  public RBaseHelper getHelper() { return helper; }
}
