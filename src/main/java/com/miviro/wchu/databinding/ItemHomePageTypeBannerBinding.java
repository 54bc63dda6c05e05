/*
 * Gives typed access to the item_home_page_type_banner layout: a RelativeLayout root holding a
 * com.youth.banner Banner with id bannerItemHomePage. Both inflate overloads end in bind. bind
 * yields an immutable holder of the root and the banner, or throws a NullPointerException naming
 * the id when the banner is absent.
 */
package com.miviro.wchu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miviro.wchu.R;
import com.youth.banner.Banner;

public final class ItemHomePageTypeBannerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Banner bannerItemHomePage;

    private ItemHomePageTypeBannerBinding(@NonNull RelativeLayout rootView,
                                          @NonNull Banner bannerItemHomePage) {
        this.rootView = rootView;
        this.bannerItemHomePage = bannerItemHomePage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageTypeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageTypeBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here because attachToRoot is false. The addView below
        // attaches the root and fails if parent is null.
        View root = inflater.inflate(R.layout.item_home_page_type_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageTypeBannerBinding bind(@NonNull View rootView) {
        int id;
        // The label gives the missing-view case a single exit, and here that exit can only carry
        // R.id.bannerItemHomePage.
        missingId:
        {
            id = R.id.bannerItemHomePage;
            Banner bannerItemHomePage = ViewBindings.findChildViewById(rootView, id);
            if (bannerItemHomePage == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException rather
            // than the missing-view error.
            return new ItemHomePageTypeBannerBinding((RelativeLayout) rootView, bannerItemHomePage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
