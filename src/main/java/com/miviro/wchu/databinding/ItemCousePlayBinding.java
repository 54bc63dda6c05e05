/*
 * Gives typed access to the views of the item_couse_play layout. Either inflate overload builds
 * the view tree and passes its root to bind, which looks up four required children by id and, if
 * all are present, wraps them with the LinearLayout root in an immutable instance. A missing child
 * makes bind throw a NullPointerException naming that resource id.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.miviro.wchu.R;

public final class ItemCousePlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView trybtn;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final RelativeLayout tvTitlell2;

  @NonNull
  public final RView tvTitlell2V;

  private ItemCousePlayBinding(@NonNull LinearLayout rootView, @NonNull RTextView trybtn,
      @NonNull TextView tvTitle2, @NonNull RelativeLayout tvTitlell2,
      @NonNull RView tvTitlell2V) {
    this.rootView = rootView;
    this.trybtn = trybtn;
    this.tvTitle2 = tvTitle2;
    this.tvTitlell2 = tvTitlell2;
    this.tvTitlell2V = tvTitlell2V;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCousePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCousePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent but leaves the attach to the addView below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_couse_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCousePlayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the shared throw with id still set to the id that failed. For
    // example, if trybtn is found but tvTitle2 is not, id is R.id.tvTitle2, the last two lookups
    // are skipped, and the message names that resource.
    missingId: {
      id = R.id.trybtn;
      RTextView trybtn = ViewBindings.findChildViewById(rootView, id);
      if (trybtn == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitlell2;
      RelativeLayout tvTitlell2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlell2 == null) {
        break missingId;
      }

      id = R.id.tvTitlell2_v;
      RView tvTitlell2V = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlell2V == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCousePlayBinding((LinearLayout) rootView, trybtn, tvTitle2, tvTitlell2,
          tvTitlell2V);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
