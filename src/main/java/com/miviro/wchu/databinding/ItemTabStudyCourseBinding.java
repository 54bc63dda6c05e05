/*
 * Gives typed access to the views of one row built from the item_tab_study_course layout, rooted
 * in a RelativeLayout. It makes the same id lookups as ItemTabStudyCourse2Binding plus
 * tvCourseDetailStudy and tvItemStudyCourseRealPrices, twelve in all. The inflate overloads create
 * the row and pass it to bind, which resolves the ids in declaration order and throws naming the
 * first one missing. Otherwise bind fills the private constructor, and getRoot then returns the
 * view bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

/**
 * Instances exist only through bind, so each public field is non-null on any returned object.
 */
public final class ItemTabStudyCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itcHotIv;

  @NonNull
  public final ImageView itcTuijianIv;

  @NonNull
  public final TextView itcTuijianTv;

  @NonNull
  public final LinearLayout llItemStudyCourseTeacher;

  /**
   * An RTextView, like tvItemTabStudyCourseTime. The layout must use that class under both ids, or
   * bind's assignment throws ClassCastException.
   */
  @NonNull
  public final RTextView tvCourseDetailStudy;

  @NonNull
  public final TextView tvItemStudyCourseOldPrice;

  @NonNull
  public final TextView tvItemStudyCourseRealPrice;

  /**
   * Distinct from tvItemStudyCourseRealPrice despite the near-identical name. Each has its own id
   * and its own lookup in bind, and both must be present for bind to return.
   */
  @NonNull
  public final TextView tvItemStudyCourseRealPrices;

  @NonNull
  public final TextView tvItemStudyCourseStudyNum;

  @NonNull
  public final RTextView tvItemTabStudyCourseTime;

  @NonNull
  public final TextView tvItemTabStudyCourseTitle;

  /**
   * Declared as RImageView, so the view under tvItemTabStudyCourseTitleiv must be of that class
   * even though the other image fields are plain ImageView.
   */
  @NonNull
  public final RImageView tvItemTabStudyCourseTitleiv;

  private ItemTabStudyCourseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView itcHotIv,
      @NonNull ImageView itcTuijianIv, @NonNull TextView itcTuijianTv,
      @NonNull LinearLayout llItemStudyCourseTeacher, @NonNull RTextView tvCourseDetailStudy,
      @NonNull TextView tvItemStudyCourseOldPrice, @NonNull TextView tvItemStudyCourseRealPrice,
      @NonNull TextView tvItemStudyCourseRealPrices, @NonNull TextView tvItemStudyCourseStudyNum,
      @NonNull RTextView tvItemTabStudyCourseTime, @NonNull TextView tvItemTabStudyCourseTitle,
      @NonNull RImageView tvItemTabStudyCourseTitleiv) {
    this.rootView = rootView;
    this.itcHotIv = itcHotIv;
    this.itcTuijianIv = itcTuijianIv;
    this.itcTuijianTv = itcTuijianTv;
    this.llItemStudyCourseTeacher = llItemStudyCourseTeacher;
    this.tvCourseDetailStudy = tvCourseDetailStudy;
    this.tvItemStudyCourseOldPrice = tvItemStudyCourseOldPrice;
    this.tvItemStudyCourseRealPrice = tvItemStudyCourseRealPrice;
    this.tvItemStudyCourseRealPrices = tvItemStudyCourseRealPrices;
    this.tvItemStudyCourseStudyNum = tvItemStudyCourseStudyNum;
    this.tvItemTabStudyCourseTime = tvItemTabStudyCourseTime;
    this.tvItemTabStudyCourseTitle = tvItemTabStudyCourseTitle;
    this.tvItemTabStudyCourseTitleiv = tvItemTabStudyCourseTitleiv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). Without a parent, the inflater has no container to
   * derive the root's layout params from.
   */
  @NonNull
  public static ItemTabStudyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, always passing attachToRoot false, then
   * attaches with addView when attachToParent is true; in that case parent must be non-null. bind
   * runs afterwards, so a missing child throws once the row is already in the parent.
   */
  @NonNull
  public static ItemTabStudyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_study_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks itc_hot_iv first and tvItemTabStudyCourseTitleiv last, and reports only the first gap.
   * With tvCourseDetailStudy and tvItemStudyCourseRealPrices both absent, the message names
   * tvCourseDetailStudy because it comes earlier. rootView is cast to RelativeLayout only after
   * all twelve lookups pass.
   */
  @NonNull
  public static ItemTabStudyCourseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.itc_hot_iv;
      ImageView itcHotIv = ViewBindings.findChildViewById(rootView, id);
      if (itcHotIv == null) {
        break missingId;
      }

      id = R.id.itc_tuijian_iv;
      ImageView itcTuijianIv = ViewBindings.findChildViewById(rootView, id);
      if (itcTuijianIv == null) {
        break missingId;
      }

      id = R.id.itc_tuijian_tv;
      TextView itcTuijianTv = ViewBindings.findChildViewById(rootView, id);
      if (itcTuijianTv == null) {
        break missingId;
      }

      id = R.id.llItemStudyCourseTeacher;
      LinearLayout llItemStudyCourseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llItemStudyCourseTeacher == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailStudy;
      RTextView tvCourseDetailStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailStudy == null) {
        break missingId;
      }

      id = R.id.tvItemStudyCourseOldPrice;
      TextView tvItemStudyCourseOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStudyCourseOldPrice == null) {
        break missingId;
      }

      id = R.id.tvItemStudyCourseRealPrice;
      TextView tvItemStudyCourseRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStudyCourseRealPrice == null) {
        break missingId;
      }

      id = R.id.tvItemStudyCourseRealPrices;
      TextView tvItemStudyCourseRealPrices = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStudyCourseRealPrices == null) {
        break missingId;
      }

      id = R.id.tvItemStudyCourseStudyNum;
      TextView tvItemStudyCourseStudyNum = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStudyCourseStudyNum == null) {
        break missingId;
      }

      id = R.id.tvItemTabStudyCourseTime;
      RTextView tvItemTabStudyCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTabStudyCourseTime == null) {
        break missingId;
      }

      id = R.id.tvItemTabStudyCourseTitle;
      TextView tvItemTabStudyCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTabStudyCourseTitle == null) {
        break missingId;
      }

      id = R.id.tvItemTabStudyCourseTitleiv;
      RImageView tvItemTabStudyCourseTitleiv = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTabStudyCourseTitleiv == null) {
        break missingId;
      }

      return new ItemTabStudyCourseBinding((RelativeLayout) rootView, itcHotIv, itcTuijianIv,
          itcTuijianTv, llItemStudyCourseTeacher, tvCourseDetailStudy, tvItemStudyCourseOldPrice,
          tvItemStudyCourseRealPrice, tvItemStudyCourseRealPrices, tvItemStudyCourseStudyNum,
          tvItemTabStudyCourseTime, tvItemTabStudyCourseTitle, tvItemTabStudyCourseTitleiv);
    }
    // getResourceName turns the integer id into its package:type/entry name, giving the exception
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
