/*
 * Binds the item_answer_question_card_dialog layout, whose whole content is a single TextView.
 * bind casts the given view directly instead of searching children, so the root and
 * tvItemAnswerQuestionCard are one and the same view.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miviro.wchu.R;

public final class ItemAnswerQuestionCardDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvItemAnswerQuestionCard;

  private ItemAnswerQuestionCardDialogBinding(@NonNull TextView rootView,
      @NonNull TextView tvItemAnswerQuestionCard) {
    this.rootView = rootView;
    this.tvItemAnswerQuestionCard = tvItemAnswerQuestionCard;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerQuestionCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerQuestionCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the TextView itself; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_answer_question_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerQuestionCardDialogBinding bind(@NonNull View rootView) {
    // Needed because a cast of null does not throw, and nothing else in bind would dereference the
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView; both constructor
    // arguments then come from this one reference.
    TextView tvItemAnswerQuestionCard = (TextView) rootView;

    return new ItemAnswerQuestionCardDialogBinding((TextView) rootView, tvItemAnswerQuestionCard);
  }
}
