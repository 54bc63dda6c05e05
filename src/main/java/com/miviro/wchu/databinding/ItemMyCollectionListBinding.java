/*
 * Wraps the item_my_collection_list layout and exposes a ConstraintLayout, an ImageView and two
 * TextViews. inflate produces the root and calls bind. bind takes the root itself as
 * clItemMyCollectionList and looks up the other three views under it, so rootView and
 * clItemMyCollectionList refer to the same object. A missing view ends bind with an exception
 * naming it.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class ItemMyCollectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, because bind passes the root for both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clItemMyCollectionList;

  @NonNull
  public final ImageView ivItemMyCollectionMore;

  @NonNull
  public final TextView tvItemMyCollectionCount;

  @NonNull
  public final TextView tvItemMyCollectionTitle;

  private ItemMyCollectionListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemMyCollectionList, @NonNull ImageView ivItemMyCollectionMore,
      @NonNull TextView tvItemMyCollectionCount, @NonNull TextView tvItemMyCollectionTitle) {
    this.rootView = rootView;
    this.clItemMyCollectionList = clItemMyCollectionList;
    this.ivItemMyCollectionMore = ivItemMyCollectionMore;
    this.tvItemMyCollectionCount = tvItemMyCollectionCount;
    this.tvItemMyCollectionTitle = tvItemMyCollectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below, and only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCollectionListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root is taken directly, not looked up among its children. If the root is not a
      // ConstraintLayout, this cast throws before any lookup runs.
      ConstraintLayout clItemMyCollectionList = (ConstraintLayout) rootView;

      // Lookups run in declaration order. For example, if both the count and the title are
      // missing, the loop breaks at the count, and only the count is reported.
      id = R.id.ivItemMyCollectionMore;
      ImageView ivItemMyCollectionMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMyCollectionMore == null) {
        break missingId;
      }

      id = R.id.tvItemMyCollectionCount;
      TextView tvItemMyCollectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyCollectionCount == null) {
        break missingId;
      }

      id = R.id.tvItemMyCollectionTitle;
      TextView tvItemMyCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMyCollectionTitle == null) {
        break missingId;
      }

      return new ItemMyCollectionListBinding((ConstraintLayout) rootView, clItemMyCollectionList,
          ivItemMyCollectionMore, tvItemMyCollectionCount, tvItemMyCollectionTitle);
    }
    // Reached only through a break, so id is the last one assigned, the first that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
