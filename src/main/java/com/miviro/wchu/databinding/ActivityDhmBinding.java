/*
 * Binds the activity_dhm layout to typed fields: a LinearLayout root, an RTextView button and an
 * REditText field. Both inflate overloads end in bind, which resolves every required child by id
 * and throws if any is absent, so a returned binding never holds a missing view.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public final class ActivityDhmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView btnLogin;

  @NonNull
  public final REditText daDhmEt;

  private ActivityDhmBinding(@NonNull LinearLayout rootView, @NonNull RTextView btnLogin,
      @NonNull REditText daDhmEt) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.daDhmEt = daDhmEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDhmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDhmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching by hand afterwards still lets parent lend layout
    // params, and a true attachToParent flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dhm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDhmBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view for the
    // message below.
    missingId: {
      id = R.id.btnLogin;
      RTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.da_dhm_et;
      REditText daDhmEt = ViewBindings.findChildViewById(rootView, id);
      if (daDhmEt == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new ActivityDhmBinding((LinearLayout) rootView, btnLogin, daDhmEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
