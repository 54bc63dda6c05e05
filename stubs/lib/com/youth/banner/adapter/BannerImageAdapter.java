// Stand-in for the banner library's BannerImageAdapter: each page is a full-size centre-cropped ImageView that onBindView fills.
package com.youth.banner.adapter;
import android.view.ViewGroup; import android.widget.ImageView; import com.youth.banner.holder.BannerImageHolder; import java.util.List;
public abstract class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageHolder> {
  public BannerImageAdapter(List<T> mData) { super(mData); }
  public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
    ImageView imageView = new ImageView(parent.getContext());
    imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return new BannerImageHolder(imageView);
  }
}
