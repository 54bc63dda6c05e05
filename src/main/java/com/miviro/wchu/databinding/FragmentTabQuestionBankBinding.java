/*
 * Binds the question-bank tab's layout under a LinearLayout root: a RelativeLayout, a
 * RecyclerView, five TextViews, a LinearLayout and an ImageView. bind fetches these nine views by
 * ID in declaration order and builds the binding only when every one exists. The first missing ID
 * ends bind with a NullPointerException naming that ID, and inflate reaches the same check by
 * passing its new root to bind.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

/**
 * Binds the fragment_tab_question_bank layout: its own title bar, the statistics block and the
 * home list.
 */
public final class FragmentTabQuestionBankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTabHomeTitleBar;

  @NonNull
  public final RecyclerView rvHomePage;

  /**
   * The four tvMy statistics fields share their R.id constants with FragmentTabMyBinding. bind
   * only searches below the root it is given, so each binding keeps to its own layout's views.
   */
  @NonNull
  public final TextView tvMyAlreadyQuestionCount;

  /**
   * A LinearLayout despite the tv prefix, and a separate view from the tvMyAlreadyQuestionCount
   * TextView above.
   */
  @NonNull
  public final LinearLayout tvMyAlreadyQuestionCountll;

  @NonNull
  public final TextView tvMyRightPercent;

  @NonNull
  public final TextView tvMyRightQuestionCount;

  @NonNull
  public final TextView tvMyTotalQuestionCount;

  @NonNull
  public final TextView tvTabStudyTitle;

  /**
   * An ImageView, although its name begins with tv.
   */
  @NonNull
  public final ImageView tvTabStudyTitleIv;

  private FragmentTabQuestionBankBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlTabHomeTitleBar, @NonNull RecyclerView rvHomePage,
      @NonNull TextView tvMyAlreadyQuestionCount, @NonNull LinearLayout tvMyAlreadyQuestionCountll,
      @NonNull TextView tvMyRightPercent, @NonNull TextView tvMyRightQuestionCount,
      @NonNull TextView tvMyTotalQuestionCount, @NonNull TextView tvTabStudyTitle,
      @NonNull ImageView tvTabStudyTitleIv) {
    this.rootView = rootView;
    this.rlTabHomeTitleBar = rlTabHomeTitleBar;
    this.rvHomePage = rvHomePage;
    this.tvMyAlreadyQuestionCount = tvMyAlreadyQuestionCount;
    this.tvMyAlreadyQuestionCountll = tvMyAlreadyQuestionCountll;
    this.tvMyRightPercent = tvMyRightPercent;
    this.tvMyRightQuestionCount = tvMyRightQuestionCount;
    this.tvMyTotalQuestionCount = tvMyTotalQuestionCount;
    this.tvTabStudyTitle = tvTabStudyTitle;
    this.tvTabStudyTitleIv = tvTabStudyTitleIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabQuestionBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabQuestionBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. addView
    // below does the attaching, so bind always gets this root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_question_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabQuestionBankBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the nine lookups, so a break leaves it naming the one that
    // failed. The throw after the block is reachable only through a break.
    missingId: {
      id = R.id.rlTabHomeTitleBar;
      RelativeLayout rlTabHomeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTabHomeTitleBar == null) {
        break missingId;
      }

      id = R.id.rvHomePage;
      RecyclerView rvHomePage = ViewBindings.findChildViewById(rootView, id);
      if (rvHomePage == null) {
        break missingId;
      }

      id = R.id.tvMyAlreadyQuestionCount;
      TextView tvMyAlreadyQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAlreadyQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvMyAlreadyQuestionCountll;
      LinearLayout tvMyAlreadyQuestionCountll = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAlreadyQuestionCountll == null) {
        break missingId;
      }

      id = R.id.tvMyRightPercent;
      TextView tvMyRightPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRightPercent == null) {
        break missingId;
      }

      id = R.id.tvMyRightQuestionCount;
      TextView tvMyRightQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRightQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvMyTotalQuestionCount;
      TextView tvMyTotalQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyTotalQuestionCount == null) {
        break missingId;
      }

      id = R.id.tvTabStudyTitle;
      TextView tvTabStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabStudyTitle == null) {
        break missingId;
      }

      id = R.id.tvTabStudyTitleIv;
      // If a view with this ID exists but is not an ImageView, this assignment throws
      // ClassCastException rather than taking the missing-ID path.
      ImageView tvTabStudyTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (tvTabStudyTitleIv == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentTabQuestionBankBinding((LinearLayout) rootView, rlTabHomeTitleBar,
          rvHomePage, tvMyAlreadyQuestionCount, tvMyAlreadyQuestionCountll, tvMyRightPercent,
          tvMyRightQuestionCount, tvMyTotalQuestionCount, tvTabStudyTitle, tvTabStudyTitleIv);
    }
    // Example: with rvHomePage missing, the first lookup succeeds, id is R.id.rvHomePage, and the
    // message ends with <package>:id/rvHomePage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
