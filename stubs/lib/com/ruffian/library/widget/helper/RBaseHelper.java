// Stand-in for RWidgetHelper's RBaseHelper: the view's background is a GradientDrawable whose fill, border and corners follow the setters and the layout's app attributes (background_normal, border_color_normal, border_width_normal, corner_radius).
package com.ruffian.library.widget.helper;
import android.content.Context; import android.content.res.TypedArray; import android.graphics.drawable.GradientDrawable; import android.util.AttributeSet; import android.view.View;
/**
 * Keeps only the normal state. The library's helper also switches background and border colours
 * for pressed, disabled, selected and checked states.
 */
public class RBaseHelper<T extends View> {
  protected final T view;
  private final GradientDrawable background = new GradientDrawable();
  private int backgroundColorNormal, borderColorNormal, borderWidthNormal;
  public RBaseHelper(Context context, T view, AttributeSet attrs) {
    this.view = view;
    Integer bg = attr(context, attrs, "background_normal", false), border = attr(context, attrs, "border_color_normal", false);
    Integer width = attr(context, attrs, "border_width_normal", true), radius = attr(context, attrs, "corner_radius", true);
    if (bg != null) backgroundColorNormal = bg;
    if (border != null) borderColorNormal = border;
    if (width != null) borderWidthNormal = width;
    if (radius != null) background.setCornerRadius(radius);
    if (bg != null || border != null || width != null || radius != null || view.getBackground() == null) update();
  }
  static Integer attr(Context c, AttributeSet attrs, String name, boolean dimension) {
    int id = c.getResources().getIdentifier(name, "attr", c.getPackageName());
    if (attrs == null || id == 0) return null;
    TypedArray a = c.obtainStyledAttributes(attrs, new int[]{id});
    try { return !a.hasValue(0) ? null : dimension ? a.getDimensionPixelSize(0, 0) : a.getColor(0, 0); } finally { a.recycle(); }
  }
  private void update() {
    background.setColor(backgroundColorNormal);
    background.setStroke(borderWidthNormal, borderColorNormal);
    if (view.getBackground() != background) view.setBackground(background);
    else view.invalidate();
  }
  public RBaseHelper setBackgroundColorNormal(int color) { backgroundColorNormal = color; update(); return this; }
  public RBaseHelper setBorderColorNormal(int color) { borderColorNormal = color; update(); return this; }
  public int getBorderColorNormal() { return borderColorNormal; }
}
