/*
 * Holds references to the twenty views of the course detail screen, all under a LinearLayout root:
 * three LinearLayouts, ten TextViews, three RTextViews, a WebView, a TabLayout, a ViewPager2 and a
 * FrameLayout. inflate builds the layout and passes its root to bind. bind resolves each child by
 * id in declaration order and constructs the holder only when all twenty are present. The object
 * is immutable after construction and does nothing beyond exposing these fields and the root.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the camel-cased id: aca_buy_ll becomes acaBuyLl and video_container becomes
   * videoContainer, while ids already in camel case keep their form.
   */
  @NonNull
  public final LinearLayout acaBuyLl;

  @NonNull
  public final TextView cdaClassnameTv;

  @NonNull
  public final LinearLayout llItemStudyCourseTeacher;

  /**
   * The WebView and the FrameLayout below are separate children; bind only finds them and loads or
   * attaches nothing.
   */
  @NonNull
  public final WebView mWebView;

  @NonNull
  public final LinearLayout sp;

  /**
   * tlCourseDetail and viewPagerCourseDetail are looked up independently; bind does not link the
   * tabs to the pager's pages.
   */
  @NonNull
  public final TabLayout tlCourseDetail;

  /**
   * Three fields use RTextView rather than TextView. The lookup assigns findChildViewById's result
   * to that type, so a plain TextView with this id in the layout would fail with
   * ClassCastException at bind time.
   */
  @NonNull
  public final RTextView tvCourseDetailBuy;

  @NonNull
  public final TextView tvCourseDetailContactService;

  @NonNull
  public final RTextView tvCourseDetailDh;

  @NonNull
  public final TextView tvCourseDetailPrice;

  @NonNull
  public final RTextView tvCourseDetailStudy;

  @NonNull
  public final TextView tvCourseDetailStudyCount;

  @NonNull
  public final TextView tvCourseDetailSwitchKeMu;

  @NonNull
  public final TextView tvItemStudyCourseOldPrice;

  @NonNull
  public final TextView tvItemStudyCourseRealPrice;

  @NonNull
  public final TextView tvItemStudyCourseTime;

  @NonNull
  public final TextView tvItemStudyCourseTime2;

  @NonNull
  public final TextView tvItemStudyCourseTimes;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ViewPager2 viewPagerCourseDetail;

  /**
   * Parameters arrive in the same order as the fields and the lookups in bind, one per id plus the
   * root; adding a view means extending all three places in step.
   */
  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout acaBuyLl, @NonNull TextView cdaClassnameTv,
      @NonNull LinearLayout llItemStudyCourseTeacher, @NonNull WebView mWebView,
      @NonNull LinearLayout sp, @NonNull TabLayout tlCourseDetail,
      @NonNull RTextView tvCourseDetailBuy, @NonNull TextView tvCourseDetailContactService,
      @NonNull RTextView tvCourseDetailDh, @NonNull TextView tvCourseDetailPrice,
      @NonNull RTextView tvCourseDetailStudy, @NonNull TextView tvCourseDetailStudyCount,
      @NonNull TextView tvCourseDetailSwitchKeMu, @NonNull TextView tvItemStudyCourseOldPrice,
      @NonNull TextView tvItemStudyCourseRealPrice, @NonNull TextView tvItemStudyCourseTime,
      @NonNull TextView tvItemStudyCourseTime2, @NonNull TextView tvItemStudyCourseTimes,
      @NonNull FrameLayout videoContainer, @NonNull ViewPager2 viewPagerCourseDetail) {
    this.rootView = rootView;
    this.acaBuyLl = acaBuyLl;
    this.cdaClassnameTv = cdaClassnameTv;
    this.llItemStudyCourseTeacher = llItemStudyCourseTeacher;
    this.mWebView = mWebView;
    this.sp = sp;
    this.tlCourseDetail = tlCourseDetail;
    this.tvCourseDetailBuy = tvCourseDetailBuy;
    this.tvCourseDetailContactService = tvCourseDetailContactService;
    this.tvCourseDetailDh = tvCourseDetailDh;
    this.tvCourseDetailPrice = tvCourseDetailPrice;
    this.tvCourseDetailStudy = tvCourseDetailStudy;
    this.tvCourseDetailStudyCount = tvCourseDetailStudyCount;
    this.tvCourseDetailSwitchKeMu = tvCourseDetailSwitchKeMu;
    this.tvItemStudyCourseOldPrice = tvItemStudyCourseOldPrice;
    this.tvItemStudyCourseRealPrice = tvItemStudyCourseRealPrice;
    this.tvItemStudyCourseTime = tvItemStudyCourseTime;
    this.tvItemStudyCourseTime2 = tvItemStudyCourseTime2;
    this.tvItemStudyCourseTimes = tvItemStudyCourseTimes;
    this.videoContainer = videoContainer;
    this.viewPagerCourseDetail = viewPagerCourseDetail;
  }

  /**
   * Returns the same root view that bind received, typed as LinearLayout rather than View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, so its
    // layout_width and layout_height attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false passed to the inflater, root is this layout's root even when a
    // parent is given, so bind can search beneath it. Attaching follows only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step overwrites id before its lookup, so after a break id names exactly the view that
    // failed. For example, if mWebView is missing, the first three lookups succeed, id holds
    // R.id.mWebView and the remaining sixteen are never searched.
    missingId: {
      // findChildViewById searches the children of rootView rather than rootView itself, so an id
      // placed on the root element would not satisfy this lookup.
      id = R.id.aca_buy_ll;
      LinearLayout acaBuyLl = ViewBindings.findChildViewById(rootView, id);
      if (acaBuyLl == null) {
        break missingId;
      }

      id = R.id.cda_classname_tv;
      TextView cdaClassnameTv = ViewBindings.findChildViewById(rootView, id);
      if (cdaClassnameTv == null) {
        break missingId;
      }

      id = R.id.llItemStudyCourseTeacher;
      LinearLayout llItemStudyCourseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (llItemStudyCourseTeacher == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.sp;
      LinearLayout sp = ViewBindings.findChildViewById(rootView, id);
      if (sp == null) {
        break missingId;
      }

      id = R.id.tlCourseDetail;
      TabLayout tlCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlCourseDetail == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailBuy;
      RTextView tvCourseDetailBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailBuy == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailContactService;
      TextView tvCourseDetailContactService = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailContactService == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailDh;
      RTextView tvCourseDetailDh = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailDh == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailPrice;
      TextView tvCourseDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailPrice == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailStudy;
      RTextView tvCourseDetailStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailStudy == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailStudyCount;
      TextView tvCourseDetailStudyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailStudyCount == null) {
        break missingId;
      }

      id = R.id.tvCourseDetailSwitchKeMu;
      TextView tvCourseDetailSwitchKeMu = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailSwitchKeMu == null) {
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

      id = R.id.tvItemStudyCourseTime;
      TextView tvItemStudyCourseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStudyCourseTime == null) {
        break missingId;
      }

      id = R.id.tvItemStudyCourseTime2;
      TextView tvItemStudyCourseTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStudyCourseTime2 == null) {
        break missingId;
      }

      id = R.id.tvItemStudyCourseTimes;
      TextView tvItemStudyCourseTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStudyCourseTimes == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.viewPagerCourseDetail;
      ViewPager2 viewPagerCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCourseDetail == null) {
        break missingId;
      }

      // All twenty children were found; the root cast still throws ClassCastException if the given
      // view is not a LinearLayout.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, acaBuyLl, cdaClassnameTv,
          llItemStudyCourseTeacher, mWebView, sp, tlCourseDetail, tvCourseDetailBuy,
          tvCourseDetailContactService, tvCourseDetailDh, tvCourseDetailPrice, tvCourseDetailStudy,
          tvCourseDetailStudyCount, tvCourseDetailSwitchKeMu, tvItemStudyCourseOldPrice,
          tvItemStudyCourseRealPrice, tvItemStudyCourseTime, tvItemStudyCourseTime2,
          tvItemStudyCourseTimes, videoContainer, viewPagerCourseDetail);
    }
    // getResourceName yields the package:type/entry form, such as a name ending in
    // ":id/video_container" when the FrameLayout is missing, and the message appends it to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
