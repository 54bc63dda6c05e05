/*
 * Gives typed access to the item_home_page_type_vip_layout layout. inflate builds the tree, and
 * bind looks up two required TextViews, btnItemVipBuy and tvItemVipRemindText. bind returns an
 * immutable holder of them, the RelativeLayout root and buyLayOut1. buyLayOut1 is the root cast
 * again, so it and getRoot() return the same object.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;

public final class ItemHomePageTypeVipLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnItemVipBuy;
    @NonNull
    public final RelativeLayout buyLayOut1;
    @NonNull
    public final TextView tvItemVipRemindText;

    private ItemHomePageTypeVipLayoutBinding(@NonNull RelativeLayout rootView,
                                             @NonNull TextView btnItemVipBuy, @NonNull RelativeLayout buyLayOut1,
                                             @NonNull TextView tvItemVipRemindText) {
        this.rootView = rootView;
        this.btnItemVipBuy = btnItemVipBuy;
        this.buyLayOut1 = buyLayOut1;
        this.tvItemVipRemindText = tvItemVipRemindText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageTypeVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageTypeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent is only a source of layout params. The addView below
        // attaches the root and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_home_page_type_vip_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageTypeVipLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id naming the absent view. For example, if
        // btnItemVipBuy is found but tvItemVipRemindText is not, the message carries the resource
        // name of R.id.tvItemVipRemindText.
        missingId:
        {
            id = R.id.btnItemVipBuy;
            TextView btnItemVipBuy = ViewBindings.findChildViewById(rootView, id);
            if (btnItemVipBuy == null) {
                break missingId;
            }

            // buyLayOut1 needs no lookup, so it cannot trigger the missing-view error. A root that
            // is not a RelativeLayout throws ClassCastException here, after the button lookup has
            // succeeded.
            RelativeLayout buyLayOut1 = (RelativeLayout) rootView;

            id = R.id.tvItemVipRemindText;
            TextView tvItemVipRemindText = ViewBindings.findChildViewById(rootView, id);
            if (tvItemVipRemindText == null) {
                break missingId;
            }

            return new ItemHomePageTypeVipLayoutBinding((RelativeLayout) rootView, btnItemVipBuy,
                    buyLayOut1, tvItemVipRemindText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
