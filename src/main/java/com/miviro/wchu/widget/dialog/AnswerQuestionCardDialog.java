/*
 * A full-width answer-card sheet that slides up from the bottom and shows one numbered cell per
 * question in a five-column grid, coloured by whether each question was answered and whether it
 * was right. Callers chain the setters and then call show(). show() builds the dialog, parses the
 * stored JSON history into the adapter, or falls back to a single record for questionId. Tapping a
 * cell reports its zero-based index to the switch listener, and the submit button calls the
 * confirm listener before closing.
 */
package com.miviro.wchu.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bank.common.widgets.dialog.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miviro.wchu.R;
import com.miviro.wchu.entity.AnswerQuestionRecordBean;
import com.miviro.wchu.utils.ResourceUtils;
import com.miviro.wchu.view.helper.ACommonConfirmCancel;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class AnswerQuestionCardDialog implements View.OnClickListener {
    private Context context;
    private CustomDialog dialog;
    private LayoutInflater layoutInflater;
    private CustomDialog.Builder dialogBuilder;
    private TextView tvSubmit;
    private AnswerQuestionCardAdapter adapter;
    private ISwitchQuestionListener listener;
    private ACommonConfirmCancel confirmListener;
    private DialogInterface.OnDismissListener dismissListener;
    private String currentPractiseHistory;
    /**
     * When true, show() hides the submit button even if history is present.
     */
    private boolean isAnswerResolve = false;
    /**
     * Used only when no history was set: show() builds a single placeholder record from it,
     * narrowed with intValue().
     */
    private Long questionId = 0L;

    /**
     * Private; callers go through create(). The builder is set up for a full-width bottom sheet,
     * and initView() runs here so the views and adapter exist before any setter or show() is
     * called.
     */
    private AnswerQuestionCardDialog(Context context) {
        this.context = context;
        dialogBuilder = new CustomDialog.Builder(context)
                .setFullWidth()
                .setShowFromBottom(true);
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    public static AnswerQuestionCardDialog create(Context context) {
        return new AnswerQuestionCardDialog(context);
    }

    private void initView() {
        // Inflated with no parent; the builder receives it as content at the end of this method.
        @SuppressLint("InflateParams") View contentView = layoutInflater.inflate(R.layout.dialog_answer_question_card, null);
        RecyclerView rvList = contentView.findViewById(R.id.rvCouseNameList);
        tvSubmit = contentView.findViewById(R.id.tvDialogAnswerQuestionSubmit);
        ImageView ivBack = contentView.findViewById(R.id.ivTitleBarBack);
        TextView tvTitle = contentView.findViewById(R.id.tvTitleBarTitle);
        tvTitle.setText("刷题");
        contentView.findViewById(R.id.viewTitleBarBottomLine).setVisibility(View.VISIBLE);
        tvSubmit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Five cells per row: twelve records fill rows of 5, 5 and 2.
        rvList.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new AnswerQuestionCardAdapter(R.layout.item_answer_question_card_dialog);
        rvList.setAdapter(adapter);
        dialogBuilder.setContentView(contentView);
    }

    public AnswerQuestionCardDialog setQuestionId(Long questionId) {
        this.questionId = questionId;
        return this;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The confirm listener runs first, then the card closes whether or not a listener was
            // set.
            case R.id.tvDialogAnswerQuestionSubmit:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.ivTitleBarBack:
                dismiss();
                break;
        }
    }

    public AnswerQuestionCardDialog setData(String practiseHistory) {
        // A null argument is ignored, so an earlier history stays in place; the string is kept raw
        // and only parsed in show().
        if (practiseHistory != null) {
            this.currentPractiseHistory = practiseHistory;
        }
        return this;
    }

    public AnswerQuestionCardDialog setSwitchQuestionListener(ISwitchQuestionListener listener) {
        this.listener = listener;
        return this;
    }

    public AnswerQuestionCardDialog setListener(ACommonConfirmCancel confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /** Runs however the card closes: a picked question, 交卷, the back arrow or a tap outside. */
    public AnswerQuestionCardDialog setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public AnswerQuestionCardDialog setAnswerResolveFlag(boolean isAnswerResolve) {
        this.isAnswerResolve = isAnswerResolve;
        return this;
    }

    public void show() {
        // A new dialog is built on every show() and the dismiss listener is attached to it here,
        // so setOnDismissListener must be called before show() to take effect.
        dialog = dialogBuilder.create();
        dialog.setOnDismissListener(dismissListener);
        if (currentPractiseHistory != null) {
            //转换为集合类型
            List<AnswerQuestionRecordBean> practiseHistoryList = new Gson().fromJson(currentPractiseHistory, new TypeToken<List<AnswerQuestionRecordBean>>() {
            }.getType());
            adapter.setList(practiseHistoryList);
        } else {
            List<AnswerQuestionRecordBean> list = new ArrayList<>();
            // Without history the card holds one record for questionId, so the grid shows a single
            // cell labelled 1.
            list.add(new AnswerQuestionRecordBean(false, false, "", questionId.intValue(), ""));
            adapter.setList(list);
        }
        // Submit is shown only when history exists and resolve mode is off: history set with the
        // flag false gives VISIBLE, and the flag true or no history gives GONE.
        tvSubmit.setVisibility(isAnswerResolve ? View.GONE : View.VISIBLE);
        if (currentPractiseHistory == null) {
            tvSubmit.setVisibility(View.GONE);
        }
        dialog.show();
    }

    public void dismiss() {
        // Precondition: show() must have run, since dialog is only assigned there.
        dialog.dismiss();
    }

    private class AnswerQuestionCardAdapter extends BaseQuickAdapter<AnswerQuestionRecordBean, BaseViewHolder> {

        public AnswerQuestionCardAdapter(int contentLayoutId) {
            super(contentLayoutId);
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        protected void convert(BaseViewHolder helper, AnswerQuestionRecordBean item) {
            // The label is one-based: the record at position 0 shows 1, and the one at position 4
            // shows 5.
            int position = helper.getAbsoluteAdapterPosition();
            TextView textView = helper.getView(R.id.tvItemAnswerQuestionCard);
            textView.setText(String.valueOf((position + 1)));

            // An empty or null user answer counts as unanswered and gets the normal background;
            // otherwise isRight() picks the right or error image.
            if (!TextUtils.isEmpty(item.getUserAnswer())) {
                if (item.isRight()) {
                    textView.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_right));

                } else {
                    textView.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_error));
                }
            } else {
                textView.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_normal));
            }

            // The handler captures the position read at bind time and passes that zero-based
            // index, not the one-based label, to the switch listener; it does not close the card
            // itself.
            helper.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSwitchQuestion(position);
                }
            });
        }
    }

    /**
     * Receives the zero-based index of the tapped cell, in the same order as the history list.
     */
    public interface ISwitchQuestionListener {
        void onSwitchQuestion(int index);
    }

}
