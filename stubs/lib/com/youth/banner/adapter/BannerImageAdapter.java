package com.youth.banner.adapter;
import android.view.ViewGroup; import com.youth.banner.holder.BannerImageHolder; import java.util.List;
public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {
  public BannerImageAdapter(List<T> mData) { super(mData); }
  public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) { return null; }
}
