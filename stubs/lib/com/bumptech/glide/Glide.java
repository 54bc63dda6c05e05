// Stand-in for Glide: with(...) gives the RequestManager that loads an image model into an ImageView.
package com.bumptech.glide;
public class Glide {
  /**
   * Ignores the argument; Glide ties requests to its lifecycle.
   */
  public static RequestManager with(android.content.Context context) { return new RequestManager(); }
  public static RequestManager with(android.app.Activity activity) { return new RequestManager(); }
  public static RequestManager with(android.view.View view) { return new RequestManager(); }
}
