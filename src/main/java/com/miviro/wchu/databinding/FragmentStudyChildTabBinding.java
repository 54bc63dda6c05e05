/*
 * Wraps the fragment_study_child_tab layout, whose root is a ConstraintLayout, in a binding that
 * exposes only that root, because no child views are bound. inflate inflates the layout and hands
 * its root to bind.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.miviro.wchu.R;

public final class FragmentStudyChildTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentStudyChildTabBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyChildTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyChildTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; a requested attachment happens afterwards through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_study_child_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyChildTabBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so this check makes a null
    // root throw a NullPointerException instead of producing a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentStudyChildTabBinding((ConstraintLayout) rootView);
  }
}
