/*
 * Holds the buy button and two text views of one item_course_detail_course_list row, rooted at a
 * ConstraintLayout. Both inflate methods end in bind, which finds the three children by id in a
 * fixed order. It throws naming the first absent one, so every field of a built instance is
 * non-null.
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

import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

/**
 * All fields are final and filled once from one inflated tree.
 */
public final class ItemCourseDetailCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnItemCourseListBuy;

  @NonNull
  public final TextView tvItemCourseListCourseName;

  @NonNull
  public final TextView tvItemCourseListCourseTime;

  private ItemCourseDetailCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnItemCourseListBuy, @NonNull TextView tvItemCourseListCourseName,
      @NonNull TextView tvItemCourseListCourseTime) {
    this.rootView = rootView;
    this.btnItemCourseListBuy = btnItemCourseListBuy;
    this.tvItemCourseListCourseName = tvItemCourseListCourseName;
    this.tvItemCourseListCourseTime = tvItemCourseListCourseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseDetailCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseDetailCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because with attach true LayoutInflater would return the parent, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_course_detail_course_list, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseDetailCourseListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The button is looked up first, so if it and a text view are both absent, the exception
      // names the button.
      id = R.id.btnItemCourseListBuy;
      RTextView btnItemCourseListBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnItemCourseListBuy == null) {
        break missingId;
      }

      id = R.id.tvItemCourseListCourseName;
      TextView tvItemCourseListCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseListCourseName == null) {
        break missingId;
      }

      // id still holds this view's id if the lookup returns null, which is what the exception then
      // reports.
      id = R.id.tvItemCourseListCourseTime;
      TextView tvItemCourseListCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseListCourseTime == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemCourseDetailCourseListBinding((ConstraintLayout) rootView, btnItemCourseListBuy,
          tvItemCourseListCourseName, tvItemCourseListCourseTime);
    }
    // Throwing rather than returning null keeps bind's @NonNull result and names the missing view
    // for the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
