/*
 * Holds the container and title of the item_course_detail_course layout, rooted at a
 * ConstraintLayout. Both inflate methods end in bind, which finds the two children by id in order.
 * It throws naming the first absent one, so a built instance never holds a null field.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

/**
 * Only bind creates instances, so both child fields belong to the tree under rootView.
 */
public final class ItemCourseDetailCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llItemCourseListContent;

  @NonNull
  public final TextView tvItemCourseTitle;

  private ItemCourseDetailCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llItemCourseListContent, @NonNull TextView tvItemCourseTitle) {
    this.rootView = rootView;
    this.llItemCourseListContent = llItemCourseListContent;
    this.tvItemCourseTitle = tvItemCourseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is this layout's root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_course_detail_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If llItemCourseListContent is missing, the break comes before the title lookup, so the
    // message names the content view even when both are absent.
    missingId: {
      id = R.id.llItemCourseListContent;
      LinearLayout llItemCourseListContent = ViewBindings.findChildViewById(rootView, id);
      if (llItemCourseListContent == null) {
        break missingId;
      }

      id = R.id.tvItemCourseTitle;
      TextView tvItemCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ItemCourseDetailCourseBinding((ConstraintLayout) rootView, llItemCourseListContent,
          tvItemCourseTitle);
    }
    // The numeric id left by the break is turned into its resource name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
