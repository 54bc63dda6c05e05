// Stand-in for material's TabLayoutMediator: builds a TabLayout's tabs from a ViewPager2's adapter, builds them again when the adapter's data changes (the library's autoRefresh), and keeps tab and page in step both ways.
package com.google.android.material.tabs;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
public final class TabLayoutMediator {
  private final TabLayout tabLayout;
  private final ViewPager2 viewPager;
  private final TabConfigurationStrategy strategy;
  private boolean attached;
  public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy s) {
    this.tabLayout = tabLayout; this.viewPager = viewPager; this.strategy = s;
  }
  /**
   * This stub has no detach(), so the page callback, tab listener and data observer stay
   * registered for the life of both views, unlike the library, whose detach() removes them.
   */
  public void attach() {
    if (attached) throw new IllegalStateException("TabLayoutMediator is already attached");
    RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
    if (adapter == null) throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
    attached = true;
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageSelected(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null && tabLayout.getSelectedTabPosition() != position) tab.select();
      }
    });
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) { viewPager.setCurrentItem(tab.getPosition(), true); }
      @Override public void onTabUnselected(TabLayout.Tab tab) {}
      @Override public void onTabReselected(TabLayout.Tab tab) {}
    });
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onChanged() { populateTabs(adapter); }
      @Override public void onItemRangeChanged(int positionStart, int itemCount) { populateTabs(adapter); }
      @Override public void onItemRangeInserted(int positionStart, int itemCount) { populateTabs(adapter); }
      @Override public void onItemRangeRemoved(int positionStart, int itemCount) { populateTabs(adapter); }
      @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { populateTabs(adapter); }
    });
    populateTabs(adapter);
  }
  private void populateTabs(RecyclerView.Adapter<?> adapter) {
    tabLayout.removeAllTabs();
    for (int i = 0; i < adapter.getItemCount(); i++) {
      TabLayout.Tab tab = tabLayout.newTab();
      strategy.onConfigureTab(tab, i);
      tabLayout.addTab(tab, false);
    }
    int current = Math.min(viewPager.getCurrentItem(), tabLayout.getTabCount() - 1);
    if (current >= 0 && current != tabLayout.getSelectedTabPosition()) tabLayout.getTabAt(current).select();
  }
  public interface TabConfigurationStrategy { void onConfigureTab(TabLayout.Tab tab, int position); }
}
