// Stand-in for androidx.appcompat (AppCompatCheckBox): a framework CheckBox.
package androidx.appcompat.widget;
public class AppCompatCheckBox extends android.widget.CheckBox {
  public AppCompatCheckBox(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
