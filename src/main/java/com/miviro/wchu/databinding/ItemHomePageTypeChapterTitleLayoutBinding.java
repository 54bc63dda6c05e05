/*
 * Wraps the RelativeLayout root of the item_home_page_type_chapter_title_layout layout, which
 * exposes no child views. inflate builds the tree, and bind just checks and casts the root, so
 * bind has no missing-view path.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.miviro.wchu.R;

public final class ItemHomePageTypeChapterTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemHomePageTypeChapterTitleLayoutBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageTypeChapterTitleLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageTypeChapterTitleLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the root's layout params because attachToRoot is false. The addView
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_page_type_chapter_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageTypeChapterTitleLayoutBinding bind(@NonNull View rootView) {
        // A null rootView fails here, before the cast, with a NullPointerException whose message
        // is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }


        // A root that is not a RelativeLayout throws ClassCastException here.
        return new ItemHomePageTypeChapterTitleLayoutBinding((RelativeLayout) rootView);
    }
}
