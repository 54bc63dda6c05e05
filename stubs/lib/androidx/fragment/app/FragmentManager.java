// Stand-in for androidx.fragment (FragmentManager): the fragments an activity hosts in page containers, each moved to the activity's state but not past its own maximum (the current page is resumed, the others started).
package androidx.fragment.app;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import java.util.ArrayList;
import java.util.List;
public class FragmentManager {
  private final FragmentActivity host;
  private final ArrayList<Fragment> fragments = new ArrayList<>();
  FragmentManager(FragmentActivity host) { this.host = host; }
  public List<Fragment> getFragments() { return new ArrayList<>(fragments); }
  /** Adds f with its view going into container (moving it there if it was shown elsewhere). */
  public void add(Fragment f, ViewGroup container, Lifecycle.State maxState) {
    // Takes effect at once; the library adds and removes only through committed transactions.
    if (fragments.contains(f) && f.getContainer() != container) remove(f);
    f.maxState = maxState;
    if (!fragments.contains(f)) { fragments.add(f); f.attach(host, container); }
    sync(f);
  }
  public void remove(Fragment f) {
    if (fragments.remove(f)) f.moveToState(Lifecycle.State.DESTROYED);
  }
  public void setMaxLifecycle(Fragment f, Lifecycle.State maxState) {
    f.maxState = maxState;
    if (fragments.contains(f)) sync(f);
  }
  void syncAll() { for (Fragment f : getFragments()) sync(f); }
  private void sync(Fragment f) {
    Lifecycle.State hostState = host.getLifecycle().getCurrentState();
    f.moveToState(hostState.compareTo(f.maxState) < 0 ? hostState : f.maxState);
  }
}
