// Stand-in for androidx.activity.result.contract (ActivityResultContracts): StartActivityForResult starts the given Intent and returns code and data.
package androidx.activity.result.contract;
import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResult;
public final class ActivityResultContracts {
  public static final class StartActivityForResult extends ActivityResultContract<Intent, ActivityResult> {
    public StartActivityForResult() {}
    @Override public Intent createIntent(Context context, Intent input) { return input; }
    @Override public ActivityResult parseResult(int resultCode, Intent intent) { return new ActivityResult(resultCode, intent); }
  }
}
