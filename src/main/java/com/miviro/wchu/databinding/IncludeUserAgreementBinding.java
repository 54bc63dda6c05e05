/*
 * Holds the check box and the two text views of the include_user_agreement layout, rooted at a
 * LinearLayout. Both inflate methods end in bind, which looks up the three children in order. It
 * throws naming the first absent id, so every field of a built instance is non-null.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

/**
 * Instances come only from bind, so all four fields refer to views of one inflated tree.
 */
public final class IncludeUserAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbUserAgreement;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserPrivacy;

  private IncludeUserAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbUserAgreement, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvUserPrivacy) {
    this.rootView = rootView;
    this.cbUserAgreement = cbUserAgreement;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserPrivacy = tvUserPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because with true LayoutInflater would return the parent rather
    // than this layout's root.
    View root = inflater.inflate(R.layout.include_user_agreement, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup; for example, if tvUserAgreement is missing, the check
    // box lookup has already succeeded and the break leaves id set to R.id.tvUserAgreement.
    missingId: {
      id = R.id.cbUserAgreement;
      AppCompatCheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserPrivacy;
      TextView tvUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new IncludeUserAgreementBinding((LinearLayout) rootView, cbUserAgreement,
          tvUserAgreement, tvUserPrivacy);
    }
    // The resource name gives a readable id in the message, for example the package, type and
    // entry of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
