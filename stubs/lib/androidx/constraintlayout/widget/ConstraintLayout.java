// Stand-in for androidx.constraintlayout (ConstraintLayout): a LinearLayout that stacks its children vertically unless the layout gives android:orientation; a 0dp (match-constraint) size fills the rest of the line or the parent's width.
package androidx.constraintlayout.widget;
import android.content.Context; import android.util.AttributeSet;
/**
 * Constraint attributes are ignored here; the library places children only by them.
 */
public class ConstraintLayout extends android.widget.LinearLayout {
  public ConstraintLayout(Context c) { this(c, null); }
  public ConstraintLayout(Context c, AttributeSet a) { this(c, a, 0); }
  public ConstraintLayout(Context c, AttributeSet a, int s) {
    super(c, a, s);
    if (a == null || a.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) setOrientation(VERTICAL);
  }
  @Override public LayoutParams generateLayoutParams(AttributeSet attrs) {
    LayoutParams lp = super.generateLayoutParams(attrs);
    boolean vertical = getOrientation() == VERTICAL;
    if (lp.weight == 0 && (vertical ? lp.height : lp.width) == 0) lp.weight = 1;
    if (vertical && lp.width == 0) lp.width = LayoutParams.MATCH_PARENT;
    if (!vertical && lp.height == 0) lp.height = LayoutParams.MATCH_PARENT;
    return lp;
  }
}
