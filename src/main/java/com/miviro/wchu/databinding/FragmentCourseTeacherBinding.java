/*
 * Gives typed access to a LinearLayout container and a TextView in the fragment_course_teacher
 * layout. inflate inflates the layout detached, adds it to the parent if asked, and delegates to
 * bind. bind resolves both views by ID and throws a NullPointerException on the first one that is
 * missing.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class FragmentCourseTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCourseTeacherContent;

  /**
   * The camel-case field nameTv is filled from the lookup of the underscore ID name_tv in bind.
   */
  @NonNull
  public final TextView nameTv;

  private FragmentCourseTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCourseTeacherContent, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.llCourseTeacherContent = llCourseTeacherContent;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; parent only supplies
    // LayoutParams, and the optional attachment follows through addView.
    View root = inflater.inflate(R.layout.fragment_course_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseTeacherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.llCourseTeacherContent;
      LinearLayout llCourseTeacherContent = ViewBindings.findChildViewById(rootView, id);
      if (llCourseTeacherContent == null) {
        break missingId;
      }

      // This lookup uses the underscore ID name_tv, so renaming that ID in the layout means
      // changing this lookup and the field together.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new FragmentCourseTeacherBinding((LinearLayout) rootView, llCourseTeacherContent,
          nameTv);
    }
    // If nameTv is absent, the message ends with the full resource name of the missing view, in
    // the form package:id/name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
