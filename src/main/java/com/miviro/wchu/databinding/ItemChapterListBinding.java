/*
 * Holds the views of one item_chapter_list row, whose root is an RConstraintLayout that is also
 * exposed as clItemCategory. Both inflate methods end in bind, which casts the root and then finds
 * four children by id in order. It throws naming the first absent one, so a built instance has no
 * null fields.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.miviro.wchu.R;

/**
 * All fields are final, and rootView and clItemCategory always refer to the same view.
 */
public final class ItemChapterListBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clItemCategory;

  @NonNull
  public final ImageView ivItemCategoryMore;

  @NonNull
  public final TextView tvItemCategoryCompleteNum;

  @NonNull
  public final TextView tvItemCategoryTitle;

  @NonNull
  public final TextView tvItemCategoryTotalNum;

  private ItemChapterListBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout clItemCategory, @NonNull ImageView ivItemCategoryMore,
      @NonNull TextView tvItemCategoryCompleteNum, @NonNull TextView tvItemCategoryTitle,
      @NonNull TextView tvItemCategoryTotalNum) {
    this.rootView = rootView;
    this.clItemCategory = clItemCategory;
    this.ivItemCategoryMore = ivItemCategoryMore;
    this.tvItemCategoryCompleteNum = tvItemCategoryCompleteNum;
    this.tvItemCategoryTitle = tvItemCategoryTitle;
    this.tvItemCategoryTotalNum = tvItemCategoryTotalNum;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated row root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.item_chapter_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root doubles as clItemCategory, so it is never looked up and cannot be reported
      // missing; the cast fails with ClassCastException if the root is not an RConstraintLayout.
      RConstraintLayout clItemCategory = (RConstraintLayout) rootView;

      // Lookups run in this order; for example, if only tvItemCategoryTitle is absent, the two
      // earlier lookups succeed and the break leaves id set to R.id.tvItemCategoryTitle.
      id = R.id.ivItemCategoryMore;
      ImageView ivItemCategoryMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCategoryMore == null) {
        break missingId;
      }

      id = R.id.tvItemCategoryCompleteNum;
      TextView tvItemCategoryCompleteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCategoryCompleteNum == null) {
        break missingId;
      }

      id = R.id.tvItemCategoryTitle;
      TextView tvItemCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvItemCategoryTotalNum;
      TextView tvItemCategoryTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCategoryTotalNum == null) {
        break missingId;
      }

      // Reached only when all four child lookups returned a view.
      return new ItemChapterListBinding((RConstraintLayout) rootView, clItemCategory,
          ivItemCategoryMore, tvItemCategoryCompleteNum, tvItemCategoryTitle,
          tvItemCategoryTotalNum);
    }
    // Converts the numeric id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
