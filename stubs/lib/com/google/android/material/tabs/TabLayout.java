// Stand-in for material's TabLayout: a scrollable row of tab views (text or custom view); selecting a tab by click or select() calls the listeners.
package com.google.android.material.tabs;
import android.content.Context; import android.content.res.ColorStateList; import android.content.res.TypedArray;
import android.graphics.Canvas; import android.graphics.Color; import android.graphics.Paint; import android.util.AttributeSet;
import android.view.Gravity; import android.view.View; import android.view.ViewGroup; import android.widget.LinearLayout; import android.widget.TextView;
import java.util.ArrayList;
public class TabLayout extends android.widget.HorizontalScrollView {
  private final LinearLayout strip;
  private final ArrayList<Tab> tabs = new ArrayList<>();
  private final ArrayList<OnTabSelectedListener> listeners = new ArrayList<>();
  private final Paint indicator = new Paint();
  private final ColorStateList textColors;
  private Tab selected;
  public TabLayout(Context c, AttributeSet a) {
    super(c, a);
    setFillViewport(true);
    setHorizontalScrollBarEnabled(false);
    TypedArray t = c.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
    int accent = t.getColor(0, Color.BLACK);
    t.recycle();
    // Only tabSelectedTextColor, tabTextColor and tabIndicatorColor are read in this stub; tab
    // mode, gravity, indicator height and the library's other attributes are ignored.
    int selectedColor = attr(a, "tabSelectedTextColor", accent);
    textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, attr(a, "tabTextColor", Color.GRAY)});
    indicator.setColor(attr(a, "tabIndicatorColor", selectedColor));
    strip = new LinearLayout(c);
    addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }
  private int attr(AttributeSet a, String name, int def) {
    int id = getResources().getIdentifier(name, "attr", getContext().getPackageName());
    if (a == null || id == 0) return def;
    TypedArray t = getContext().obtainStyledAttributes(a, new int[]{id});
    try { return t.getColor(0, def); } finally { t.recycle(); }
  }
  public Tab newTab() {
    Tab tab = new Tab();
    tab.parent = this;
    tab.view = new TabView(getContext(), tab);
    return tab;
  }
  public void addTab(Tab tab) { addTab(tab, tabs.isEmpty()); }
  public void addTab(Tab tab, boolean setSelected) {
    tab.position = tabs.size();
    tabs.add(tab);
    strip.addView(tab.view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
    if (setSelected) tab.select();
  }
  public void removeAllTabs() {
    strip.removeAllViews();
    for (Tab t : tabs) t.position = -1;
    tabs.clear();
    selected = null;
  }
  public int getTabCount() { return tabs.size(); }
  public Tab getTabAt(int index) { return index < 0 || index >= tabs.size() ? null : tabs.get(index); }
  public int getSelectedTabPosition() { return selected != null ? selected.position : -1; }
  public void addOnTabSelectedListener(OnTabSelectedListener l) { if (!listeners.contains(l)) listeners.add(l); }
  public void selectTab(Tab tab) {
    Tab current = selected;
    if (current == tab) {
      if (current != null) for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabReselected(tab);
      return;
    }
    // The strip is not scrolled to bring the new tab into view and the indicator moves without
    // animation, unlike the library, which animates both.
    for (Tab t : tabs) t.view.setSelected(t == tab);
    invalidate();
    if (current != null) for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabUnselected(current);
    selected = tab;
    if (tab != null) for (int i = listeners.size() - 1; i >= 0; i--) listeners.get(i).onTabSelected(tab);
  }
  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
    if (selected == null || selected.view.getParent() == null) return;
    float h = 2 * getResources().getDisplayMetrics().density;
    canvas.drawRect(selected.view.getLeft(), getHeight() - h, selected.view.getRight(), getHeight(), indicator);
  }
  public interface OnTabSelectedListener { void onTabSelected(Tab tab); void onTabUnselected(Tab tab); void onTabReselected(Tab tab); }
  public static class Tab {
    public TabView view;
    private TabLayout parent;
    private CharSequence text;
    private Object tag;
    private View customView;
    private int position = -1;
    public Tab setText(CharSequence text) { this.text = text; view.update(); return this; }
    public CharSequence getText() { return text; }
    public Tab setTag(Object tag) { this.tag = tag; return this; }
    public Object getTag() { return tag; }
    public Tab setCustomView(View v) { customView = v; view.update(); return this; }
    public View getCustomView() { return customView; }
    public int getPosition() { return position; }
    public void select() {
      if (parent == null) throw new IllegalArgumentException("Tab not attached to a TabLayout");
      parent.selectTab(this);
    }
  }
  public final class TabView extends LinearLayout {
    private final Tab tab;
    private final TextView textView;
    private View custom;
    TabView(Context c, Tab tab) {
      super(c);
      this.tab = tab;
      setGravity(Gravity.CENTER);
      int pad = (int) (12 * getResources().getDisplayMetrics().density);
      setPadding(pad, 0, pad, 0);
      textView = new TextView(c);
      textView.setTextColor(textColors);
      textView.setSingleLine();
      addView(textView);
      setOnClickListener(v -> this.tab.select());
    }
    void update() {
      View v = tab.customView;
      if (custom != v) {
        if (custom != null) removeView(custom);
        if (v != null) {
          if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
          addView(v);
        }
        custom = v;
      }
      // A custom view's own text view with id android.R.id.text1 is not given the tab's text in
      // this stub, unlike the library, which fills it.
      textView.setText(tab.text);
      textView.setVisibility(v == null ? VISIBLE : GONE);
    }
  }
}
