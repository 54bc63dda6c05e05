/*
 * Binds the contact-service layout, whose LinearLayout root holds one TextView for the content.
 * inflate creates the tree unattached and hands it to bind, which finds the TextView by id and
 * builds the holder. If the TextView is absent, bind throws a NullPointerException naming the id
 * instead of returning a partly filled object.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class ActivityContactServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContactServiceContent;

  private ActivityContactServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContactServiceContent) {
    this.rootView = rootView;
    this.tvContactServiceContent = tvContactServiceContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contact_service, parent, false);
    if (attachToParent) {
      // Attaching after inflation, not inside inflate, keeps root equal to the layout's root view;
      // parent must be non-null in this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactServiceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvContactServiceContent;
      TextView tvContactServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContactServiceContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the passed view is not a LinearLayout, even
      // if the TextView was found.
      return new ActivityContactServiceBinding((LinearLayout) rootView, tvContactServiceContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
