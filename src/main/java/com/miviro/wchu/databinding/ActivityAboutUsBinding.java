/*
 * Wraps the about-us layout, a LinearLayout root holding one TextView, so callers get the text
 * view as a field instead of looking it up. Either inflate overload builds the view tree and hands
 * it to bind, which finds the child by id and throws if it is absent. bind alone can also wrap a
 * tree inflated elsewhere.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAboutUsContent;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAboutUsContent) {
    this.rootView = rootView;
    this.tvAboutUsContent = tvAboutUsContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent only supply layout params, and attaching is
    // done below. This way bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvAboutUsContent;
      TextView tvAboutUsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutUsContent == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((LinearLayout) rootView, tvAboutUsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
