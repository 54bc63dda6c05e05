// Stand-in for androidx.activity (ComponentActivity): an Activity whose LifecycleRegistry follows its callbacks and whose registerForActivityResult launchers deliver results through onActivityResult.
package androidx.activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.activity.result.*;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
public class ComponentActivity extends android.app.Activity implements LifecycleOwner {
  private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
  private final ActivityResultRegistry resultRegistry = new ActivityResultRegistry(this);
  public Lifecycle getLifecycle() { return lifecycle; }
  public final ActivityResultRegistry getActivityResultRegistry() { return resultRegistry; }
  /**
   * Unlike AndroidX, which throws once the activity is STARTED, this registers at any time.
   */
  public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    return resultRegistry.register(contract, callback);
  }
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
  }
  /**
   * ON_CREATE fires inside super.onCreate, before a subclass's onCreate finishes; AndroidX sends
   * it after onCreate returns.
   */
  @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE); }
  @Override protected void onStart() { super.onStart(); lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START); }
  @Override protected void onResume() { super.onResume(); lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME); }
  @Override protected void onPause() { lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE); super.onPause(); }
  @Override protected void onStop() { lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP); super.onStop(); }
  @Override protected void onDestroy() { lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY); super.onDestroy(); }
}
