/*
 * Shows each list row as a carousel of course cards, where the row's item is a list of
 * KeMuCourseBean drawn by BannerKcAdapter. A row whose list is empty hides the carousel
 * completely. A tap on a slide passes that slide's course to the listener given to
 * setBannerClickerListener, if one is set.
 */
package com.miviro.wchu.view.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miviro.wchu.R;
import com.miviro.wchu.network.entity.KeMuCourseBean;
import com.miviro.wchu.utils.TyDataUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class BannerKcFAdapter extends BaseQuickAdapter<List<KeMuCourseBean>, BaseViewHolder> {
    /**
     * Passed on to every BannerKcAdapter this adapter creates, which uses it to inflate the
     * teacher and label entries.
     */
    Context context;
    private IBannerItemClickListener listener;

    public BannerKcFAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<KeMuCourseBean> item) {
        Banner homePageBanner = helper.getView(R.id.bannerItemHomePage2);
        // An empty list makes the carousel GONE, so the row takes no space. A non-empty list must
        // set it back to VISIBLE, because the same view may have been hidden by an earlier bind.
        if (TyDataUtils.Length(item) > 0) {
            homePageBanner.setVisibility(View.VISIBLE);
            homePageBanner.setIndicator(new CircleIndicator(getContext()));
            // A new card adapter is built over this row's list on every bind.
            homePageBanner.setAdapter(new BannerKcAdapter(context, item));
            homePageBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    if (listener != null) {
                        // The cast holds because every slide comes from this row's KeMuCourseBean
                        // list.
                        listener.onClickBanner((KeMuCourseBean) data);
                    }
                }
            });
        } else {
            homePageBanner.setVisibility(View.GONE);
        }


    }


    /**
     * Read when a slide is tapped, so it can be set before or after rows bind; while it is null,
     * taps are ignored.
     */
    public void setBannerClickerListener(IBannerItemClickListener bannerItemClickListener) {
        this.listener = bannerItemClickListener;
    }

    public interface IBannerItemClickListener {
        void onClickBanner(KeMuCourseBean keMuCourseBean);
    }
}
