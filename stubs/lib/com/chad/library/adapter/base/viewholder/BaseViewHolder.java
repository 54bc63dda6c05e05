// Stand-in for BaseRecyclerViewAdapterHelper 3's BaseViewHolder: cached view lookup and setters on the item's child views.
package com.chad.library.adapter.base.viewholder;
import android.util.SparseArray; import android.view.View; import android.widget.ImageView; import android.widget.TextView;
public class BaseViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
  private final SparseArray<View> views = new SparseArray<>();
  public BaseViewHolder(View view) { super(view); }
  @SuppressWarnings("unchecked")
  public <T extends View> T getView(int viewId) {
    View v = views.get(viewId);
    if (v == null) {
      v = itemView.findViewById(viewId);
      if (v == null) throw new IllegalStateException("No view found with id " + viewId);
      views.put(viewId, v);
    }
    return (T) v;
  }
  public BaseViewHolder setText(int viewId, CharSequence value) { this.<TextView>getView(viewId).setText(value); return this; }
  public BaseViewHolder setGone(int viewId, boolean isGone) { getView(viewId).setVisibility(isGone ? View.GONE : View.VISIBLE); return this; }
  public BaseViewHolder setVisible(int viewId, boolean isVisible) { getView(viewId).setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE); return this; }
  public BaseViewHolder setImageResource(int viewId, int imageResId) { this.<ImageView>getView(viewId).setImageResource(imageResId); return this; }
  public BaseViewHolder setTextColorRes(int viewId, int colorRes) { this.<TextView>getView(viewId).setTextColor(itemView.getContext().getColor(colorRes)); return this; }
}
