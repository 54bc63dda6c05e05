// Stand-in for androidx.fragment (Fragment): a piece of screen that a FragmentManager attaches to an activity; its view is created with the activity's LayoutInflater into its container once the activity has started, and its LifecycleRegistry moves with the activity up to the limit its host page sets.
package androidx.fragment.app;
import android.content.*; import android.os.Bundle; import android.view.*;
import androidx.activity.result.*; import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.*;
public class Fragment implements LifecycleOwner {
  private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
  private Bundle arguments;
  private FragmentActivity host;
  private ViewGroup container;
  private View view;
  Lifecycle.State maxState = Lifecycle.State.RESUMED;
  public Fragment() {}
  public Lifecycle getLifecycle() { return lifecycle; }
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
  public void onResume() {}
  public void onDestroyView() {}
  public Bundle getArguments() { return arguments; }
  public void setArguments(Bundle args) { arguments = args; }
  public final FragmentActivity getActivity() { return host; }
  public final FragmentActivity requireActivity() {
    if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    return host;
  }
  public Context getContext() { return host; }
  public final Context requireContext() { return requireActivity(); }
  public final LayoutInflater getLayoutInflater() { return requireActivity().getLayoutInflater(); }
  public View getView() { return view; }
  public final int getId() { return container == null ? 0 : container.getId(); }
  public void startActivity(Intent intent) { requireActivity().startActivity(intent); }
  /** Callable before the fragment is attached; the launcher registers with the activity's registry on first launch. */
  public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    // Any time works here; the library throws IllegalStateException if this is called after the
    // fragment is created.
    return new ActivityResultLauncher<I>() {
      private ActivityResultLauncher<I> registered;
      @Override public void launch(I input) {
        if (registered == null) registered = requireActivity().getActivityResultRegistry().register(contract, callback);
        registered.launch(input);
      }
    };
  }

  void attach(FragmentActivity host, ViewGroup container) {
    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) lifecycle = new LifecycleRegistry(this);
    this.host = host;
    this.container = container;
  }
  ViewGroup getContainer() { return container; }
  /** Steps through the callbacks from the current state to target; DESTROYED also removes the view and detaches. */
  void moveToState(Lifecycle.State target) {
    while (true) {
      Lifecycle.State s = lifecycle.getCurrentState();
      if (s == target || (s == Lifecycle.State.INITIALIZED && target == Lifecycle.State.DESTROYED)) break;
      if (s.compareTo(target) < 0) {
        if (s == Lifecycle.State.CREATED && view == null) {
          // savedInstanceState is always null here; the library passes the saved state when the
          // fragment is recreated.
          view = onCreateView(host.getLayoutInflater(), container, null);
          if (view != null && container != null && view.getParent() == null) container.addView(view);
        }
        if (s == Lifecycle.State.STARTED) onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.upFrom(s));
      } else {
        if (s == Lifecycle.State.CREATED && view != null) {
          onDestroyView();
          if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
          view = null;
        }
        lifecycle.handleLifecycleEvent(Lifecycle.Event.downFrom(s));
      }
    }
    if (target == Lifecycle.State.DESTROYED) { host = null; container = null; }
  }
}
