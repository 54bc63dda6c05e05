// Stand-in for Glide's RequestBuilder: into() sets a resource id directly; a URL is fetched off the main thread (placeholder shown meanwhile and kept on failure), transformed, and posted into the view unless the view was given another request since.
package com.bumptech.glide;
import android.graphics.Bitmap; import android.graphics.BitmapFactory; import android.os.Handler; import android.os.Looper; import android.widget.ImageView;
import com.bumptech.glide.load.Transformation; import com.bumptech.glide.request.RequestOptions;
import java.io.InputStream; import java.net.HttpURLConnection; import java.net.URL; import java.util.Map; import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService; import java.util.concurrent.Executors;
public class RequestBuilder<T> {
  private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2, r -> { Thread t = new Thread(r, "glide-stand-in"); t.setDaemon(true); return t; });
  private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();
  private final Object model;
  private int placeholder;
  private Transformation<Bitmap> transformation;
  RequestBuilder(Object model) { this.model = model; }
  public RequestBuilder<T> placeholder(int resourceId) { placeholder = resourceId; return this; }
  public RequestBuilder<T> apply(RequestOptions options) { if (options.getTransformation() != null) transformation = options.getTransformation(); return this; }
  public Object into(ImageView view) {
    CURRENT.put(view, this);
    // A resource id is set at once, skipping the placeholder and the transformation, unlike Glide,
    // which loads it through the same pipeline as a URL so the transformation applies to it too.
    if (model instanceof Integer) { view.setImageResource((Integer) model); return view; }
    if (placeholder != 0) view.setImageResource(placeholder); else view.setImageDrawable(null);
    if (model == null) return view;
    String url = model.toString();
    Handler main = new Handler(Looper.getMainLooper());
    // Every call downloads the URL again, with no memory or disk cache, unlike Glide.
    EXECUTOR.execute(() -> {
      Bitmap bitmap = null;
      try {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(15000); c.setReadTimeout(15000);
        try (InputStream in = c.getInputStream()) { bitmap = BitmapFactory.decodeStream(in); } finally { c.disconnect(); }
        if (bitmap != null && transformation != null) bitmap = transformation.transform(bitmap);
      } catch (Exception e) { android.util.Log.w("Glide", "load failed: " + url, e); }
      Bitmap result = bitmap;
      if (result != null) main.post(() -> { if (CURRENT.get(view) == this) view.setImageBitmap(result); });
    });
    return view;
  }
}
