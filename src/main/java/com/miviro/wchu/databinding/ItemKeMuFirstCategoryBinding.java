/*
 * Gives typed access to the item_ke_mu_first_category layout: a ConstraintLayout root with a
 * required ImageView ivKeMuFirstCategoryMore and a required TextView tvKeMuFirstCategoryName.
 * inflate builds the tree and passes its root to bind, which looks up both children in that order
 * and wraps them with the root in an immutable instance. If either child is absent, bind throws a
 * NullPointerException naming the first missing id.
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

public final class ItemKeMuFirstCategoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivKeMuFirstCategoryMore;
    @NonNull
    public final TextView tvKeMuFirstCategoryName;

    private ItemKeMuFirstCategoryBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ImageView ivKeMuFirstCategoryMore,
                                         @NonNull TextView tvKeMuFirstCategoryName) {
        this.rootView = rootView;
        this.ivKeMuFirstCategoryMore = ivKeMuFirstCategoryMore;
        this.tvKeMuFirstCategoryName = tvKeMuFirstCategoryName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeMuFirstCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeMuFirstCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater parent but attachToRoot false lets it build layout params for parent
        // without attaching. The addView below does the attach and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_ke_mu_first_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeMuFirstCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order and stop at the first null. For example, if the image is missing,
        // id is R.id.ivKeMuFirstCategoryMore and the name view is never searched for.
        missingId:
        {
            id = R.id.ivKeMuFirstCategoryMore;
            ImageView ivKeMuFirstCategoryMore = ViewBindings.findChildViewById(rootView, id);
            if (ivKeMuFirstCategoryMore == null) {
                break missingId;
            }

            id = R.id.tvKeMuFirstCategoryName;
            TextView tvKeMuFirstCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvKeMuFirstCategoryName == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemKeMuFirstCategoryBinding((ConstraintLayout) rootView,
                    ivKeMuFirstCategoryMore, tvKeMuFirstCategoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
