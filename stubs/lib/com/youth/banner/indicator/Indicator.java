// Stand-in for the banner library's Indicator: a view told the page count and the selected page.
package com.youth.banner.indicator;
public interface Indicator {
  android.view.View getIndicatorView();
  void onPageChanged(int count, int currentPosition);
  void onPageSelected(int position);
}
