// Stand-in for RWidgetHelper's RImageView: an ImageView clipped to rounded corners (app:corner_radius) or a circle (app:is_circle).
package com.ruffian.library.widget;
import android.content.Context; import android.content.res.TypedArray; import android.graphics.Canvas; import android.graphics.Path; import android.util.AttributeSet;
/**
 * Reads only corner_radius and is_circle, unlike the library's RImageView, which also draws
 * borders and per-corner radii from its attributes.
 */
public class RImageView extends android.widget.ImageView {
  private final Path clip = new Path();
  private float radius;
  private boolean circle;
  public RImageView(Context c, AttributeSet a) {
    super(c, a);
    int r = c.getResources().getIdentifier("corner_radius", "attr", c.getPackageName()), o = c.getResources().getIdentifier("is_circle", "attr", c.getPackageName());
    if (a == null) return;
    if (r != 0) { TypedArray t = c.obtainStyledAttributes(a, new int[]{r}); radius = t.getDimension(0, 0); t.recycle(); }
    if (o != 0) { TypedArray t = c.obtainStyledAttributes(a, new int[]{o}); circle = t.getBoolean(0, false); t.recycle(); }
  }
  @Override protected void onDraw(Canvas canvas) {
    if (circle || radius > 0) {
      float r = circle ? Math.min(getWidth(), getHeight()) / 2f : radius;
      clip.reset();
      clip.addRoundRect(0, 0, getWidth(), getHeight(), r, r, Path.Direction.CW);
      canvas.clipPath(clip);
    }
    super.onDraw(canvas);
  }
}
