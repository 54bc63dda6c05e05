/*
 * A bottom sheet for switching courses. A detail panel shows the title, lesson count and hours,
 * price and picture of one course, above a single-column list of courses. show() fills the panel
 * from the course passed to setCourse(). Tapping a list item outlines that row in red, refills the
 * panel and records the item as JSON. "立即学习" saves the chosen course's JSON to preferences, calls
 * the confirm listener and closes the sheet.
 */
package com.miviro.wchu.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bank.common.widgets.dialog.CustomDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ruffian.library.widget.RConstraintLayout;
import com.miviro.wchu.R;
import com.miviro.wchu.network.entity.KeMuCourseBean;
import com.miviro.wchu.utils.HtmlUtils;
import com.miviro.wchu.utils.LogUtils;
import com.miviro.wchu.utils.PreferenceUtils;
import com.miviro.wchu.utils.TyDataUtils;
import com.miviro.wchu.view.adapter.StudyCourseListAdapter;
import com.miviro.wchu.view.helper.ACommonConfirmMode;

import java.util.HashMap;

/**
 * 功能描述：课程科目切换
 */
@SuppressLint("NonConstantResourceId")
public class CourseKemuSwitchDialog implements View.OnClickListener {
    /**
     * JSON of the course last tapped in the list, written with TyDataUtils. It stays null until a
     * tap, in which case the study button serializes course with Gson instead.
     */
    private String courseCheck;
    private Context context;
    private CustomDialog dialog;
    private LayoutInflater layoutInflater;
    private CustomDialog.Builder dialogBuilder;
    private ImageView imgCoursePic;
    private RecyclerView recyclerView;
    private StudyCourseListAdapter courseListAdapter;
    /**
     * Scratch reference reused for each row during highlighting; after the loop it only holds the
     * last row visited.
     */
    private RConstraintLayout superConstraintLayout;
    private TextView tvStudyNow, tvTitle, tvCourseDetail, tvSalePrice;
    private ACommonConfirmMode confirmListener;
    private KeMuCourseBean course;

    public static CourseKemuSwitchDialog create(Context context) {
        return new CourseKemuSwitchDialog(context);
    }

    /**
     * Private; callers go through create(). initDialog() runs here, so all views exist before
     * setCourse() and show() touch them.
     */
    private CourseKemuSwitchDialog(Context context) {
        this.context = context;
        dialogBuilder = new CustomDialog.Builder(context)
                .setFullWidth()
                .setShowFromBottom(true);
        layoutInflater = LayoutInflater.from(context);
        initDialog();
    }

    private void initDialog() {
        @SuppressLint("InflateParams") View inflate = layoutInflater.inflate(R.layout.dialog_answer_course_kemu, null);
        ImageView ivBack = inflate.findViewById(R.id.ivTitleBarBack);
        recyclerView = inflate.findViewById(R.id.rvCourseListLayout);
        tvTitle = inflate.findViewById(R.id.tvCourseName);
        tvStudyNow = inflate.findViewById(R.id.tvStudyNow);
        TextView tvBarTitle = inflate.findViewById(R.id.tvTitleBarTitle);
        tvBarTitle.setText("课程切换");
        tvStudyNow.setText("立即学习");
        tvCourseDetail = inflate.findViewById(R.id.tvCourseDetail);
        tvSalePrice = inflate.findViewById(R.id.tvSalePrice);
        imgCoursePic = inflate.findViewById(R.id.imgCoursePic);
        ivBack.setOnClickListener(this);
        courseListAdapter = new StudyCourseListAdapter(R.layout.item_tab_study_course_swtich);
        // On a tap every adapter position is revisited. The row whose id equals the tapped course
        // gets red text and a red 1-pixel stroke, and all others get black text and a light grey
        // stroke. Rows with no view currently bound return null and are skipped.
        courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeMuCourseBean course = (KeMuCourseBean) adapter.getData().get(position);
            for (int i = 0; i < courseListAdapter.getItemCount(); i++) {
                superConstraintLayout = (RConstraintLayout) courseListAdapter.getViewByPosition(i, R.id.lycourseitem);
                TextView tvTitle = (TextView) courseListAdapter.getViewByPosition(i, R.id.tvItemTabStudyCourseTitle);
                if (tvTitle == null) {
                    continue;
                }
                if (course.getId() == courseListAdapter.getItem(i).getId()) {
                    tvTitle.setTextColor(Color.RED);
                    // The cast requires the row background to be a GradientDrawable; setStroke
                    // changes that drawable in place.
                    GradientDrawable background = (GradientDrawable) superConstraintLayout.getBackground();
                    background.setStroke(1, Color.RED);
                    continue;
                }
                tvTitle.setTextColor(Color.BLACK);
                GradientDrawable background = (GradientDrawable) superConstraintLayout.getBackground();
                background.setStroke(1, Color.parseColor("#f1f1f1"));
            }
            // The panel is refilled the same way show() fills it for the initial course, so it
            // always reflects the latest pick.
            tvTitle.setText(course.getClassName());
            // With 12 videos and a time of 8, this reads 课时：12节       共 8 小时 and is passed to
            // HtmlUtils with a red colour value.
            tvCourseDetail.setText(HtmlUtils.convertHtmlText("", "课时：" + course.getVideoNum() + "节       共 " + course.getVideoTime() + " 小时", "#FE3E4F"));
            tvSalePrice.setText("￥" + course.getClassAzprice());
            Glide.with(context).load(course.getAppHomePicUrl()).placeholder(R.mipmap.img_tuoxiang).into(imgCoursePic);
            courseCheck = TyDataUtils.toJson(course);
            LogUtils.logInfo("=====" + course.getClassName());
        });
        // One column, so the grid behaves as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setAdapter(courseListAdapter);
        tvStudyNow.setOnClickListener(this);
        dialogBuilder.setContentView(inflate);
        getCourseList();
    }


    public CourseKemuSwitchDialog setListener(ACommonConfirmMode confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public CourseKemuSwitchDialog setCourse(KeMuCourseBean course) {
        this.course = course;
        return this;
    }

    /**
     * setCourse() must be called first, since course is read here without a null check; the panel
     * shows that course until a list item is tapped.
     */
    public void show() {
        dialog = dialogBuilder.create();
        tvTitle.setText(course.getClassName());
        tvCourseDetail.setText(HtmlUtils.convertHtmlText("", "课时：" + course.getVideoNum() + "节       共 " + course.getVideoTime() + " 小时", "#FE3E4F"));
        tvSalePrice.setText("￥" + course.getClassAzprice());
        Glide.with(context).load(course.getAppHomePicUrl()).placeholder(R.mipmap.img_tuoxiang).into(imgCoursePic);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStudyNow:
                // The choice is saved only when a confirm listener is set; the dialog closes
                // either way.
                if (confirmListener != null) {
                    if (courseCheck == null) {
                        courseCheck = new Gson().toJson(course);
                    }
                    // Saved before onConfirm(), so the preference already holds the chosen course
                    // when the listener runs.
                    PreferenceUtils.getInstance().setCourseDetail(courseCheck);
                    confirmListener.onConfirm();
                }
                dialog.dismiss();
                break;
            case R.id.ivTitleBarBack:
                dialog.dismiss();
                break;
        }
    }

    private void getCourseList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("kmCode", PreferenceUtils.getInstance().getCacheKeMuCode());
        params.put("classType", "-1");
    }
}
