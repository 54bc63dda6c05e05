/*
 * Gives typed access to the views of the item_home_page_special_item_layout layout. inflate builds
 * the tree, and bind collects two required children, an ImageView and a TextView, plus the
 * ConstraintLayout root, into an immutable instance. clItemSpecial is not looked up: bind casts
 * the root itself, so rootView and clItemSpecial hold the same object.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class ItemHomePageSpecialItemLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clItemSpecial;
    @NonNull
    public final ImageView ivItemSpecialIcon;
    @NonNull
    public final TextView tvItemSpecialName;

    private ItemHomePageSpecialItemLayoutBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull ConstraintLayout clItemSpecial,
                                                 @NonNull ImageView ivItemSpecialIcon,
                                                 @NonNull TextView tvItemSpecialName) {
        this.rootView = rootView;
        this.clItemSpecial = clItemSpecial;
        this.ivItemSpecialIcon = ivItemSpecialIcon;
        this.tvItemSpecialName = tvItemSpecialName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Using parent with attachToRoot false sizes the root's layout params for parent without
        // attaching it. The addView below does the attach and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_home_page_special_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageSpecialItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks here to the throw with id naming the absent view. For example,
        // if the icon exists but tvItemSpecialName does not, the message carries the resource name
        // of R.id.tvItemSpecialName.
        missingId:
        {
            // The root itself serves as clItemSpecial, so no id lookup for it can fail. A root
            // that is not a ConstraintLayout throws ClassCastException here, before any child
            // lookup.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.ivItemSpecialIcon;
            ImageView ivItemSpecialIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemSpecialIcon == null) {
                break missingId;
            }

            id = R.id.tvItemSpecialName;
            TextView tvItemSpecialName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemSpecialName == null) {
                break missingId;
            }

            return new ItemHomePageSpecialItemLayoutBinding((ConstraintLayout) rootView, root,
                    ivItemSpecialIcon, tvItemSpecialName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
