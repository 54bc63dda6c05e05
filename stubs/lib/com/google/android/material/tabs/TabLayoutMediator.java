package com.google.android.material.tabs;
import androidx.viewpager2.widget.ViewPager2;
public final class TabLayoutMediator {
  public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy s) {}
  public void attach() {}
  public interface TabConfigurationStrategy { void onConfigureTab(TabLayout.Tab tab, int position); }
}
