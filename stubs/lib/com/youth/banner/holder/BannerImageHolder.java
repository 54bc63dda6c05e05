// Stand-in for the banner library's BannerImageHolder: a page holder whose view is its ImageView.
package com.youth.banner.holder;
public class BannerImageHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  public android.widget.ImageView imageView;
  public BannerImageHolder(android.view.View view) { super(view); imageView = (android.widget.ImageView) view; }
}
