/*
 * Gives typed access to the LinearLayout content container and the RecyclerView in the
 * fragment_course_list layout. A binding is made either through inflate, which inflates the layout
 * detached and then calls bind, or through bind on an existing root. bind finds both children in
 * order and throws a NullPointerException naming the first one not found.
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

public final class FragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCourseListContent;

  @NonNull
  public final RecyclerView rvTree;

  /**
   * Only bind calls this, and only after both lookups have succeeded.
   */
  private FragmentCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCourseListContent, @NonNull RecyclerView rvTree) {
    this.rootView = rootView;
    this.llCourseListContent = llCourseListContent;
    this.rvTree = rvTree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams of the parent's type
    // while still returning the layout root itself.
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and a null parent, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // llCourseListContent is searched first, so if both views are missing the error names
      // llCourseListContent.
      id = R.id.llCourseListContent;
      LinearLayout llCourseListContent = ViewBindings.findChildViewById(rootView, id);
      if (llCourseListContent == null) {
        break missingId;
      }

      id = R.id.rvTree;
      RecyclerView rvTree = ViewBindings.findChildViewById(rootView, id);
      if (rvTree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentCourseListBinding((LinearLayout) rootView, llCourseListContent, rvTree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
