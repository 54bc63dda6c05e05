/*
 * Wraps the item_kemu_select layout so callers can reach its one TextView without their own
 * findViewById calls. Both inflate overloads end in bind, so a binding made by inflating and one
 * made around an existing root go through the same lookup and fail the same way when the view is
 * absent.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class ItemKemuSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemKeMuCategoryName;

  /**
   * Private, so bind is the only way to build an instance, and it does so only after every lookup
   * has succeeded.
   */
  private ItemKemuSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemKeMuCategoryName) {
    this.rootView = rootView;
    this.tvItemKeMuCategoryName = tvItemKeMuCategoryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKemuSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKemuSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted: the parent only supplies layout params here, and
    // the add happens below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_kemu_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKemuSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tvItemKeMuCategoryName;
      TextView tvItemKeMuCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemKeMuCategoryName == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      return new ItemKemuSelectBinding((ConstraintLayout) rootView, tvItemKeMuCategoryName);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
