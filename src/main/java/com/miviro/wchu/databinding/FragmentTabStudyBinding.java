/*
 * Keeps direct references to the views of the fragment_tab_study layout, so callers do not repeat
 * id lookups. Both inflate methods end in bind, and a caller that already has an inflated view can
 * call bind directly. bind resolves all twelve child views by id in a fixed order and builds the
 * holder only when every one is found. Otherwise it throws an exception naming the first absent
 * id, so a constructed instance never holds a null field.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.REditText;
import com.miviro.wchu.R;

/**
 * Every field is final and set once by the private constructor, so a binding always describes the
 * one view tree it was built from.
 */
public final class FragmentTabStudyBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the given view to LinearLayout, so the layout's root must
   * be one or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final REditText hfNumberEt;

  @NonNull
  public final RecyclerView rvTabStudy;

  @NonNull
  public final TabLayout tlListNumRecord;

  @NonNull
  public final LinearLayout tsfBjLl;

  @NonNull
  public final TextView tsfBjTv;

  @NonNull
  public final TextView tsfCourseTv;

  @NonNull
  public final ImageView tsfNameIv;

  @NonNull
  public final LinearLayout tsfNameLl;

  @NonNull
  public final TextView tsfNameTv;

  @NonNull
  public final LinearLayout tsfZhLl;

  @NonNull
  public final TextView tsfZhTv;

  @NonNull
  public final TextView tsfZxTv;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private FragmentTabStudyBinding(@NonNull LinearLayout rootView, @NonNull REditText hfNumberEt,
      @NonNull RecyclerView rvTabStudy, @NonNull TabLayout tlListNumRecord,
      @NonNull LinearLayout tsfBjLl, @NonNull TextView tsfBjTv, @NonNull TextView tsfCourseTv,
      @NonNull ImageView tsfNameIv, @NonNull LinearLayout tsfNameLl, @NonNull TextView tsfNameTv,
      @NonNull LinearLayout tsfZhLl, @NonNull TextView tsfZhTv, @NonNull TextView tsfZxTv) {
    this.rootView = rootView;
    this.hfNumberEt = hfNumberEt;
    this.rvTabStudy = rvTabStudy;
    this.tlListNumRecord = tlListNumRecord;
    this.tsfBjLl = tsfBjLl;
    this.tsfBjTv = tsfBjTv;
    this.tsfCourseTv = tsfCourseTv;
    this.tsfNameIv = tsfNameIv;
    this.tsfNameLl = tsfNameLl;
    this.tsfNameTv = tsfNameTv;
    this.tsfZhLl = tsfZhLl;
    this.tsfZhTv = tsfZhTv;
    this.tsfZxTv = tsfZxTv;
  }

  /**
   * Returns the same view that was passed to bind, which is the view a fragment hands back as its
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false, so the root gets no
   * layout params from any container.
   */
  @NonNull
  public static FragmentTabStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with true LayoutInflater returns the
    // parent instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_tab_study, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here;
    // passing the parent to inflate still lets the root take that container's layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the descendants of rootView and yields null when none
   * carries the id; rootView itself is not matched.
   */
  @NonNull
  public static FragmentTabStudyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is assigned before each lookup, so after a break it still holds the one that failed; for
    // example, if tsf_bj_tv is absent, the first four lookups succeed and the exception names
    // tsf_bj_tv.
    missingId: {
      id = R.id.hf_number_et;
      REditText hfNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (hfNumberEt == null) {
        break missingId;
      }

      id = R.id.rvTabStudy;
      RecyclerView rvTabStudy = ViewBindings.findChildViewById(rootView, id);
      if (rvTabStudy == null) {
        break missingId;
      }

      id = R.id.tlListNumRecord;
      TabLayout tlListNumRecord = ViewBindings.findChildViewById(rootView, id);
      if (tlListNumRecord == null) {
        break missingId;
      }

      id = R.id.tsf_bj_ll;
      LinearLayout tsfBjLl = ViewBindings.findChildViewById(rootView, id);
      if (tsfBjLl == null) {
        break missingId;
      }

      id = R.id.tsf_bj_tv;
      TextView tsfBjTv = ViewBindings.findChildViewById(rootView, id);
      if (tsfBjTv == null) {
        break missingId;
      }

      id = R.id.tsf_course_tv;
      TextView tsfCourseTv = ViewBindings.findChildViewById(rootView, id);
      if (tsfCourseTv == null) {
        break missingId;
      }

      id = R.id.tsf_name_iv;
      ImageView tsfNameIv = ViewBindings.findChildViewById(rootView, id);
      if (tsfNameIv == null) {
        break missingId;
      }

      id = R.id.tsf_name_ll;
      LinearLayout tsfNameLl = ViewBindings.findChildViewById(rootView, id);
      if (tsfNameLl == null) {
        break missingId;
      }

      id = R.id.tsf_name_tv;
      TextView tsfNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tsfNameTv == null) {
        break missingId;
      }

      id = R.id.tsf_zh_ll;
      LinearLayout tsfZhLl = ViewBindings.findChildViewById(rootView, id);
      if (tsfZhLl == null) {
        break missingId;
      }

      id = R.id.tsf_zh_tv;
      TextView tsfZhTv = ViewBindings.findChildViewById(rootView, id);
      if (tsfZhTv == null) {
        break missingId;
      }

      id = R.id.tsf_zx_tv;
      TextView tsfZxTv = ViewBindings.findChildViewById(rootView, id);
      if (tsfZxTv == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new FragmentTabStudyBinding((LinearLayout) rootView, hfNumberEt, rvTabStudy,
          tlListNumRecord, tsfBjLl, tsfBjTv, tsfCourseTv, tsfNameIv, tsfNameLl, tsfNameTv, tsfZhLl,
          tsfZhTv, tsfZxTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
