/*
 * Wraps the item_my_courses_list layout, exposing an ImageView, a plain View and two TextViews
 * under a ConstraintLayout root. Both inflate overloads end in bind. bind fills the fields through
 * four ordered lookups, so any binding handed out has all of them set. The first missing id is
 * turned into its resource name for the exception.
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

public final class ItemMyCoursesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemCoursePicture;

  /**
   * Typed as plain View, so any widget carrying this id in the layout is accepted.
   */
  @NonNull
  public final View lineItemCourseList;

  @NonNull
  public final TextView tvItemCourseName;

  @NonNull
  public final TextView tvItemCourseTime;

  private ItemMyCoursesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemCoursePicture, @NonNull View lineItemCourseList,
      @NonNull TextView tvItemCourseName, @NonNull TextView tvItemCourseTime) {
    this.rootView = rootView;
    this.ivItemCoursePicture = ivItemCoursePicture;
    this.lineItemCourseList = lineItemCourseList;
    this.tvItemCourseName = tvItemCourseName;
    this.tvItemCourseTime = tvItemCourseTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCoursesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCoursesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies only layout params. The optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_courses_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCoursesListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivItemCoursePicture;
      // The generic lookup result is cast on assignment. A non-ImageView with this id throws
      // ClassCastException rather than being reported as missing.
      ImageView ivItemCoursePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCoursePicture == null) {
        break missingId;
      }

      id = R.id.lineItemCourseList;
      // Unlike the typed lookups, this one cannot fail on type; it can only fail when the id is
      // absent.
      View lineItemCourseList = ViewBindings.findChildViewById(rootView, id);
      if (lineItemCourseList == null) {
        break missingId;
      }

      id = R.id.tvItemCourseName;
      TextView tvItemCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseName == null) {
        break missingId;
      }

      id = R.id.tvItemCourseTime;
      TextView tvItemCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCourseTime == null) {
        break missingId;
      }

      // The name and time TextViews share a type, so their order in this call must follow the
      // constructor's, or the fields silently swap.
      return new ItemMyCoursesListBinding((ConstraintLayout) rootView, ivItemCoursePicture,
          lineItemCourseList, tvItemCourseName, tvItemCourseTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
