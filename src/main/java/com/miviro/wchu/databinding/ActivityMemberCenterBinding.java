/*
 * Binds the activity_member_center layout: a LinearLayout root with an RTextView button, an
 * AppCompatCheckBox, a TextView and an inner LinearLayout container. Either inflate overload leads
 * into bind, which looks up the four children in declaration order and constructs the binding only
 * when all are present. Otherwise it throws with the resource name of the first absent view.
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

import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public final class ActivityMemberCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnSureMemberCenter;

  @NonNull
  public final AppCompatCheckBox cbVipAgreement;

  /**
   * A second LinearLayout below the root, distinct from rootView, which is what getRoot returns.
   */
  @NonNull
  public final LinearLayout llMemberCenterContainer;

  @NonNull
  public final TextView tvVipAgreement;

  private ActivityMemberCenterBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView btnSureMemberCenter, @NonNull AppCompatCheckBox cbVipAgreement,
      @NonNull LinearLayout llMemberCenterContainer, @NonNull TextView tvVipAgreement) {
    this.rootView = rootView;
    this.btnSureMemberCenter = btnSureMemberCenter;
    this.cbVipAgreement = cbVipAgreement;
    this.llMemberCenterContainer = llMemberCenterContainer;
    this.tvVipAgreement = tvVipAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false whatever the argument says; the root is attached by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    int id;
    // The block label and the error string share the name missingId; the label only marks where
    // each failed check jumps, and the string is declared after the block.
    missingId: {
      id = R.id.btnSureMemberCenter;
      RTextView btnSureMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnSureMemberCenter == null) {
        break missingId;
      }

      id = R.id.cbVipAgreement;
      AppCompatCheckBox cbVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbVipAgreement == null) {
        break missingId;
      }

      id = R.id.llMemberCenterContainer;
      LinearLayout llMemberCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMemberCenterContainer == null) {
        break missingId;
      }

      // Fourth check; e.g. if only tvVipAgreement is absent, the three earlier checks pass and id
      // reaches this value before the break.
      id = R.id.tvVipAgreement;
      TextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvVipAgreement == null) {
        break missingId;
      }

      return new ActivityMemberCenterBinding((LinearLayout) rootView, btnSureMemberCenter,
          cbVipAgreement, llMemberCenterContainer, tvVipAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
