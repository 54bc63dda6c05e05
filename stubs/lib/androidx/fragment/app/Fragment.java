package androidx.fragment.app;
import android.content.*; import android.os.Bundle; import android.view.*;
import androidx.activity.result.*; import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.*;
public class Fragment implements LifecycleOwner {
  public Fragment() {}
  public Lifecycle getLifecycle() { return null; }
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
  public void onResume() {}
  public void onDestroyView() {}
  public Bundle getArguments() { return null; }
  public void setArguments(Bundle args) {}
  public final FragmentActivity getActivity() { return null; }
  public final FragmentActivity requireActivity() { return null; }
  public Context getContext() { return null; }
  public final Context requireContext() { return null; }
  public final LayoutInflater getLayoutInflater() { return null; }
  public View getView() { return null; }
  public final int getId() { return 0; }
  public void startActivity(Intent intent) {}
  public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) { return null; }
}
