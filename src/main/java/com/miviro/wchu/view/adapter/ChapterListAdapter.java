/*
 * Binds the rows of a chapter list, showing each chapter's title, its total question count and how
 * many questions the current user has answered in the current answer mode. Answered counts are
 * read from BusinessDatabase on the io scheduler and delivered on the main thread. A row whose
 * flag is 1 reads its own count. Any other row first loads its sub-chapters from the question
 * database and then adds each sub-chapter's count into the text view. The answer mode is read from
 * a field when a row binds, so setAnswerQuestionMode must be called before binding, or 0 is used.
 */
package com.miviro.wchu.view.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.miviro.wchu.R;
import com.miviro.wchu.database.business.room.BusinessDatabase;
import com.miviro.wchu.database.business.room.entity.ListNum;
import com.miviro.wchu.database.question.DatabaseUtils;
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao;
import com.miviro.wchu.database.question.room.entity.ListBean;
import com.miviro.wchu.utils.AndroidUtils;
import com.miviro.wchu.utils.PreferenceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ChapterListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {


    /**
     * Changing this does not rebind anything; only rows bound afterwards use the new mode.
     */
    private int answerQuestionMode;

    public ChapterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        // The title must be non-null, because it is tested with startsWith.
        final String title = item.getTitle();
        TextView tvItemCategoryTitle = helper.getView(R.id.tvItemCategoryTitle);
        // The cast needs the title's parent to give it MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tvItemCategoryTitle.getLayoutParams();
        // A title starting with "【" gets a 5dp left margin and any other title 15dp. The margin is
        // set in both branches because the view is reused.
        if (title.startsWith("【")) {
            lp.leftMargin = AndroidUtils.dp2px(5);
        } else {
            lp.leftMargin = AndroidUtils.dp2px(15);
        }
        tvItemCategoryTitle.setLayoutParams(lp);
        tvItemCategoryTitle.setText(title);
        // A chapter with 30 questions shows "/30", next to the answered count.
        helper.setText(R.id.tvItemCategoryTotalNum, "/" + item.getSubjectNum());
        final String code = item.getCode();
        // A flag of 1 reads the count straight from this chapter's code; any other flag sums over
        // its sub-chapters.
        boolean noChapterList = item.getFlag() == 1;
        String typeId = item.getTypeId();
        setAlreadyQuestionCount(noChapterList, helper, code, answerQuestionMode, typeId);
    }

    /**
     * Fills the answered-count text for one row from the count records of the current user id and
     * the given answer mode.
     */
    private void setAlreadyQuestionCount(boolean noChapterList, BaseViewHolder helper, String code, int answerQuestionMode, String typeId) {
        // The counts belong to this binding of the row: a result still arriving for an earlier
        // binding (the row rebound meanwhile) is dropped.
        Object binding = new Object();
        helper.itemView.setTag(binding);
        if (noChapterList) {
            // A chapter with no stored count row fails the query and keeps this 0, not the count a
            // reused row showed for its last chapter.
            helper.setText(R.id.tvItemCategoryCompleteNum, "0");
            BusinessDatabase.getInstance(getContext())
                    .getListNumDao()
                    .getListNumByChapterCode(code, answerQuestionMode, PreferenceUtils.getInstance().getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ListNum>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(ListNum listNum) {
                            if (helper.itemView.getTag() != binding) return;
                            int readyNum = listNum.getReadyNum();
                            helper.setText(R.id.tvItemCategoryCompleteNum, String.valueOf(readyNum)
                            );
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            // The text is set to "0" first because it also serves as the running total that
            // setAlreadyCount reads back and adds to.
            TextView tvAlreadyCount = helper.getView(R.id.tvItemCategoryCompleteNum);
            tvAlreadyCount.setText("0");
            // sum the answered counts of all sub-chapters
            ListBeanDatabaseDao.getInstance()
                    .getChapterList(DatabaseUtils.getInstance().getDatabase(getContext()),
                            code, typeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> {
                        // One count query runs per sub-chapter, and each result adds to whatever
                        // the text shows when it arrives. For example, sub-chapters with 3, 5 and
                        // 0 answered give 0+3=3, then 8, then 8, whatever order they arrive in. A
                        // sub-chapter whose query fails adds nothing.
                        for (ListBean bean : list) {
                            BusinessDatabase.getInstance(getContext())
                                    .getListNumDao()
                                    .getListNumByChapterCode(bean.getCode(),
                                            answerQuestionMode,
                                            PreferenceUtils.getInstance().getUserId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleObserver<ListNum>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onSuccess(ListNum listNum) {
                                            // Without this check, a late result would be added to
                                            // the total of whichever chapter the reused row now
                                            // shows.
                                            if (helper.itemView.getTag() != binding) return;
                                            setAlreadyCount(tvAlreadyCount, listNum);
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Reads the current total back from the text view and parses it as an int, so the text must
     * hold only digits when this runs. The reset to "0" before the sub-chapter queries makes sure
     * of that.
     */
    private synchronized void setAlreadyCount(TextView tvAlreadyCount, ListNum listNum) {
        String s = tvAlreadyCount.getText().toString();
        tvAlreadyCount.setText(String.valueOf(listNum.getReadyNum() + Integer.parseInt(s)));
    }

    /**
     * Rows already on screen keep their counts until they are bound again.
     */
    public void setAnswerQuestionMode(int answerQuestionMode) {
        this.answerQuestionMode = answerQuestionMode;
    }

    public int getAnswerQuestionMode() {
        return answerQuestionMode;
    }
}
