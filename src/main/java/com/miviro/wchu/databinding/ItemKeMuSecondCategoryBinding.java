/*
 * Gives typed access to the item_ke_mu_second_category layout: a ConstraintLayout root with a
 * required ImageView ivItemKeMuCategoryIcon and a required TextView tvItemKeMuCategoryName. Either
 * inflate overload builds the tree and ends in bind. bind finds both children in that order and
 * wraps them with the root in an immutable instance, or throws a NullPointerException naming the
 * first id it could not find.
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

public final class ItemKeMuSecondCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivItemKeMuCategoryIcon;
    @NonNull
    public final TextView tvItemKeMuCategoryName;

    private ItemKeMuSecondCategoryBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ImageView ivItemKeMuCategoryIcon,
                                          @NonNull TextView tvItemKeMuCategoryName) {
        this.rootView = rootView;
        this.ivItemKeMuCategoryIcon = ivItemKeMuCategoryIcon;
        this.tvItemKeMuCategoryName = tvItemKeMuCategoryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeMuSecondCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeMuSecondCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields layout params suited to parent while
        // leaving the root detached. The addView below attaches it and requires a non-null parent.
        View root = inflater.inflate(R.layout.item_ke_mu_second_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeMuSecondCategoryBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup jumps to the throw with id still set. For example, if the icon is
        // found but the name is not, id is R.id.tvItemKeMuCategoryName when the message is built.
        missingId:
        {
            id = R.id.ivItemKeMuCategoryIcon;
            ImageView ivItemKeMuCategoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivItemKeMuCategoryIcon == null) {
                break missingId;
            }

            id = R.id.tvItemKeMuCategoryName;
            TextView tvItemKeMuCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemKeMuCategoryName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new ItemKeMuSecondCategoryBinding((ConstraintLayout) rootView,
                    ivItemKeMuCategoryIcon, tvItemKeMuCategoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
