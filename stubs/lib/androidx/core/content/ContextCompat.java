// Stand-in for androidx.core (ContextCompat): the colour a resource id names, in the context's theme.
package androidx.core.content;
/**
 * Context.getColor needs API 23; the library also covers older versions.
 */
public class ContextCompat { public static int getColor(android.content.Context c, int id) { return c.getColor(id); } }
