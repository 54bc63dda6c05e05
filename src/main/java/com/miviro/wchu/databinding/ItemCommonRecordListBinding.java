/*
 * Holds the views of one item_common_record_list row, rooted at an RConstraintLayout that is also
 * exposed as clItemCommonRecordList. Both inflate methods end in bind, which casts the root and
 * then finds the icon and three text views by id in a fixed order. If any is absent it throws
 * naming the first one not found, so a built instance never holds null.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.miviro.wchu.R;

/**
 * Every field is final, and rootView and clItemCommonRecordList refer to the same view.
 */
public final class ItemCommonRecordListBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout clItemCommonRecordList;

  @NonNull
  public final ImageView ivItemCommonRecordListEndIcon;

  @NonNull
  public final TextView tvItemCommonRecordListAnswer;

  @NonNull
  public final TextView tvItemCommonRecordListTime;

  @NonNull
  public final TextView tvItemCommonRecordListTitle;

  private ItemCommonRecordListBinding(@NonNull RConstraintLayout rootView,
      @NonNull RConstraintLayout clItemCommonRecordList,
      @NonNull ImageView ivItemCommonRecordListEndIcon,
      @NonNull TextView tvItemCommonRecordListAnswer, @NonNull TextView tvItemCommonRecordListTime,
      @NonNull TextView tvItemCommonRecordListTitle) {
    this.rootView = rootView;
    this.clItemCommonRecordList = clItemCommonRecordList;
    this.ivItemCommonRecordListEndIcon = ivItemCommonRecordListEndIcon;
    this.tvItemCommonRecordListAnswer = tvItemCommonRecordListAnswer;
    this.tvItemCommonRecordListTime = tvItemCommonRecordListTime;
    this.tvItemCommonRecordListTitle = tvItemCommonRecordListTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so LayoutInflater returns the row root instead of the parent; the parent
    // is still used for the root's layout params.
    View root = inflater.inflate(R.layout.item_common_record_list, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonRecordListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The root serves as clItemCommonRecordList without a lookup, so it is never reported
      // missing; the cast throws ClassCastException if the root is not an RConstraintLayout.
      RConstraintLayout clItemCommonRecordList = (RConstraintLayout) rootView;

      // id is set before each lookup; for example, if tvItemCommonRecordListTime is absent, the
      // icon and answer lookups succeed and the break leaves id set to that view's id.
      id = R.id.ivItemCommonRecordListEndIcon;
      ImageView ivItemCommonRecordListEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommonRecordListEndIcon == null) {
        break missingId;
      }

      id = R.id.tvItemCommonRecordListAnswer;
      TextView tvItemCommonRecordListAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommonRecordListAnswer == null) {
        break missingId;
      }

      id = R.id.tvItemCommonRecordListTime;
      TextView tvItemCommonRecordListTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommonRecordListTime == null) {
        break missingId;
      }

      id = R.id.tvItemCommonRecordListTitle;
      TextView tvItemCommonRecordListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommonRecordListTitle == null) {
        break missingId;
      }

      // Reached only when all four child lookups returned a view.
      return new ItemCommonRecordListBinding((RConstraintLayout) rootView, clItemCommonRecordList,
          ivItemCommonRecordListEndIcon, tvItemCommonRecordListAnswer, tvItemCommonRecordListTime,
          tvItemCommonRecordListTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id does not belong to these
    // resources; otherwise its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
