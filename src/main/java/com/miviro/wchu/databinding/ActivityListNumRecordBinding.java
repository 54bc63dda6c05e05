/*
 * Binding for activity_list_num_record: a LinearLayout root containing a RecyclerView and a
 * material TabLayout. A caller either inflates the layout, optionally under a parent, or binds a
 * root that is already inflated. Both routes finish in bind, which locates the two children by id
 * and raises an exception naming the first one that is absent.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.miviro.wchu.R;

public final class ActivityListNumRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListNumRecord;

  @NonNull
  public final TabLayout tlListNumRecord;

  private ActivityListNumRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListNumRecord, @NonNull TabLayout tlListNumRecord) {
    this.rootView = rootView;
    this.rvListNumRecord = rvListNumRecord;
    this.tlListNumRecord = tlListNumRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListNumRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListNumRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; when attachToParent is true the root is added to parent afterward,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_list_num_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListNumRecordBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id assigned just before the failed lookup, e.g.
    // tlListNumRecord when the RecyclerView was found but the tabs were not.
    missingId: {
      id = R.id.rvListNumRecord;
      RecyclerView rvListNumRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvListNumRecord == null) {
        break missingId;
      }

      id = R.id.tlListNumRecord;
      TabLayout tlListNumRecord = ViewBindings.findChildViewById(rootView, id);
      if (tlListNumRecord == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded.
      return new ActivityListNumRecordBinding((LinearLayout) rootView, rvListNumRecord,
          tlListNumRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
