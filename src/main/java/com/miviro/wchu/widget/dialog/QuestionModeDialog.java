/*
 * Lets the user pick how many paper sets to practise (15, 50, 100 or all) and whether study mode
 * is on, then saves that pick into ConstantUtils. Each tap in onClick updates defaultCountType or
 * defaultModeType and redraws the check icons. show() builds the dialog and repaints from those
 * same fields, so an unsaved tap still shows on the next show(). Save copies both fields into the
 * shared static settings, dismisses the dialog, then notifies the listener.
 */
package com.miviro.wchu.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bank.common.widgets.dialog.CustomDialog;
import com.miviro.wchu.R;
import com.miviro.wchu.utils.ConstantUtils;

public class QuestionModeDialog implements View.OnClickListener {
    private Context context;

    private CustomDialog dialog;
    private CustomDialog.Builder dialogBuilder;

    private LayoutInflater layoutInflater;

    private TextView tvCount15, tvCount50, tvCount100, tvCountAll;//做几套试卷（15套，50套，100套，全部）
    private TextView tvModeStudy;//答题模式（答题）

    private QuestionModeDialog(Context context) {
        this.context = context;
        dialogBuilder = new CustomDialog.Builder(context)
                .setFullWidth()
                .setShowFromBottom(true);
        layoutInflater = LayoutInflater.from(context);
        initDialog();
    }

    public static QuestionModeDialog create(Context context) {
        return new QuestionModeDialog(context);
    }

    private void initDialog() {
        // Inflated without a parent; the builder hosts it through setContentView, and show() later
        // builds the dialog from it.
        View contentView = layoutInflater.inflate(R.layout.dialog_question_mode, null);
        ConstraintLayout clModeCount = contentView.findViewById(R.id.clDialogModeCount);
        tvCount15 = contentView.findViewById(R.id.tvDialogModeCount15);
        tvCount50 = contentView.findViewById(R.id.tvDialogModeCount50);
        tvCount100 = contentView.findViewById(R.id.tvDialogModeCount100);
        tvCountAll = contentView.findViewById(R.id.tvDialogModeCountAll);
        tvModeStudy = contentView.findViewById(R.id.tvDialogModeTypeStudy);
        TextView tvModeSave = contentView.findViewById(R.id.tvDialogModeSave);

        tvCount15.setOnClickListener(this);
        tvCount50.setOnClickListener(this);
        tvCount100.setOnClickListener(this);
        tvCountAll.setOnClickListener(this);
        tvModeStudy.setOnClickListener(this);
        tvModeSave.setOnClickListener(this);

        dialogBuilder.setContentView(contentView);
    }

    /**
     * Optional; when null, Save still stores the settings and closes the dialog.
     */
    private IQuestionModeSelectedLister lister;

    public QuestionModeDialog setSelectedListener(IQuestionModeSelectedLister lister) {
        this.lister = lister;
        return this;
    }

    //默认设置
    private String defaultCountType = "15";
    /**
     * Starts at 2, which setModeTypeStyle draws with the study entry unticked; only mode 1 ticks
     * it.
     */
    private int defaultModeType = 2;

    //设置默认做题方式
    public QuestionModeDialog setDefaultCountType(String defaultCountType) {
        // Expects "15", "50", "100" or "" (all); any other string leaves the count icons unchanged
        // when show() repaints.
        this.defaultCountType = defaultCountType;
        return this;
    }

    //设置做题类型
    public QuestionModeDialog setDefaultModeType(int defaultModeType) {
        this.defaultModeType = defaultModeType;
        return this;
    }

    public void show() {
        dialog = dialogBuilder.create();
        // Repaints after the dialog is created but before it appears, so it opens showing the
        // current field values rather than the layout defaults.
        initData();
        dialog.show();
    }

    private void initData() {
        //设置默认数据
        setModeCountTypeStyle(defaultCountType);
        setModeTypeStyle(defaultModeType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDialogModeCount15:
                defaultCountType = "15";
                setModeCountTypeStyle("15");
                break;

            case R.id.tvDialogModeCount50:
                defaultCountType = "50";
                setModeCountTypeStyle("50");
                break;

            case R.id.tvDialogModeCount100:
                defaultCountType = "100";
                setModeCountTypeStyle("100");
                break;

            case R.id.tvDialogModeCountAll:
                // The empty string stands for the all option and is the same key that
                // setModeCountTypeStyle matches.
                defaultCountType = "";
                setModeCountTypeStyle("");
                break;

            case R.id.tvDialogModeTypeStudy:
                // Tapping study sets mode 1; this dialog has no tap that sets mode 2 or 3.
                defaultModeType = 1;
                setModeTypeStyle(1);
                break;

            case R.id.tvDialogModeSave:
                //保存模式
                ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = defaultModeType;
                ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT = defaultCountType;
                dialog.dismiss();
                if (lister != null)
                    lister.onQuestionModeSelected();
                break;

            default:
        }
    }

    //======================================》刷新UI《====================================================
    private void setModeCountTypeStyle(@ModeCountType String type) {
        // Ticks exactly one of the four count entries. For example, "50" passes select only in the
        // second slot and select_default in the other three. A string matching no case falls
        // through with no change.
        switch (type) {
            case "15":
                setSelected(R.mipmap.select, R.mipmap.select_default, R.mipmap.select_default, R.mipmap.select_default);
                break;

            case "50":
                setSelected(R.mipmap.select_default, R.mipmap.select, R.mipmap.select_default, R.mipmap.select_default);
                break;

            case "100":
                setSelected(R.mipmap.select_default, R.mipmap.select_default, R.mipmap.select, R.mipmap.select_default);
                break;

            case "":
                setSelected(R.mipmap.select_default, R.mipmap.select_default, R.mipmap.select_default, R.mipmap.select);
                break;
        }
    }

    /**
     * Only tvModeStudy is redrawn: mode 1 shows the selected icon, modes 2 and 3 the default one,
     * and any other value changes nothing.
     */
    private void setModeTypeStyle(@ModeType int type) {
        switch (type) {
            case 1:
                tvModeStudy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                break;
            case 2:
                tvModeStudy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                break;
            case 3:
                tvModeStudy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                break;
        }
    }

    /**
     * Each argument becomes the start-side drawable of its entry, with top, end and bottom set to
     * 0 so they are cleared.
     */
    private void setSelected(@DrawableRes int count15, @DrawableRes int count50, @DrawableRes int count100, @DrawableRes int countAll) {
        tvCount15.setCompoundDrawablesRelativeWithIntrinsicBounds(count15, 0, 0, 0);
        tvCount50.setCompoundDrawablesRelativeWithIntrinsicBounds(count50, 0, 0, 0);
        tvCount100.setCompoundDrawablesRelativeWithIntrinsicBounds(count100, 0, 0, 0);
        tvCountAll.setCompoundDrawablesRelativeWithIntrinsicBounds(countAll, 0, 0, 0);
    }

    /**
     * A marker annotation with no members; it labels the expected values, but the compiler does
     * not restrict them.
     */
    public @interface ModeCountType {
    }

    public @interface ModeType {
    }

    /**
     * Called after the chosen settings have been stored and the dialog dismissed.
     */
    public interface IQuestionModeSelectedLister {
        void onQuestionModeSelected();
    }
}
