/*
 * Holds the activity_my_mistakes view tree: a LinearLayout root with one RecyclerView. Both
 * inflate paths end in bind, which returns a binding only when that RecyclerView is found under
 * the root.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class ActivityMyMistakesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMyMistakes;

  private ActivityMyMistakesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMyMistakes) {
    this.rootView = rootView;
    this.rvMyMistakes = rvMyMistakes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMistakesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMistakesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_mistakes, parent, false);
    // Attaching is kept apart from inflation so bind always receives the layout root; asking for
    // it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMistakesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMyMistakes;
      RecyclerView rvMyMistakes = ViewBindings.findChildViewById(rootView, id);
      if (rvMyMistakes == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityMyMistakesBinding((LinearLayout) rootView, rvMyMistakes);
    }
    // Only rvMyMistakes can be missing here, and its numeric id becomes a package:type/name string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
