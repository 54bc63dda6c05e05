// Stand-in for ImmersionBar: init() sets the activity window's status-bar colour (a colour resource) and dark or light status-bar icons, and lets the content view fit the system windows.
package com.gyf.immersionbar;
import android.app.Activity; import android.graphics.Color; import android.os.Build; import android.view.View; import android.view.ViewGroup; import android.view.Window; import android.view.WindowInsetsController; import android.view.WindowManager;
/**
 * Touches only the status bar and builds a new instance on each with() call. The library also
 * applies navigation-bar settings and hands back one reused instance per activity.
 */
public final class ImmersionBar {
  private final Activity activity;
  private boolean fits, darkFont;
  private int color = Color.TRANSPARENT;
  private ImmersionBar(Activity activity) { this.activity = activity; }
  public static ImmersionBar with(android.app.Activity activity) { return new ImmersionBar(activity); }
  public ImmersionBar fitsSystemWindows(boolean fits) { this.fits = fits; return this; }
  public ImmersionBar statusBarColor(int statusBarColor) { color = activity.getColor(statusBarColor); return this; }
  public ImmersionBar statusBarDarkFont(boolean isDarkFont) { darkFont = isDarkFont; return this; }
  public void init() {
    Window w = activity.getWindow();
    w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    w.setStatusBarColor(color);
    View decor = w.getDecorView();
    if (Build.VERSION.SDK_INT >= 30) {
      w.getInsetsController().setSystemBarsAppearance(darkFont ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    } else {
      int f = decor.getSystemUiVisibility();
      decor.setSystemUiVisibility(darkFont ? f | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : f & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
    ViewGroup content = activity.findViewById(android.R.id.content);
    if (content != null && content.getChildCount() > 0) {
      content.getChildAt(0).setFitsSystemWindows(fits);
      content.getChildAt(0).requestApplyInsets();
    }
  }
}
