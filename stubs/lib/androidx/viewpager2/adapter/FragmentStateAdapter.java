package androidx.viewpager2.adapter;
import androidx.fragment.app.*; import androidx.recyclerview.widget.RecyclerView;
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public FragmentStateAdapter(FragmentActivity fragmentActivity) {}
  public abstract Fragment createFragment(int position);
  public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) { return null; }
  public final void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {}
}
