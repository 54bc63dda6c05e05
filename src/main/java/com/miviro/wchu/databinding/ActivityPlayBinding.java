/*
 * Gives typed access to the play screen: its root LinearLayout, the back ImageView, the loading
 * RelativeLayout, the WebView, the TabLayout and the ViewPager2. inflate creates the layout
 * unattached, adds it to the parent only on request, and passes it to bind. bind looks up the five
 * children one after another. The first missing child ends the chain and the exception names it,
 * so a layout change shows up at bind time rather than as a later null.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.miviro.wchu.R;

/**
 * Binds the activity_play layout: the video WebView with its loading overlay, the back button and
 * the tabbed pager below.
 */
public final class ActivityPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backs;

  @NonNull
  public final RelativeLayout loadingRl;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TabLayout tlCourseDetail;

  @NonNull
  public final ViewPager2 viewPagerCourseDetail;

  private ActivityPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView backs,
      @NonNull RelativeLayout loadingRl, @NonNull WebView mWebView,
      @NonNull TabLayout tlCourseDetail, @NonNull ViewPager2 viewPagerCourseDetail) {
    this.rootView = rootView;
    this.backs = backs;
    this.loadingRl = loadingRl;
    this.mWebView = mWebView;
    this.tlCourseDetail = tlCourseDetail;
    this.viewPagerCourseDetail = viewPagerCourseDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it, even though attaching
    // is done separately.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this fixed order, so when several ids are absent only the first missing
    // one in this order is reported.
    missingId: {
      id = R.id.backs;
      ImageView backs = ViewBindings.findChildViewById(rootView, id);
      if (backs == null) {
        break missingId;
      }

      id = R.id.loadingRl;
      RelativeLayout loadingRl = ViewBindings.findChildViewById(rootView, id);
      if (loadingRl == null) {
        break missingId;
      }

      id = R.id.mWebView;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.tlCourseDetail;
      TabLayout tlCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (tlCourseDetail == null) {
        break missingId;
      }

      id = R.id.viewPagerCourseDetail;
      ViewPager2 viewPagerCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerCourseDetail == null) {
        break missingId;
      }

      // findChildViewById searches the subtree under the root, so these views may sit at any
      // depth.
      return new ActivityPlayBinding((LinearLayout) rootView, backs, loadingRl, mWebView,
          tlCourseDetail, viewPagerCourseDetail);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
