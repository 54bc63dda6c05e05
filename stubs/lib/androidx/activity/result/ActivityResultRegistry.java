// Stand-in for androidx.activity.result (ActivityResultRegistry): gives each registered contract a request code, starts it for result and hands the result back to its callback.
package androidx.activity.result;
import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
public class ActivityResultRegistry {
  private final Activity activity;
  private final Map<Integer, BiConsumer<Integer, Intent>> callbacks = new HashMap<>();
  private int nextRequestCode = 0x10000; // above the 16-bit codes the app passes to startActivityForResult itself
  public ActivityResultRegistry(Activity activity) { this.activity = activity; }
  public final <I, O> ActivityResultLauncher<I> register(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    // Codes count up from 0x10000 here, whereas AndroidX draws random ones above that value.
    int requestCode = nextRequestCode++;
    callbacks.put(requestCode, (resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
    return new ActivityResultLauncher<I>() {
      @Override public void launch(I input) { activity.startActivityForResult(contract.createIntent(activity, input), requestCode); }
    };
  }
  public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
    BiConsumer<Integer, Intent> callback = callbacks.get(requestCode);
    if (callback == null) return false;
    callback.accept(resultCode, data);
    return true;
  }
}
