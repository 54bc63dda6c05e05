package com.google.android.material.tabs;
import android.content.Context; import android.util.AttributeSet; import android.view.View;
public class TabLayout extends android.widget.HorizontalScrollView {
  public TabLayout(Context c, AttributeSet a) { super(c, a); }
  public Tab newTab() { return null; }
  public void addTab(Tab tab) {}
  public void removeAllTabs() {}
  public void addOnTabSelectedListener(OnTabSelectedListener l) {}
  public interface OnTabSelectedListener { void onTabSelected(Tab tab); void onTabUnselected(Tab tab); void onTabReselected(Tab tab); }
  public static class Tab {
    public TabView view;
    public Tab setText(CharSequence text) { return this; }
    public CharSequence getText() { return null; }
    public Tab setTag(Object tag) { return this; }
    public Object getTag() { return null; }
    public Tab setCustomView(View v) { return this; }
    public View getCustomView() { return null; }
    public int getPosition() { return 0; }
  }
  public final class TabView extends android.widget.LinearLayout { public TabView(Context c) { super(c); } }
}
