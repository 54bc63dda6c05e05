/*
 * Shows each list row as an image carousel, where the row's item is a whole list of BannerBean. A
 * fresh carousel adapter is built for each bind and loads each slide's image with Glide, cropped
 * to rounded corners. The carousel follows the host's lifecycle and shows a circle indicator. A
 * tap on a slide passes that slide's BannerBean to the listener given to setBannerClickerListener,
 * if one is set.
 */
package com.miviro.wchu.view.adapter;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miviro.wchu.R;
import com.miviro.wchu.network.entity.BannerBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<List<BannerBean>, BaseViewHolder> {


    /**
     * Read when a slide is tapped, not when the row binds, so a listener set after binding still
     * gets the clicks; while it is null, taps are ignored.
     */
    private IBannerItemClickListener listener;

    public void setBannerClickerListener(IBannerItemClickListener bannerItemClickListener) {
        this.listener = bannerItemClickListener;
    }

    public BannerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<BannerBean> item) {
        Banner homePageBanner = helper.getView(R.id.bannerItemHomePage);
        // The carousel gets a new adapter over this row's list on every bind. getContext() is cast
        // to LifecycleOwner, so the adapter must be created with a context such as an activity, or
        // the cast throws ClassCastException.
        homePageBanner.setAdapter(new BannerImageAdapter<BannerBean>(item) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
                //图片加载自己实现
                Glide.with(holder.itemView)
                        .load(data.getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(holder.imageView);
            }
        }).addBannerLifecycleObserver((LifecycleOwner) getContext())
                .setIndicator(new CircleIndicator(getContext()));
        homePageBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (listener != null) {
                    // The cast holds because every slide comes from the BannerBean list this
                    // carousel was built from.
                    listener.onClickBanner((BannerBean) data);
                }
            }
        });
    }


    /**
     * Implemented by the screen that hosts the carousel, to react to a slide tap.
     */
    public interface IBannerItemClickListener {
        void onClickBanner(BannerBean bannerBean);
    }
}
