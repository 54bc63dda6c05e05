package com.chad.library.adapter.base.viewholder;
import android.view.View;
public class BaseViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  public BaseViewHolder(View view) { super(view); }
  public <T extends View> T getView(int viewId) { return null; }
  public BaseViewHolder setText(int viewId, CharSequence value) { return this; }
  public BaseViewHolder setGone(int viewId, boolean isGone) { return this; }
  public BaseViewHolder setVisible(int viewId, boolean isVisible) { return this; }
  public BaseViewHolder setImageResource(int viewId, int imageResId) { return this; }
  public BaseViewHolder setTextColorRes(int viewId, int colorRes) { return this; }
}
