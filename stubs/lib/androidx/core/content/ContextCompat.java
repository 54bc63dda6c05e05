package androidx.core.content;
public class ContextCompat { public static int getColor(android.content.Context c, int id) { return 0; } }
