/*
 * Gives typed access to the child views of one row built from the item_recyclerview_tree layout.
 * The inflate overloads create the row and pass it to bind, which resolves each child by id,
 * throws at the first one absent, and otherwise fills the private constructor. Unlike every other
 * field, titleLl is not searched for: it is the root itself, so titleLl and getRoot() return the
 * same LinearLayout.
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

/**
 * Instances come only from bind, after all eleven id lookups have returned non-null.
 */
public final class ItemRecyclerviewTreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView openIv;

  /**
   * Same object as rootView, so anything set through titleLl, such as a click listener or
   * visibility, acts on the whole row.
   */
  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final RTextView trybtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final LinearLayout tvTitlell;

  /**
   * Typed as RLinearLayout, while tvTitlell is a plain LinearLayout. The widget under this id must
   * match, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RLinearLayout tvTitlell2;

  @NonNull
  public final TextView tvkongge;

  @NonNull
  public final TextView tvkongge2;

  @NonNull
  public final TextView tvnumber;

  @NonNull
  public final TextView tvnumber2;

  private ItemRecyclerviewTreeBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull ImageView openIv, @NonNull LinearLayout titleLl, @NonNull RTextView trybtn,
      @NonNull TextView tvTitle, @NonNull TextView tvTitle2, @NonNull LinearLayout tvTitlell,
      @NonNull RLinearLayout tvTitlell2, @NonNull TextView tvkongge, @NonNull TextView tvkongge2,
      @NonNull TextView tvnumber, @NonNull TextView tvnumber2) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.openIv = openIv;
    this.titleLl = titleLl;
    this.trybtn = trybtn;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTitlell = tvTitlell;
    this.tvTitlell2 = tvTitlell2;
    this.tvkongge = tvkongge;
    this.tvkongge2 = tvkongge2;
    this.tvnumber = tvnumber;
    this.tvnumber2 = tvnumber2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerviewTreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only so the root gets layout params for that container, always with
   * attachToRoot false, and adds it with addView afterwards. Passing attachToParent as true
   * therefore requires a non-null parent.
   */
  @NonNull
  public static ItemRecyclerviewTreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recyclerview_tree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from close_iv to tvnumber2 and report only the first missing id. If
   * tvTitle and tvnumber were both absent, the message would name tvTitle.
   */
  @NonNull
  public static ItemRecyclerviewTreeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.open_iv;
      ImageView openIv = ViewBindings.findChildViewById(rootView, id);
      if (openIv == null) {
        break missingId;
      }

      // Taken straight from the root, between the openIv and trybtn lookups. A root that is not a
      // LinearLayout throws ClassCastException here, instead of the missing-view exception, before
      // trybtn or any later id is checked.
      LinearLayout titleLl = (LinearLayout) rootView;

      id = R.id.trybtn;
      RTextView trybtn = ViewBindings.findChildViewById(rootView, id);
      if (trybtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitlell;
      LinearLayout tvTitlell = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlell == null) {
        break missingId;
      }

      id = R.id.tvTitlell2;
      RLinearLayout tvTitlell2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlell2 == null) {
        break missingId;
      }

      id = R.id.tvkongge;
      TextView tvkongge = ViewBindings.findChildViewById(rootView, id);
      if (tvkongge == null) {
        break missingId;
      }

      id = R.id.tvkongge2;
      TextView tvkongge2 = ViewBindings.findChildViewById(rootView, id);
      if (tvkongge2 == null) {
        break missingId;
      }

      id = R.id.tvnumber;
      TextView tvnumber = ViewBindings.findChildViewById(rootView, id);
      if (tvnumber == null) {
        break missingId;
      }

      id = R.id.tvnumber2;
      TextView tvnumber2 = ViewBindings.findChildViewById(rootView, id);
      if (tvnumber2 == null) {
        break missingId;
      }

      return new ItemRecyclerviewTreeBinding((LinearLayout) rootView, closeIv, openIv, titleLl,
          trybtn, tvTitle, tvTitle2, tvTitlell, tvTitlell2, tvkongge, tvkongge2, tvnumber,
          tvnumber2);
    }
    // Resolves the numeric id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
