package androidx.appcompat.app;
import android.content.*; import android.view.View; import android.widget.Button;
public class AlertDialog extends android.app.Dialog {
  protected AlertDialog(Context c) { super(c); }
  public Button getButton(int whichButton) { return null; }
  public static class Builder {
    public Builder(Context context) {}
    public Builder setTitle(CharSequence t) { return this; }
    public Builder setMessage(CharSequence m) { return this; }
    public Builder setView(View v) { return this; }
    public Builder setCancelable(boolean b) { return this; }
    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) { return this; }
    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) { return this; }
    public AlertDialog create() { return null; }
    public AlertDialog show() { return null; }
  }
}
