/*
 * Binds activity_my_courses: a LinearLayout root with an included sub-layout, wrapped in
 * IncludeNoDataBinding, and a RecyclerView. bind resolves the include first and binds it before
 * looking for the RecyclerView, so the nested bind runs even when the RecyclerView later turns out
 * to be missing.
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

public final class ActivityMyCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included view, kept here rather than the raw View.
   */
  @NonNull
  public final IncludeNoDataBinding includeNoData;

  @NonNull
  public final RecyclerView rvMyCourses;

  private ActivityMyCoursesBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNoDataBinding includeNoData, @NonNull RecyclerView rvMyCourses) {
    this.rootView = rootView;
    this.includeNoData = includeNoData;
    this.rvMyCourses = rvMyCourses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached; attaching happens below when requested and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_my_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCoursesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeNoData;
      View includeNoData = ViewBindings.findChildViewById(rootView, id);
      if (includeNoData == null) {
        break missingId;
      }
      // Runs before the RecyclerView check, so anything the nested bind requires of the include is
      // checked at this point.
      IncludeNoDataBinding binding_includeNoData = IncludeNoDataBinding.bind(includeNoData);

      id = R.id.rvMyCourses;
      RecyclerView rvMyCourses = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCourses == null) {
        break missingId;
      }

      return new ActivityMyCoursesBinding((LinearLayout) rootView, binding_includeNoData,
          rvMyCourses);
    }
    // id is R.id.includeNoData or R.id.rvMyCourses, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
