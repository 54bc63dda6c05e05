package com.youth.banner;
import android.content.Context; import android.util.AttributeSet;
import androidx.lifecycle.LifecycleOwner; import androidx.recyclerview.widget.RecyclerView;
import com.youth.banner.adapter.BannerAdapter; import com.youth.banner.indicator.Indicator; import com.youth.banner.listener.OnBannerListener;
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends android.widget.FrameLayout {
  public Banner(Context c, AttributeSet a) { super(c, a); }
  public Banner setAdapter(BA adapter) { return this; }
  public Banner addBannerLifecycleObserver(LifecycleOwner owner) { return this; }
  public Banner setIndicator(Indicator indicator) { return this; }
  public Banner setOnBannerListener(OnBannerListener<T> listener) { return this; }
}
