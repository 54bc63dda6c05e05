/*
 * Gives typed access to the views of one row built from the item_tab_study_course2 layout, which
 * has a RelativeLayout root. The inflate overloads create the row and hand it to bind. bind
 * resolves ten children by id in declaration order, throws a NullPointerException naming the first
 * id it cannot find, and otherwise passes them all to the private constructor. The binding then
 * holds only final references, and getRoot returns the view bind was given.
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
 * Instances come only from bind, so each public field is non-null on any returned object.
 */
public final class ItemTabStudyCourse2Binding implements ViewBinding {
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

  @NonNull
  public final TextView tvItemStudyCourseOldPrice;

  @NonNull
  public final TextView tvItemStudyCourseRealPrice;

  @NonNull
  public final TextView tvItemStudyCourseStudyNum;

  /**
   * Declared as RTextView, just as tvItemTabStudyCourseTitleiv is declared as RImageView. bind
   * assigns its lookups to these declared types, so the widgets under those ids must be of these
   * classes or bind throws ClassCastException.
   */
  @NonNull
  public final RTextView tvItemTabStudyCourseTime;

  @NonNull
  public final TextView tvItemTabStudyCourseTitle;

  @NonNull
  public final RImageView tvItemTabStudyCourseTitleiv;

  private ItemTabStudyCourse2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itcHotIv, @NonNull ImageView itcTuijianIv,
      @NonNull TextView itcTuijianTv, @NonNull LinearLayout llItemStudyCourseTeacher,
      @NonNull TextView tvItemStudyCourseOldPrice, @NonNull TextView tvItemStudyCourseRealPrice,
      @NonNull TextView tvItemStudyCourseStudyNum, @NonNull RTextView tvItemTabStudyCourseTime,
      @NonNull TextView tvItemTabStudyCourseTitle,
      @NonNull RImageView tvItemTabStudyCourseTitleiv) {
    this.rootView = rootView;
    this.itcHotIv = itcHotIv;
    this.itcTuijianIv = itcTuijianIv;
    this.itcTuijianTv = itcTuijianTv;
    this.llItemStudyCourseTeacher = llItemStudyCourseTeacher;
    this.tvItemStudyCourseOldPrice = tvItemStudyCourseOldPrice;
    this.tvItemStudyCourseRealPrice = tvItemStudyCourseRealPrice;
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
   * Same as inflate(inflater, null, false): no container is available to give the root layout
   * params.
   */
  @NonNull
  public static ItemTabStudyCourse2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent so the root receives layout params for it, but never lets the inflater
   * attach. addView does that when attachToParent is true, and parent must then be non-null. Since
   * bind follows addView, a missing child throws after the row is already attached.
   */
  @NonNull
  public static ItemTabStudyCourse2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_study_course2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks itc_hot_iv first and tvItemTabStudyCourseTitleiv last, reporting only the first missing
   * id. If itc_tuijian_tv and tvItemStudyCourseStudyNum were both absent, the message would name
   * itc_tuijian_tv. The RelativeLayout cast of rootView happens only after all ten lookups
   * succeed, so a root of another type surfaces as ClassCastException rather than the missing-view
   * message.
   */
  @NonNull
  public static ItemTabStudyCourse2Binding bind(@NonNull View rootView) {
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

      return new ItemTabStudyCourse2Binding((RelativeLayout) rootView, itcHotIv, itcTuijianIv,
          itcTuijianTv, llItemStudyCourseTeacher, tvItemStudyCourseOldPrice,
          tvItemStudyCourseRealPrice, tvItemStudyCourseStudyNum, tvItemTabStudyCourseTime,
          tvItemTabStudyCourseTitle, tvItemTabStudyCourseTitleiv);
    }
    // getResourceName maps the numeric id back to its package:type/entry name, so the message
    // points at the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
