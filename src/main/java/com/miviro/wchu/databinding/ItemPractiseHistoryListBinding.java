/*
 * Gives typed access to one row built from the item_practise_history_list layout: a progress bar
 * and six further child views. Either inflate overload builds the row and passes it to bind, which
 * resolves each child by id in a fixed order and throws at the first one absent. Otherwise bind
 * fills the private constructor, and getRoot later returns the very view bind received, cast to
 * RConstraintLayout.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

/**
 * Constructed only inside bind, after every lookup has returned non-null, so no field of a
 * returned instance is null.
 */
public final class ItemPractiseHistoryListBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvItemPractiseHistoryCompletedPercent;

  @NonNull
  public final TextView tvItemPractiseHistoryCompletedPercentText;

  /**
   * Declared as RTextView, unlike its TextView siblings. bind assigns the found view to this type,
   * so a different widget class under this id fails with a ClassCastException.
   */
  @NonNull
  public final RTextView tvItemPractiseHistoryCount;

  @NonNull
  public final TextView tvItemPractiseHistoryMode;

  @NonNull
  public final TextView tvItemPractiseHistoryTime;

  @NonNull
  public final TextView tvItemPractiseHistoryTitle;

  private ItemPractiseHistoryListBinding(@NonNull RConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull TextView tvItemPractiseHistoryCompletedPercent,
      @NonNull TextView tvItemPractiseHistoryCompletedPercentText,
      @NonNull RTextView tvItemPractiseHistoryCount, @NonNull TextView tvItemPractiseHistoryMode,
      @NonNull TextView tvItemPractiseHistoryTime, @NonNull TextView tvItemPractiseHistoryTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvItemPractiseHistoryCompletedPercent = tvItemPractiseHistoryCompletedPercent;
    this.tvItemPractiseHistoryCompletedPercentText = tvItemPractiseHistoryCompletedPercentText;
    this.tvItemPractiseHistoryCount = tvItemPractiseHistoryCount;
    this.tvItemPractiseHistoryMode = tvItemPractiseHistoryMode;
    this.tvItemPractiseHistoryTime = tvItemPractiseHistoryTime;
    this.tvItemPractiseHistoryTitle = tvItemPractiseHistoryTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no container from
   * which to derive layout params for the root.
   */
  @NonNull
  public static ItemPractiseHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets layout params for it, and attaching is
   * left to addView. addView needs a non-null parent whenever attachToParent is true. bind runs
   * after addView, so a row missing a child is already in the parent when the exception is thrown.
   */
  @NonNull
  public static ItemPractiseHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_practise_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order, from progressBar through tvItemPractiseHistoryTitle, and
   * only the first absent one is reported. If both the count and title views were missing, the
   * message would name only the count id. The cast of rootView to RConstraintLayout comes only
   * after all seven lookups succeed.
   */
  @NonNull
  public static ItemPractiseHistoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryCompletedPercent;
      TextView tvItemPractiseHistoryCompletedPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryCompletedPercent == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryCompletedPercentText;
      TextView tvItemPractiseHistoryCompletedPercentText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryCompletedPercentText == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryCount;
      RTextView tvItemPractiseHistoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryCount == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryMode;
      TextView tvItemPractiseHistoryMode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryMode == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryTime;
      TextView tvItemPractiseHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryTime == null) {
        break missingId;
      }

      id = R.id.tvItemPractiseHistoryTitle;
      TextView tvItemPractiseHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPractiseHistoryTitle == null) {
        break missingId;
      }

      return new ItemPractiseHistoryListBinding((RConstraintLayout) rootView, progressBar,
          tvItemPractiseHistoryCompletedPercent, tvItemPractiseHistoryCompletedPercentText,
          tvItemPractiseHistoryCount, tvItemPractiseHistoryMode, tvItemPractiseHistoryTime,
          tvItemPractiseHistoryTitle);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // shows the id as written in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
