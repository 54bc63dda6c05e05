// Stand-in for androidx.core (ResourcesCompat): the drawable a resource id names, styled by the theme given (or none).
package androidx.core.content.res;
import android.content.res.Resources; import android.graphics.drawable.Drawable;
/**
 * This overload needs API 21; the library also covers older versions.
 */
public final class ResourcesCompat { public static Drawable getDrawable(Resources r, int id, Resources.Theme t) { return r.getDrawable(id, t); } }
