/*
 * Gives typed access to the item_home_page_type_special_layout layout: a LinearLayout root holding
 * a RecyclerView with id rvItemHomePageSpecial. inflate builds the tree, and bind returns an
 * immutable holder of the root and that RecyclerView. Without the RecyclerView, bind throws a
 * NullPointerException naming its resource id.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class ItemHomePageTypeSpecialLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvItemHomePageSpecial;

    private ItemHomePageTypeSpecialLayoutBinding(@NonNull LinearLayout rootView,
                                                 @NonNull RecyclerView rvItemHomePageSpecial) {
        this.rootView = rootView;
        this.rvItemHomePageSpecial = rvItemHomePageSpecial;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageTypeSpecialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageTypeSpecialLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout params. Attaching happens in
        // addView below and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_home_page_type_special_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageTypeSpecialLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.rvItemHomePageSpecial;
            // When no view with this id is found, the result is null and the break routes to the
            // throw, with id still naming rvItemHomePageSpecial.
            RecyclerView rvItemHomePageSpecial = ViewBindings.findChildViewById(rootView, id);
            if (rvItemHomePageSpecial == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemHomePageTypeSpecialLayoutBinding((LinearLayout) rootView,
                    rvItemHomePageSpecial);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
