/*
 * Binds the add-notes layout: a LinearLayout root with an EditText for the note text and an
 * RTextView used as the submit control. inflate creates the tree and passes it to bind. bind
 * resolves both children in a fixed order and builds the holder only when both exist, so every
 * public field is non-null after construction.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public final class ActivityAddNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnAddNotesSubmit;

  @NonNull
  public final EditText etAddNotesContent;

  private ActivityAddNotesBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView btnAddNotesSubmit, @NonNull EditText etAddNotesContent) {
    this.rootView = rootView;
    this.btnAddNotesSubmit = btnAddNotesSubmit;
    this.etAddNotesContent = etAddNotesContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_notes, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNotesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAddNotesSubmit;
      RTextView btnAddNotesSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNotesSubmit == null) {
        break missingId;
      }

      id = R.id.etAddNotesContent;
      EditText etAddNotesContent = ViewBindings.findChildViewById(rootView, id);
      if (etAddNotesContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityAddNotesBinding((LinearLayout) rootView, btnAddNotesSubmit,
          etAddNotesContent);
    }
    // getResourceName returns the package:type/entry form, so a missing etAddNotesContent yields a
    // message ending in ":id/etAddNotesContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
