// Stand-in for androidx.appcompat (AlertDialog): a Dialog showing a title, a message and/or a custom view, and negative/positive buttons that call their listener and then dismiss the dialog.
package androidx.appcompat.app;
import android.content.*; import android.graphics.Typeface; import android.view.*; import android.widget.*;
public class AlertDialog extends android.app.Dialog {
  private Button positive, negative;
  protected AlertDialog(Context c) { super(c, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert); }
  /**
   * The buttons exist from create(), so this returns them before show(); AndroidX builds them in
   * onCreate and gives null until then. BUTTON_NEUTRAL always gives null here.
   */
  public Button getButton(int whichButton) { return whichButton == BUTTON_POSITIVE ? positive : whichButton == BUTTON_NEGATIVE ? negative : null; }
  private void setUp(Builder b) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    Context c = getContext();
    int pad = (int) (24 * c.getResources().getDisplayMetrics().density);
    LinearLayout panel = new LinearLayout(c);
    panel.setOrientation(LinearLayout.VERTICAL);
    panel.setPadding(pad, pad, pad, pad / 3);
    if (b.title != null) { TextView t = new TextView(c); t.setText(b.title); t.setTextSize(20); t.setTypeface(Typeface.DEFAULT_BOLD); panel.addView(t); }
    if (b.message != null) { TextView m = new TextView(c); m.setText(b.message); m.setTextSize(16); m.setPadding(0, pad / 2, 0, 0); panel.addView(m); }
    if (b.view != null) panel.addView(b.view);
    LinearLayout bar = new LinearLayout(c);
    bar.setGravity(Gravity.END);
    negative = button(bar, b.negativeText, b.negativeListener, BUTTON_NEGATIVE);
    positive = button(bar, b.positiveText, b.positiveListener, BUTTON_POSITIVE);
    panel.addView(bar);
    setContentView(panel);
  }
  private Button button(LinearLayout bar, CharSequence text, DialogInterface.OnClickListener l, int which) {
    if (text == null) return null;
    Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
    button.setText(text);
    // Dismisses at once after the listener; AndroidX posts the dismiss to a handler, so it runs
    // later.
    button.setOnClickListener(v -> { if (l != null) l.onClick(this, which); dismiss(); });
    bar.addView(button);
    return button;
  }
  public static class Builder {
    private final Context context;
    private CharSequence title, message, positiveText, negativeText;
    private View view;
    private boolean cancelable = true;
    private DialogInterface.OnClickListener positiveListener, negativeListener;
    public Builder(Context context) { this.context = context; }
    public Builder setTitle(CharSequence t) { title = t; return this; }
    public Builder setMessage(CharSequence m) { message = m; return this; }
    public Builder setView(View v) { view = v; return this; }
    public Builder setCancelable(boolean b) { cancelable = b; return this; }
    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) { positiveText = text; positiveListener = l; return this; }
    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) { negativeText = text; negativeListener = l; return this; }
    public AlertDialog create() {
      AlertDialog dialog = new AlertDialog(context);
      dialog.setUp(this);
      dialog.setCancelable(cancelable);
      if (cancelable) dialog.setCanceledOnTouchOutside(true);
      return dialog;
    }
    public AlertDialog show() { AlertDialog dialog = create(); dialog.show(); return dialog; }
  }
}
