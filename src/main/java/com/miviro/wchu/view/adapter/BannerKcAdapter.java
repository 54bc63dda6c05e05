/*
 * Binds one course card per carousel slide, inflating a BannerkcHolder for each and filling it
 * from a KeMuCourseBean. Each bind sets the title, study count, original and current price, cover
 * image, duration and corner badge. It then rebuilds a row of small views: teacher photos for
 * class type 1, text labels for other types. Holders are reused across slides, so every view that
 * one bind changes is set again in every branch. The context given to the constructor is used to
 * inflate the row entries.
 */
package com.miviro.wchu.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.miviro.wchu.R;
import com.miviro.wchu.network.entity.CourseTeacherBean;
import com.miviro.wchu.network.entity.KeMuCourseBean;
import com.miviro.wchu.utils.TyDataUtils;

import java.util.List;

public class BannerKcAdapter extends com.youth.banner.adapter.BannerAdapter<KeMuCourseBean, BannerkcHolder> {

    /**
     * Used only to inflate the teacher or label entries in the card's row.
     */
    Context context;

    public BannerKcAdapter(Context context, List<KeMuCourseBean> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerkcHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the carousel's RecyclerView attaches the item view itself.
        return new BannerkcHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_tab_study_course2, parent, false));
    }

    @Override
    public void onBindView(BannerkcHolder holder, KeMuCourseBean data, final int position, int size) {
        holder.tvItemTabStudyCourseTitle.setText(data.getClassName());
        // A study count of 120, for example, shows as "120人学习".
        holder.tvItemStudyCourseStudyNum.setText(data.getStudyNum() + "人学习");
        holder.tvItemStudyCourseOldPrice.setText("￥" + data.getClassYprice());
        // The current price is parsed as a number, and zero shows "免费" in place of an amount. So
        // "0" gives 免费, while "19.9" shows the raw string as "￥19.9".
        if (TyDataUtils.Double(data.getClassAzprice()) == 0) {
            holder.tvItemStudyCourseRealPrice.setText("免费");
        } else {
            holder.tvItemStudyCourseRealPrice.setText("￥" + data.getClassAzprice());
        }
        // Applied to the original price on every bind, so every reused holder gets the same
        // styling.
        TyDataUtils.setTextLinea(holder.tvItemStudyCourseOldPrice);
        TyDataUtils.Load(holder.tvItemTabStudyCourseTitleiv, R.mipmap.img_kecheng, data.getClassImg());

        // An empty duration uses INVISIBLE, which keeps the view's space so the card layout does
        // not shift from slide to slide. A duration of "2" shows "2小时" and sets the view back to
        // VISIBLE, which is needed because an earlier slide may have hidden this reused holder.
        if (TyDataUtils.isNull(data.getVideoTime())) {
            holder.tvItemTabStudyCourseTime.setVisibility(View.INVISIBLE);
        } else {
            holder.tvItemTabStudyCourseTime.setText(data.getVideoTime() + "小时");
            holder.tvItemTabStudyCourseTime.setVisibility(View.VISIBLE);
        }

        // The badge text shows whenever a corner label exists. A label equal to "推荐" shows the
        // recommend icon, and any other label shows the hot icon. No label hides the text and both
        // icons, so at most one icon is ever visible.
        if (TyDataUtils.isNotNull(data.getCornerLabel())) {
            holder.itc_tuijian_tv.setText(data.getCornerLabel());
            holder.itc_tuijian_tv.setVisibility(View.VISIBLE);
            if (TyDataUtils.Fairly(data.getCornerLabel(), "推荐")) {
                holder.itc_tuijian_iv.setVisibility(View.VISIBLE);
                holder.itc_hot_iv.setVisibility(View.GONE);
            } else {
                holder.itc_tuijian_iv.setVisibility(View.GONE);
                holder.itc_hot_iv.setVisibility(View.VISIBLE);
            }
        } else {
            holder.itc_tuijian_iv.setVisibility(View.GONE);
            holder.itc_hot_iv.setVisibility(View.GONE);
            holder.itc_tuijian_tv.setVisibility(View.GONE);
        }


        LayoutInflater inflater = LayoutInflater.from(context);
        // The holder is reused, so old entries must be cleared first, or each bind would add to
        // the previous slide's entries.
        holder.llItemStudyCourseTeacher.removeAllViews();
        // Class type 1 gets one photo entry per teacher in tchList, with the name text hidden.
        // Every other type gets one text entry per string that StringTolist makes from classLabel,
        // with the photo hidden.
        if (data.getClassType() == 1) {
            List<CourseTeacherBean> tchList = data.getTchList();
            for (int j = 0; j < TyDataUtils.Length(tchList); j++) {
                // Inflating against the container gives the entry its layout params without
                // attaching it; addView below attaches it.
                View view1 = inflater.inflate(R.layout.item_study_course_teacher, holder.llItemStudyCourseTeacher, false);
                RTextView rTextView = view1.findViewById(R.id.tvItemTeacherName);
                RImageView rImageView = view1.findViewById(R.id.ivItemTeacherPhoto);
                TyDataUtils.LoadTx(rImageView, tchList.get(j).getTchImg());
                rImageView.setVisibility(View.VISIBLE);
                rTextView.setVisibility(View.GONE);
                holder.llItemStudyCourseTeacher.addView(view1);
            }
        } else {
            List<String> strings = TyDataUtils.StringTolist(data.getClassLabel());
            for (int j = 0; j < TyDataUtils.Length(strings); j++) {
                View view1 = inflater.inflate(R.layout.item_study_course_teacher, holder.llItemStudyCourseTeacher, false);
                RTextView rTextView = view1.findViewById(R.id.tvItemTeacherName);
                RImageView rImageView = view1.findViewById(R.id.ivItemTeacherPhoto);
                rTextView.setText(strings.get(j));
                rImageView.setVisibility(View.GONE);
                rTextView.setVisibility(View.VISIBLE);
                holder.llItemStudyCourseTeacher.addView(view1);
            }
        }

    }
}
