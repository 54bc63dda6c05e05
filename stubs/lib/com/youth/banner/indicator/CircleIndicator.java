// Stand-in for the banner library's CircleIndicator: a row of dots, the selected page's dot larger and darker; hidden for one page.
package com.youth.banner.indicator;
import android.content.Context; import android.graphics.Canvas; import android.graphics.Paint; import android.view.View;
public class CircleIndicator extends View implements Indicator {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final float normal, selected, space;
  private int count, current;
  public CircleIndicator(Context c) {
    super(c);
    float d = c.getResources().getDisplayMetrics().density;
    normal = 5 * d; selected = 7 * d; space = 5 * d;
  }
  public View getIndicatorView() { return this; }
  public void onPageChanged(int count, int currentPosition) { this.count = count; current = currentPosition; requestLayout(); invalidate(); }
  public void onPageSelected(int position) { current = position; invalidate(); }
  @Override protected void onMeasure(int w, int h) {
    if (count <= 1) setMeasuredDimension(0, 0);
    else setMeasuredDimension((int) Math.ceil(normal * (count - 1) + selected + space * (count - 1)), (int) Math.ceil(selected));
  }
  @Override protected void onDraw(Canvas canvas) {
    if (count <= 1) return;
    float left = 0;
    for (int i = 0; i < count; i++) {
      float w = i == current ? selected : normal;
      paint.setColor(i == current ? 0x88000000 : 0x88FFFFFF);
      canvas.drawCircle(left + w / 2, getHeight() / 2f, w / 2, paint);
      left += w + space;
    }
  }
}
