package androidx.core.content.res;
import android.content.res.Resources; import android.graphics.drawable.Drawable;
public final class ResourcesCompat { public static Drawable getDrawable(Resources r, int id, Resources.Theme t) { return null; } }
