/*
 * Wraps the item_my_notes_list layout. Its ConstraintLayout root is also exposed as
 * clItemCategoryNotesList, next to an ImageView and two TextViews. inflate creates the tree and
 * calls bind. bind casts the root, finds the three children in order, and builds the immutable
 * binding only when all are present. Otherwise it throws with the name of the first missing id.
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

public final class ItemMyNotesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clItemCategoryNotesList;

  @NonNull
  public final ImageView ivItemNotesMore;

  @NonNull
  public final TextView tvItemNoteTime;

  @NonNull
  public final TextView tvItemNotesTitle;

  private ItemMyNotesListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemCategoryNotesList, @NonNull ImageView ivItemNotesMore,
      @NonNull TextView tvItemNoteTime, @NonNull TextView tvItemNotesTitle) {
    this.rootView = rootView;
    this.clItemCategoryNotesList = clItemCategoryNotesList;
    this.ivItemNotesMore = ivItemNotesMore;
    this.tvItemNoteTime = tvItemNoteTime;
    this.tvItemNotesTitle = tvItemNotesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyNotesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyNotesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching happens afterwards,
    // and only on request.
    View root = inflater.inflate(R.layout.item_my_notes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyNotesListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The root is taken as-is instead of being searched for among its children. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout clItemCategoryNotesList = (ConstraintLayout) rootView;

      id = R.id.ivItemNotesMore;
      ImageView ivItemNotesMore = ViewBindings.findChildViewById(rootView, id);
      if (ivItemNotesMore == null) {
        break missingId;
      }

      // If ivItemNotesMore was found but this view is missing, the loop breaks with id equal to
      // R.id.tvItemNoteTime, and tvItemNotesTitle is never checked.
      id = R.id.tvItemNoteTime;
      TextView tvItemNoteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNoteTime == null) {
        break missingId;
      }

      id = R.id.tvItemNotesTitle;
      TextView tvItemNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNotesTitle == null) {
        break missingId;
      }

      // The two TextView arguments share a type, so this order must match the constructor, or time
      // and title are swapped without a compile error.
      return new ItemMyNotesListBinding((ConstraintLayout) rootView, clItemCategoryNotesList,
          ivItemNotesMore, tvItemNoteTime, tvItemNotesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
