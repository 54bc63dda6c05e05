// Stand-in for the banner library's Banner: a ViewPager2 carousel of its adapter's pages with an optional indicator, advancing every 3 s while its lifecycle owner is started.
package com.youth.banner;
import android.content.Context; import android.util.AttributeSet; import android.view.Gravity; import android.view.MotionEvent; import android.view.View;
import androidx.lifecycle.Lifecycle; import androidx.lifecycle.LifecycleEventObserver; import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView; import androidx.viewpager2.widget.ViewPager2;
import com.youth.banner.adapter.BannerAdapter; import com.youth.banner.indicator.Indicator; import com.youth.banner.listener.OnBannerListener;
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends android.widget.FrameLayout {
  private static final long LOOP_TIME = 3000;
  private final ViewPager2 viewPager;
  private BA adapter;
  private Indicator indicator;
  private OnBannerListener<T> listener;
  private boolean looping;
  private final Runnable loopTask = new Runnable() {
    @Override public void run() {
      int count = adapter == null ? 0 : adapter.getItemCount();
      // From the last page this scrolls back across every page to page 0. The library's banner
      // loops infinitely by default: it pads its adapter with copies of the end pages so the
      // carousel keeps moving forward.
      if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
      postDelayed(this, LOOP_TIME);
    }
  };
  public Banner(Context c, AttributeSet a) {
    super(c, a);
    viewPager = new ViewPager2(c, null);
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override public void onPageSelected(int position) { if (indicator != null) indicator.onPageSelected(position); }
    });
  }
  public Banner setAdapter(BA adapter) {
    if (adapter == null) throw new NullPointerException("Banner adapter is null");
    this.adapter = adapter;
    adapter.setOnBannerListener(listener);
    viewPager.setAdapter(adapter);
    viewPager.setCurrentItem(0, false);
    initIndicator();
    return this;
  }
  public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
    if (owner != null) owner.getLifecycle().addObserver(new LifecycleEventObserver() {
      @Override public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) { looping = true; start(); }
        else if (event == Lifecycle.Event.ON_STOP) { looping = false; stop(); }
        else if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this);
      }
    });
    return this;
  }
  public Banner setIndicator(Indicator indicator) {
    if (this.indicator != null) removeView(this.indicator.getIndicatorView());
    this.indicator = indicator;
    initIndicator();
    return this;
  }
  public Banner setOnBannerListener(OnBannerListener<T> listener) {
    this.listener = listener;
    if (adapter != null) adapter.setOnBannerListener(listener);
    return this;
  }
  private void initIndicator() {
    if (indicator == null || adapter == null) return;
    View v = indicator.getIndicatorView();
    if (v.getParent() == null) {
      LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
      lp.bottomMargin = (int) (5 * getResources().getDisplayMetrics().density);
      addView(v, lp);
    }
    indicator.onPageChanged(adapter.getItemCount(), viewPager.getCurrentItem());
  }
  private void start() { stop(); postDelayed(loopTask, LOOP_TIME); }
  private void stop() { removeCallbacks(loopTask); }
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    int action = ev.getActionMasked();
    if (action == MotionEvent.ACTION_DOWN) stop();
    else if (looping && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) start();
    return super.dispatchTouchEvent(ev);
  }
}
