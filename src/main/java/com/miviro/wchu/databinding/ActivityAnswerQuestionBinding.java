/*
 * Holds the views of the answer-question screen: a LinearLayout tab bar, three TextViews, a
 * Chronometer and a ViewPager under a LinearLayout root. Callers obtain it through inflate, which
 * builds the layout and delegates to bind, or call bind on an existing tree. bind looks the six
 * children up one by one and constructs the holder only after all are found, so no field is ever
 * null. The instance keeps no other state.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.miviro.wchu.R;

public final class ActivityAnswerQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout questionTabBar;

  @NonNull
  public final TextView tvAnswerCard;

  @NonNull
  public final TextView tvAnswerCollection;

  @NonNull
  public final TextView tvAnswerSetting;

  /**
   * Holds a Chronometer rather than a TextView, so timer methods such as start and stop are
   * available on this field.
   */
  @NonNull
  public final Chronometer tvAnswerTime;

  @NonNull
  public final ViewPager viewPagerAnswerQuestion;

  private ActivityAnswerQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout questionTabBar, @NonNull TextView tvAnswerCard,
      @NonNull TextView tvAnswerCollection, @NonNull TextView tvAnswerSetting,
      @NonNull Chronometer tvAnswerTime, @NonNull ViewPager viewPagerAnswerQuestion) {
    this.rootView = rootView;
    this.questionTabBar = questionTabBar;
    this.tvAnswerCard = tvAnswerCard;
    this.tvAnswerCollection = tvAnswerCollection;
    this.tvAnswerSetting = tvAnswerSetting;
    this.tvAnswerTime = tvAnswerTime;
    this.viewPagerAnswerQuestion = viewPagerAnswerQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overload, the inflater never attaches, so the returned View is this layout's
    // root and not parent; attaching happens just after when requested.
    View root = inflater.inflate(R.layout.activity_answer_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerQuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order and stop at the first null. If both tvAnswerSetting and
    // tvAnswerTime were absent, id still holds tvAnswerSetting when the block is left, and only
    // that name reaches the exception.
    missingId: {
      id = R.id.questionTabBar;
      LinearLayout questionTabBar = ViewBindings.findChildViewById(rootView, id);
      if (questionTabBar == null) {
        break missingId;
      }

      id = R.id.tvAnswerCard;
      TextView tvAnswerCard = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCard == null) {
        break missingId;
      }

      id = R.id.tvAnswerCollection;
      TextView tvAnswerCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCollection == null) {
        break missingId;
      }

      id = R.id.tvAnswerSetting;
      TextView tvAnswerSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSetting == null) {
        break missingId;
      }

      id = R.id.tvAnswerTime;
      Chronometer tvAnswerTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.viewPagerAnswerQuestion;
      ViewPager viewPagerAnswerQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAnswerQuestion == null) {
        break missingId;
      }

      // Reaching this point means all six lookups succeeded; the root is cast to LinearLayout, so
      // a different root type throws ClassCastException.
      return new ActivityAnswerQuestionBinding((LinearLayout) rootView, questionTabBar,
          tvAnswerCard, tvAnswerCollection, tvAnswerSetting, tvAnswerTime, viewPagerAnswerQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
