// Stand-in for Glide's RoundedCorners: rounds the bitmap's corners by a radius in pixels.
package com.bumptech.glide.load.resource.bitmap;
import android.graphics.Bitmap; import android.graphics.BitmapShader; import android.graphics.Canvas; import android.graphics.Paint; import android.graphics.Shader;
public final class RoundedCorners implements com.bumptech.glide.load.Transformation<Bitmap> {
  private final int roundingRadius;
  /**
   * Any radius is taken here, unlike Glide, which rejects 0 or less.
   */
  public RoundedCorners(int roundingRadius) { this.roundingRadius = roundingRadius; }
  @Override public Bitmap transform(Bitmap in) {
    Bitmap out = Bitmap.createBitmap(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setShader(new BitmapShader(in, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    new Canvas(out).drawRoundRect(0, 0, in.getWidth(), in.getHeight(), roundingRadius, roundingRadius, paint);
    return out;
  }
}
