// Stand-in for androidx.viewbinding (ViewBinding): a generated binding gives the root view of its layout.
package androidx.viewbinding;
public interface ViewBinding { android.view.View getRoot(); }
