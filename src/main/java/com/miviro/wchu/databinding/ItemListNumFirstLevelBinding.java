/*
 * Wraps the item_list_num_first_level layout, whose root is an RConstraintLayout from the
 * com.ruffian widget library, and exposes its two TextViews. inflate builds the view tree and
 * hands it to bind. bind finds both children and returns an immutable binding. bind can also be
 * called directly on a root that was inflated elsewhere from the same layout.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.miviro.wchu.R;

public final class ItemListNumFirstLevelBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final TextView tvItemListNumFirstChapterTitle;

  @NonNull
  public final TextView tvItemListNumFirstTotalCount;

  /**
   * Only bind calls this, once both lookups have returned non-null views, so neither field can
   * hold null.
   */
  private ItemListNumFirstLevelBinding(@NonNull RConstraintLayout rootView,
      @NonNull TextView tvItemListNumFirstChapterTitle,
      @NonNull TextView tvItemListNumFirstTotalCount) {
    this.rootView = rootView;
    this.tvItemListNumFirstChapterTitle = tvItemListNumFirstChapterTitle;
    this.tvItemListNumFirstTotalCount = tvItemListNumFirstTotalCount;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListNumFirstLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListNumFirstLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done separately,
    // and only when asked. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_list_num_first_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListNumFirstLevelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The title is checked first. If both views are missing, only the title's id ends up in the
      // error.
      id = R.id.tvItemListNumFirstChapterTitle;
      TextView tvItemListNumFirstChapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListNumFirstChapterTitle == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it pointing at the view being checked, which the
      // error path below relies on.
      id = R.id.tvItemListNumFirstTotalCount;
      TextView tvItemListNumFirstTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemListNumFirstTotalCount == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after both child lookups have
      // already passed.
      return new ItemListNumFirstLevelBinding((RConstraintLayout) rootView,
          tvItemListNumFirstChapterTitle, tvItemListNumFirstTotalCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
