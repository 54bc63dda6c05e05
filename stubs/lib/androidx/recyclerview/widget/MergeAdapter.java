package androidx.recyclerview.widget;
public final class MergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  @SafeVarargs public MergeAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder>... adapters) {}
  public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) { return null; }
  public void onBindViewHolder(RecyclerView.ViewHolder h, int pos) {}
  public int getItemCount() { return 0; }
}
