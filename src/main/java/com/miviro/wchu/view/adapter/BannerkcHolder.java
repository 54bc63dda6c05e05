/*
 * Caches the views of one course card so that BannerKcAdapter can bind without searching the view
 * tree each time. Every view is looked up once, in the constructor, from the inflated item layout.
 */
package com.miviro.wchu.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;

public class BannerkcHolder extends RecyclerView.ViewHolder {

    /**
     * Cleared and refilled with teacher photos or labels on every bind.
     */
    public LinearLayout llItemStudyCourseTeacher;
    public TextView tvItemTabStudyCourseTitle, tvItemStudyCourseOldPrice, tvItemStudyCourseRealPrice,
            tvItemStudyCourseStudyNum, itc_tuijian_tv;

    public RTextView tvItemTabStudyCourseTime;
    public RImageView tvItemTabStudyCourseTitleiv;

    /**
     * The hot and recommend corner icons; binding shows at most one of them.
     */
    public ImageView itc_hot_iv, itc_tuijian_iv;

    /**
     * The item view must contain all these ids, because findViewById returns null for a missing
     * id, and binding would then fail on that field.
     */
    public BannerkcHolder(View itemView) {
        super(itemView);

        llItemStudyCourseTeacher = itemView.findViewById(R.id.llItemStudyCourseTeacher);
        tvItemTabStudyCourseTime = itemView.findViewById(R.id.tvItemTabStudyCourseTime);
        itc_tuijian_tv = itemView.findViewById(R.id.itc_tuijian_tv);
        tvItemStudyCourseRealPrice = itemView.findViewById(R.id.tvItemStudyCourseRealPrice);
        tvItemStudyCourseStudyNum = itemView.findViewById(R.id.tvItemStudyCourseStudyNum);
        tvItemTabStudyCourseTitle = itemView.findViewById(R.id.tvItemTabStudyCourseTitle);
        tvItemStudyCourseOldPrice = itemView.findViewById(R.id.tvItemStudyCourseOldPrice);
        tvItemTabStudyCourseTitleiv = itemView.findViewById(R.id.tvItemTabStudyCourseTitleiv);
        itc_hot_iv = itemView.findViewById(R.id.itc_hot_iv);
        itc_tuijian_iv = itemView.findViewById(R.id.itc_tuijian_iv);
    }
}
