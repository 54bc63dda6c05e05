// Stand-in for androidx.fragment (FragmentActivity): an activity with a support FragmentManager whose fragments follow the activity's lifecycle.
package androidx.fragment.app;
import androidx.lifecycle.LifecycleEventObserver;
public class FragmentActivity extends androidx.activity.ComponentActivity {
  private final FragmentManager fragmentManager = new FragmentManager(this);
  public FragmentActivity() { getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> fragmentManager.syncAll()); }
  public FragmentManager getSupportFragmentManager() { return fragmentManager; }
}
