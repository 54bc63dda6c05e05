/*
 * Binds the activity_my_notes layout: a LinearLayout root and a RecyclerView inside it. inflate
 * creates the tree from the resource and bind fetches the RecyclerView by id, throwing a
 * NullPointerException that names it if it is absent.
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

public final class ActivityMyNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMyNotes;

  private ActivityMyNotesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMyNotes) {
    this.rootView = rootView;
    this.rvMyNotes = rvMyNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyNotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller must place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does, and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_my_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyNotesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches below rootView; a break skips construction and goes to the error path.
      id = R.id.rvMyNotes;
      RecyclerView rvMyNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvMyNotes == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityMyNotesBinding((LinearLayout) rootView, rvMyNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
