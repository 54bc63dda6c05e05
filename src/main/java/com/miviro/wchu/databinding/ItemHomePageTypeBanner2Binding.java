/*
 * Gives typed access to the item_home_page_type_banner2 layout, whose RelativeLayout root must
 * contain a com.youth.banner Banner with id bannerItemHomePage2. inflate builds the tree and hands
 * the root to bind. bind returns an immutable holder of the root and the banner, or throws a
 * NullPointerException naming the id when the banner is absent.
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

public final class ItemHomePageTypeBanner2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Banner bannerItemHomePage2;

    private ItemHomePageTypeBanner2Binding(@NonNull RelativeLayout rootView,
                                           @NonNull Banner bannerItemHomePage2) {
        this.rootView = rootView;
        this.bannerItemHomePage2 = bannerItemHomePage2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomePageTypeBanner2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomePageTypeBanner2Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params suited to
        // parent. Attaching is left to addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_page_type_banner2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomePageTypeBanner2Binding bind(@NonNull View rootView) {
        int id;
        // With one lookup, the throw path is reached only when the banner is missing, so the
        // message always names the resource of bannerItemHomePage2.
        missingId:
        {
            id = R.id.bannerItemHomePage2;
            Banner bannerItemHomePage2 = ViewBindings.findChildViewById(rootView, id);
            if (bannerItemHomePage2 == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ItemHomePageTypeBanner2Binding((RelativeLayout) rootView,
                    bannerItemHomePage2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
