/*
 * Gives typed access to the two children of one row built from the item_study_course_teacher
 * layout, an RImageView and an RTextView, with a LinearLayout as root. inflate creates the row and
 * calls bind, which finds both children by id. bind either returns the binding or throws, naming
 * the id it could not find.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public final class ItemStudyCourseTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RImageView ivItemTeacherPhoto;

  @NonNull
  public final RTextView tvItemTeacherName;

  private ItemStudyCourseTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull RImageView ivItemTeacherPhoto, @NonNull RTextView tvItemTeacherName) {
    this.rootView = rootView;
    this.ivItemTeacherPhoto = ivItemTeacherPhoto;
    this.tvItemTeacherName = tvItemTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyCourseTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to the inflater. The view is attached by addView when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ItemStudyCourseTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_course_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The photo id is checked before the name id, so with both absent only ivItemTeacherPhoto is
   * reported. rootView is cast to LinearLayout only after both lookups succeed.
   */
  @NonNull
  public static ItemStudyCourseTeacherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.ivItemTeacherPhoto;
      RImageView ivItemTeacherPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTeacherPhoto == null) {
        break missingId;
      }

      id = R.id.tvItemTeacherName;
      RTextView tvItemTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTeacherName == null) {
        break missingId;
      }

      return new ItemStudyCourseTeacherBinding((LinearLayout) rootView, ivItemTeacherPhoto,
          tvItemTeacherName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
