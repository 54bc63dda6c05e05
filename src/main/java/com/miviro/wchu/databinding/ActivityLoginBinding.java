/*
 * Binds the activity_login layout with a RelativeLayout root: an RTextView button, two EditText
 * fields and a nested IncludeUserAgreementBinding built from an included view. bind resolves the
 * plain views first, then hands the include's root to IncludeUserAgreementBinding.bind. The
 * included layout's own children are resolved by that class, not here.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RTextView btnLogin;

  @NonNull
  public final EditText etLoginPassword;

  @NonNull
  public final EditText etLoginPhone;

  /**
   * Child binding for the included view; its root and children are reached through this field
   * rather than directly.
   */
  @NonNull
  public final IncludeUserAgreementBinding includeUserAgreementLogin;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull RTextView btnLogin,
      @NonNull EditText etLoginPassword, @NonNull EditText etLoginPhone,
      @NonNull IncludeUserAgreementBinding includeUserAgreementLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etLoginPassword = etLoginPassword;
    this.etLoginPhone = etLoginPhone;
    this.includeUserAgreementLogin = includeUserAgreementLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below does it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLogin;
      RTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etLoginPassword;
      EditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.etLoginPhone;
      EditText etLoginPhone = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPhone == null) {
        break missingId;
      }

      id = R.id.includeUserAgreementLogin;
      // Looked up as a plain View because its typed children are resolved by
      // IncludeUserAgreementBinding, not here.
      View includeUserAgreementLogin = ViewBindings.findChildViewById(rootView, id);
      if (includeUserAgreementLogin == null) {
        break missingId;
      }
      // Only runs once the include's root was found, so bind receives a non-null view.
      IncludeUserAgreementBinding binding_includeUserAgreementLogin = IncludeUserAgreementBinding.bind(includeUserAgreementLogin);

      return new ActivityLoginBinding((RelativeLayout) rootView, btnLogin, etLoginPassword,
          etLoginPhone, binding_includeUserAgreementLogin);
    }
    // id names whichever of the four lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
