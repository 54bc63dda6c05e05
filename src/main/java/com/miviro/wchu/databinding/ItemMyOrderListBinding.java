/*
 * Wraps the item_my_order_list layout, whose root is an RLinearLayout from the com.ruffian widget
 * library, and exposes twelve child views. These are two RTextViews, one ImageView, two plain
 * Views, one LinearLayout and six TextViews. inflate creates the tree and hands it to bind. bind
 * looks up the twelve children in a fixed order and calls the private constructor only when every
 * lookup has returned a view. A failed lookup ends bind with a NullPointerException naming the
 * first missing id, and the lookups after it are skipped.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public final class ItemMyOrderListBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  /**
   * RTextView comes from the same com.ruffian library as the root type. bind requires the layout's
   * view with this id to be an RTextView.
   */
  @NonNull
  public final RTextView btnItemOrderListCancel;

  @NonNull
  public final RTextView btnItemOrderListPayment;

  @NonNull
  public final ImageView ivItemOrderPicture;

  /**
   * lineItemOrderList and lineItemOrderList2 are typed as plain View, so their lookups fail only
   * when the id is absent, never on type.
   */
  @NonNull
  public final View lineItemOrderList;

  @NonNull
  public final View lineItemOrderList2;

  @NonNull
  public final TextView tvItemOrderListNumberTitle;

  /**
   * Typed LinearLayout despite the tv prefix. The layout's view with this id must be a
   * LinearLayout, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout tvItemOrderListNumberTitlell;

  @NonNull
  public final TextView tvItemOrderListOrderNumber;

  @NonNull
  public final TextView tvItemOrderListOrderTime;

  @NonNull
  public final TextView tvItemOrderListOrderTitle;

  @NonNull
  public final TextView tvItemOrderListPrice;

  @NonNull
  public final TextView tvItemOrderListStatus;

  /**
   * Private, so bind is the only caller, and every field is set from a view already checked for
   * null. Six parameters are TextViews and two are plain Views, so swapped arguments of the same
   * type would compile.
   */
  private ItemMyOrderListBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView btnItemOrderListCancel, @NonNull RTextView btnItemOrderListPayment,
      @NonNull ImageView ivItemOrderPicture, @NonNull View lineItemOrderList,
      @NonNull View lineItemOrderList2, @NonNull TextView tvItemOrderListNumberTitle,
      @NonNull LinearLayout tvItemOrderListNumberTitlell,
      @NonNull TextView tvItemOrderListOrderNumber, @NonNull TextView tvItemOrderListOrderTime,
      @NonNull TextView tvItemOrderListOrderTitle, @NonNull TextView tvItemOrderListPrice,
      @NonNull TextView tvItemOrderListStatus) {
    // All assignments are final; after construction the binding only hands out views and never
    // changes which view a field refers to.
    this.rootView = rootView;
    this.btnItemOrderListCancel = btnItemOrderListCancel;
    this.btnItemOrderListPayment = btnItemOrderListPayment;
    this.ivItemOrderPicture = ivItemOrderPicture;
    this.lineItemOrderList = lineItemOrderList;
    this.lineItemOrderList2 = lineItemOrderList2;
    this.tvItemOrderListNumberTitle = tvItemOrderListNumberTitle;
    this.tvItemOrderListNumberTitlell = tvItemOrderListNumberTitlell;
    this.tvItemOrderListOrderNumber = tvItemOrderListOrderNumber;
    this.tvItemOrderListOrderTime = tvItemOrderListOrderTime;
    this.tvItemOrderListOrderTitle = tvItemOrderListOrderTitle;
    this.tvItemOrderListPrice = tvItemOrderListPrice;
    this.tvItemOrderListStatus = tvItemOrderListStatus;
  }

  /**
   * Returns the RLinearLayout type rather than plain View, so callers can use the root's own API
   * without a cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root has no parent-derived layout params, and the result is not attached
   * anywhere.
   */
  @NonNull
  public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; false keeps the inflater from attaching, while the parent
    // still supplies layout params. The addView below attaches on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_my_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the same path used on a root inflated elsewhere, so both creation routes share the
    // checks and the error.
    return bind(root);
  }

  @NonNull
  public static ItemMyOrderListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnItemOrderListCancel;
      // findChildViewById is generic, and the cast to RTextView happens at this assignment. A
      // plain TextView with this id would throw ClassCastException instead of reaching the
      // missing-view branch.
      RTextView btnItemOrderListCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnItemOrderListCancel == null) {
        break missingId;
      }

      id = R.id.btnItemOrderListPayment;
      RTextView btnItemOrderListPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnItemOrderListPayment == null) {
        break missingId;
      }

      id = R.id.ivItemOrderPicture;
      ImageView ivItemOrderPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivItemOrderPicture == null) {
        break missingId;
      }

      id = R.id.lineItemOrderList;
      // A plain View target means any widget with this id passes this step.
      View lineItemOrderList = ViewBindings.findChildViewById(rootView, id);
      if (lineItemOrderList == null) {
        break missingId;
      }

      id = R.id.lineItemOrderList2;
      View lineItemOrderList2 = ViewBindings.findChildViewById(rootView, id);
      if (lineItemOrderList2 == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListNumberTitle;
      TextView tvItemOrderListNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListNumberTitlell;
      // This is the only lookup typed LinearLayout. If the layout swapped it for another type,
      // this step would throw ClassCastException.
      LinearLayout tvItemOrderListNumberTitlell = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListNumberTitlell == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListOrderNumber;
      TextView tvItemOrderListOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListOrderNumber == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListOrderTime;
      TextView tvItemOrderListOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListOrderTime == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListOrderTitle;
      TextView tvItemOrderListOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListOrderTitle == null) {
        break missingId;
      }

      // As an example, if only tvItemOrderListPrice is missing, the eleven earlier views are
      // found, the loop breaks here with id equal to R.id.tvItemOrderListPrice, and
      // tvItemOrderListStatus is never checked.
      id = R.id.tvItemOrderListPrice;
      TextView tvItemOrderListPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListPrice == null) {
        break missingId;
      }

      id = R.id.tvItemOrderListStatus;
      TextView tvItemOrderListStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemOrderListStatus == null) {
        break missingId;
      }

      // The cast to RLinearLayout comes after all twelve lookups, so a root of the wrong type
      // surfaces as ClassCastException only when every child is present.
      return new ItemMyOrderListBinding((RLinearLayout) rootView, btnItemOrderListCancel,
          btnItemOrderListPayment, ivItemOrderPicture, lineItemOrderList, lineItemOrderList2,
          tvItemOrderListNumberTitle, tvItemOrderListNumberTitlell, tvItemOrderListOrderNumber,
          tvItemOrderListOrderTime, tvItemOrderListOrderTitle, tvItemOrderListPrice,
          tvItemOrderListStatus);
    }
    // id is the last value assigned before the break, the first missing view in lookup order.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
