/*
 * Wraps the item_member_center layout: an RConstraintLayout root holding one ImageView and three
 * TextViews. inflate creates the tree and passes it to bind, which looks up the four children in a
 * fixed order and then calls the private constructor. Since every path goes through bind, a
 * binding exists only when all four views were found, and the exception names the first one that
 * was not.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RConstraintLayout;
import com.miviro.wchu.R;

public final class ItemMemberCenterBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemMemberCenter;

  @NonNull
  public final TextView tvItemMemberCenterVipPrice;

  @NonNull
  public final TextView tvItemMemberCenterVipPrices;

  @NonNull
  public final TextView tvItemMemberCenterVipTime;

  /**
   * The parameter order must match the argument order in bind. Three parameters are TextViews, so
   * swapping two of them still compiles but binds fields to the wrong views.
   */
  private ItemMemberCenterBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivItemMemberCenter, @NonNull TextView tvItemMemberCenterVipPrice,
      @NonNull TextView tvItemMemberCenterVipPrices, @NonNull TextView tvItemMemberCenterVipTime) {
    this.rootView = rootView;
    this.ivItemMemberCenter = ivItemMemberCenter;
    this.tvItemMemberCenterVipPrice = tvItemMemberCenterVipPrice;
    this.tvItemMemberCenterVipPrices = tvItemMemberCenterVipPrices;
    this.tvItemMemberCenterVipTime = tvItemMemberCenterVipTime;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets layout params from the parent. The addView below
    // is the only place it is attached, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivItemMemberCenter;
      // findChildViewById is generic, so the assignment casts the result. A view with this id of a
      // type other than ImageView raises ClassCastException rather than being treated as missing.
      ImageView ivItemMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivItemMemberCenter == null) {
        break missingId;
      }

      id = R.id.tvItemMemberCenterVipPrice;
      TextView tvItemMemberCenterVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMemberCenterVipPrice == null) {
        break missingId;
      }

      // tvItemMemberCenterVipPrices is a separate id from tvItemMemberCenterVipPrice and needs its
      // own lookup. If it is absent, id is left at this value, the VipTime check never runs, and
      // the message names this view.
      id = R.id.tvItemMemberCenterVipPrices;
      TextView tvItemMemberCenterVipPrices = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMemberCenterVipPrices == null) {
        break missingId;
      }

      id = R.id.tvItemMemberCenterVipTime;
      TextView tvItemMemberCenterVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMemberCenterVipTime == null) {
        break missingId;
      }

      return new ItemMemberCenterBinding((RConstraintLayout) rootView, ivItemMemberCenter,
          tvItemMemberCenterVipPrice, tvItemMemberCenterVipPrices, tvItemMemberCenterVipTime);
    }
    // Runs only after a break, when id holds the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
