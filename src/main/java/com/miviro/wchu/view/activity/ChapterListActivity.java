/*
 * Shows the child chapters of one chapter code and opens either a deeper chapter list or the
 * question practice for a tapped chapter. Non-leaf taps start another instance of this activity,
 * pushing this level's chapter code into shared TyDataUtils slots that onDestroy pops again. Leaf
 * taps look up the user's practice history: with none, or on a failed lookup, a fresh practice
 * opens; with a submitted one, a dialog offers its result or a restart. A restart is an async
 * chain: delete the history, delete mistake records while lowering mistake counts up the chapter
 * tree, delete answered records, then launch the practice. The chain is guarded by istop, which
 * onPause sets, and by TyDataUtils.isgoaq, so it launches at most once.
 */
package com.miviro.wchu.view.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.miviro.wchu.R;
import com.miviro.wchu.database.business.room.BusinessDatabase;
import com.miviro.wchu.database.business.room.entity.ListNum;
import com.miviro.wchu.database.business.room.entity.MKQuestion;
import com.miviro.wchu.database.business.room.entity.Records;
import com.miviro.wchu.database.question.DatabaseUtils;
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao;
import com.miviro.wchu.database.question.room.entity.ListBean;
import com.miviro.wchu.databinding.ActivityTopicListBinding;
import com.miviro.wchu.utils.ConstantUtils;
import com.miviro.wchu.utils.LogUtils;
import com.miviro.wchu.utils.PreferenceUtils;
import com.miviro.wchu.utils.StudyModeUtilsKt;
import com.miviro.wchu.utils.TyDataUtils;
import com.miviro.wchu.view.adapter.ChapterListAdapter;
import com.miviro.wchu.view.base.BaseActivity;
import com.miviro.wchu.view.helper.ACommonConfirmMode;
import com.miviro.wchu.widget.dialog.QuestionModeDialog;
import com.miviro.wchu.widget.dialog.Sure2Dialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 *    描述：题库的章节列表
 */
public class ChapterListActivity extends BaseActivity<ActivityTopicListBinding> {
    /**
     * Extra keys used both to read this screen's own intent and to fill the intents it starts for
     * practices and for deeper chapter levels.
     */
    public static final String KEY_CHAPTER_CODE = "topicCode";
    public static final String KEY_CHAPTER_TITLE = "topicTitle";
    public static final String KEY_CHAPTER_QUESTION_TOTAL_COUNT = "questionTotalCount";
    public static final String KEY_CHAPTER_QUESTION_USER_ANSWER = "userAnswer";

    /**
     * Created in initRecyclerView; the list query and the result callback write to it, so
     * initRecyclerView has to run before getChapterList.
     */
    private ChapterListAdapter adapter;
    /**
     * Code of the chapter whose children are listed; getStringExtra leaves it null when the intent
     * lacks KEY_CHAPTER_CODE.
     */
    private String parentChapterCode = "";
    /**
     * Question database handle; the one-argument getChapterList uses it for the parent walk after
     * mistake deletions.
     */
    private SQLiteDatabase database;
    private String typeId = "";

    /**
     * Serves both practice launches and nested chapter-list launches; a nested list returns
     * RESULT_OK from onBack, which makes this screen redraw its rows.
     */
    private final ActivityResultLauncher<Intent> startToAnswerQuestion = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    adapter.notifyDataSetChanged();
                }
            });


    @Override
    public ActivityTopicListBinding setLayoutViewBinding() {
        return ActivityTopicListBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * Runs from onResume on every return to the foreground, so the title bar, adapter and chapter
     * query are rebuilt each time.
     */
    @Override
    public void initData() {
        LogUtils.logInfo(">>>>>>>>>>>>>>ChapterListActivity");
        parentChapterCode = getIntent().getStringExtra(KEY_CHAPTER_CODE);
        database = DatabaseUtils.getInstance().getDatabase(this);
        typeId = PreferenceUtils.getInstance().getTypeId();
        Log.d("", "initData: "+typeId);
        String topicTitle = getIntent().getStringExtra(KEY_CHAPTER_TITLE);
        initTitleBar(topicTitle != null ? topicTitle : "", true,
                true);

        // Puts the setting icon on the end title; its click opens the question mode dialog in
        // doClickTitleBarEndTitle.
        tvTitleBarEndTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.setting, 0, 0, 0);
        initRecyclerView();

        // The query result replaces the adapter created just above.
        getChapterList(parentChapterCode, typeId);
        LogUtils.logInfo(">>>>>>>>>>>>>>>>>> ChapterListActivity" + parentChapterCode);
    }


    /**
     * Loads the children of parentChapterCode filtered by typeId on the io scheduler and hands the
     * list to the adapter on the main thread.
     */
    private void getChapterList(String parentChapterCode, String typeId) {
        ListBeanDatabaseDao.getInstance().getChapterList(DatabaseUtils.getInstance().getDatabase(this), parentChapterCode, typeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> adapter.setList(list));
    }

    /*
     * initRecyclerView：
     * 根据当前的题目模式确定适配器的答题模式，创建 LinearLayoutManager 并设置给 rvTopicList，
     * 再创建 ChapterListAdapter 设置给 RecyclerView。setOnItemClickListener
     * 设置了点击监听器，以响应用户对列表项的点击事件。
     */
    private void initRecyclerView() {
        // Any mode other than 1 is shown as mode 2, e.g. a stored mode of 3 gives 2.
        int currentQuestionMode = ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE == 1 ? 1 : 2;
        final LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // 允许垂直滚动
                return true;
            }
        };
        binding.rvTopicList.setLayoutManager(manager);
        adapter = new ChapterListAdapter(R.layout.item_chapter_list);
        adapter.setAnswerQuestionMode(currentQuestionMode);
        binding.rvTopicList.setAdapter(adapter);

        // Each tap reads the ListBean at the tapped position and branches on its flag.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ListBean listBean = (ListBean) adapter.getData().get(position);
            String cNName = listBean.getTitle();
            String code = listBean.getCode();
            String typeCode = listBean.getTypeCode();

            // Flag 1 is treated as a leaf that opens a practice; any other flag opens a deeper
            // chapter list.
            boolean isLeafChapter = listBean.getFlag() == 1;
            int totalSize = listBean.getSubjectNum();
            LogUtils.logInfo(">>>>>>>chapterCode Json " + " " + code + "  typeCode "+
                    typeCode + " parentId" + listBean.getFlag()+" id" +listBean.getSubjectNum());

            // Reset to "0" on every tap; the existing-history branch below only acts while it
            // reads "0", and the unsubmitted-history branch and NextData set it to "1".
            PreferenceUtils.getInstance().setChapterTime("0");

            if (isLeafChapter) {
                try {
                    // Looks up the practice history for this user and chapter with the same
                    // arguments getPractiseHistoryList uses for the result screen.
                    BusinessDatabase.getInstance(this).getMKQuestionDao().getPractiseHistory(1, PreferenceUtils.getInstance().getUserId(), code)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SingleObserver<MKQuestion>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    LogUtils.logInfo("*********onSubscribe**************" + d);
                                }

                                @Override
                                public void onSuccess(@NonNull MKQuestion records) {
                                    // No history means a fresh practice; onError below opens the
                                    // same fresh practice, so a failed lookup also starts from
                                    // scratch.
                                    if (records == null) {
                                        Intent intent1 = new Intent(ChapterListActivity.this, AnswerQuestionActivity.class);
                                        intent1.putExtra(KEY_CHAPTER_CODE, code);
                                        intent1.putExtra(KEY_CHAPTER_TITLE, cNName);
                                        intent1.putExtra(KEY_CHAPTER_QUESTION_TOTAL_COUNT, totalSize);
                                        intent1.putExtra("questionRecordMode", 1);
                                        intent1.putExtra("parentChapterCode", parentChapterCode);
                                        intent1.putExtra("questionSingle", "all");
                                        startToAnswerQuestion.launch(intent1);
                                    } else {
                                        if (PreferenceUtils.getInstance().getChapterTime().equals("0")) {
                                            if (records == null) {
                                                Intent intent1 = new Intent(ChapterListActivity.this, AnswerQuestionActivity.class);
                                                intent1.putExtra(KEY_CHAPTER_CODE, code);
                                                intent1.putExtra(KEY_CHAPTER_TITLE, cNName);
                                                intent1.putExtra(KEY_CHAPTER_QUESTION_TOTAL_COUNT, totalSize);
                                                intent1.putExtra("questionRecordMode", 1);
                                                intent1.putExtra("parentChapterCode", parentChapterCode);
                                                intent1.putExtra("questionSingle", "all");
                                                startToAnswerQuestion.launch(intent1);
                                            } else if (records.isSubmit() == 1) {
                                                Sure2Dialog.create(ChapterListActivity.this).setListener(new ACommonConfirmMode() {
                                                    @Override
                                                    public void onCancel() {
                                                        super.onCancel();
                                                        LogUtils.logInfo(">>>>>>>>>>>>>>*********clear**************");
                                                        // The history delete is not awaited; the restart
                                                        // chain continues at once.
                                                        BusinessDatabase.getInstance(ChapterListActivity.this).getMKQuestionDao().
                                                                removeMKQuestion(records)
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe();
                                                        // Cleared so the istop-guarded steps of the restart
                                                        // chain run.
                                                        istop = false;
                                                        // Stores the chapter's code, title and count and
                                                        // starts the mistake-record deletion that ends in
                                                        // NextData.
                                                        RemoveNumData(code, cNName, totalSize);
                                                    }

                                                    @Override
                                                    public void onConfirm() {
                                                        super.onConfirm();
                                                        // Reloads the history to get its id for the result
                                                        // screen.
                                                        getPractiseHistoryList(code);
                                                    }
                                                }).show();
                                            } else {
                                                // A history that was not submitted is resumed as is:
                                                // nothing is deleted and the practice opens
                                                // directly.
                                                PreferenceUtils.getInstance().setChapterTime("1");
                                                Intent intent1 = new Intent(ChapterListActivity.this, AnswerQuestionActivity.class);
                                                intent1.putExtra(KEY_CHAPTER_CODE, code);
                                                intent1.putExtra(KEY_CHAPTER_TITLE, cNName);
                                                intent1.putExtra(KEY_CHAPTER_QUESTION_TOTAL_COUNT, totalSize);
                                                intent1.putExtra("questionRecordMode", 1);
                                                intent1.putExtra("parentChapterCode", parentChapterCode);
                                                intent1.putExtra("questionSingle", "all");
                                                startToAnswerQuestion.launch(intent1);
                                            }
                                        }

                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    // Any lookup failure falls back to a fresh practice with the
                                    // same extras as the no-history case.
                                    LogUtils.logInfo("*********onError**************" + e.getMessage());
                                    Intent intent1 = new Intent(ChapterListActivity.this, AnswerQuestionActivity.class);
                                    intent1.putExtra(KEY_CHAPTER_CODE, code);
                                    intent1.putExtra(KEY_CHAPTER_TITLE, cNName);
                                    intent1.putExtra(KEY_CHAPTER_QUESTION_TOTAL_COUNT, totalSize);
                                    intent1.putExtra("questionRecordMode", 1);
                                    intent1.putExtra("parentChapterCode", parentChapterCode);
                                    intent1.putExtra("questionSingle", "all");
                                    startToAnswerQuestion.launch(intent1);
                                }
                            });

                } catch (Exception exception) {

                }

            } else {
                // Pushes this screen's chapter code into the next free slot, e.g. codeindex 1
                // stores it in code2 and moves to 2; at 4 nothing is stored but the deeper list
                // still opens.
                if (TyDataUtils.getinit().codeindex == 0) {
                    TyDataUtils.getinit().codeindex = 1;
                    TyDataUtils.getinit().code1 = parentChapterCode;
                } else if (TyDataUtils.getinit().codeindex == 1) {
                    TyDataUtils.getinit().codeindex = 2;
                    TyDataUtils.getinit().code2 = parentChapterCode;
                } else if (TyDataUtils.getinit().codeindex == 2) {
                    TyDataUtils.getinit().codeindex = 3;
                    TyDataUtils.getinit().code3 = parentChapterCode;
                } else if (TyDataUtils.getinit().codeindex == 3) {
                    TyDataUtils.getinit().codeindex = 4;
                    TyDataUtils.getinit().code4 = parentChapterCode;
                }
                // Opens the tapped chapter as another ChapterListActivity through the same
                // launcher, so the child's RESULT_OK redraws this list; the child's onDestroy pops
                // the slot pushed above.
                Intent intent2 = new Intent(this, ChapterListActivity.class);
                intent2.putExtra(KEY_CHAPTER_CODE, code);
                intent2.putExtra(KEY_CHAPTER_TITLE, cNName);
                intent2.putExtra(KEY_CHAPTER_QUESTION_TOTAL_COUNT, totalSize);
                intent2.putExtra("questionRecordMode", 1);
                intent2.putExtra("parentChapterCode", parentChapterCode);
                intent2.putExtra("questionSingle", "all");
                startToAnswerQuestion.launch(intent2);
            }
        });
    }

    /**
     * Opens ExamResultActivity for the stored history, passing its id as the "mkQuestionId" extra.
     */
    private void getPractiseHistoryList(String code) {
        BusinessDatabase.getInstance(this).getMKQuestionDao().getPractiseHistory(1, PreferenceUtils.getInstance().getUserId(), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((mkQuestion) -> {
                    LogUtils.logInfo(">>>>>>>>>>>>>>***************EEE" + mkQuestion.getItemCode() + "  " + mkQuestion.getTypeCode() + "   " + mkQuestion.getQuestionIds() + "   " + mkQuestion.getId());
                    Intent intent = new Intent(this, ExamResultActivity.class).putExtra("mkQuestionId", mkQuestion.getId());
                    startActivity(intent);
                });
    }


    /**
     * codes, titles and counts hold the tapped chapter between RemoveNumData and NextData, across
     * the async callbacks in between.
     */
    String codes = "";
    String titles = "";
    int counts = 0;
    /**
     * True from onPause until onResume or a restart confirmed in the dialog; each step of the
     * restart chain checks it and stops.
     */
    boolean istop = false;

    // 删除旧的历史记录
    // The records are looked up once; the practice opens after their removal has started, while
    // this screen is still in front (the launch pauses it, which would stop the removal).
    private void removeRecordByUserIdAndItemCode(String itemCode, Intent practice) {
        LogUtils.logInfo(">>>>>>>>>>>>>>removeRecordByUserIdAndItemCode" + parentChapterCode);
        // firstElement takes only the first emitted list, so the record deletes started afterwards
        // do not run this callback again.
        BusinessDatabase.getInstance(this).getRecordsDao().getQuestionListByItemCode(PreferenceUtils.getInstance().getUserId(), 1, itemCode)
                .firstElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((recordsList) -> {
                    if (istop) {
                        // The practice did not open, so a later tap may start the restart again.
                        TyDataUtils.getinit().isgoaq = false;
                        return;
                    }
                    LogUtils.logInfo(">>>>>>>>>>>>>>removeRecordByUserIdAndItemCoderecordsList" + parentChapterCode);
                    removeRecord(recordsList, itemCode);
                    startToAnswerQuestion.launch(practice);
                });
    }

    /**
     * Number of mistake records found for the chapter; deleteMistakeRecords compares the completed
     * count indexmis with it to know when all are gone.
     */
    int countmis = 0;

    private void removeRecord(List<Records> records, String code) {
        LogUtils.logInfo(">>>>>>>>>>>>>>removeRecord" + parentChapterCode);
        // Stops before any delete once the screen has paused.
        if (istop) {
            return;
        }
        // Each delete is fire-and-forget and takes one from the answered count; the count updates
        // do not wait for the deletes to finish.
        for (Records bean : records) {
            // Runs once per answered record: one delete and one decrement of the chapter's
            // answered count.
            BusinessDatabase.getInstance(this).getRecordsDao().removeRecord(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            BusinessDatabase.getInstance(this).getListNumDao().updateReadyCountByDeleteQuestion(code, 1, PreferenceUtils.getInstance().getUserId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                            // Redraws as each update is subscribed, before the count change has
                            // been written.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onComplete() {
                            LogUtils.logInfo(">>>>>>>>>>>>>>onComplete");
                        }

                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        }
                    });
        }
    }


    //获取旧的数据
    private void getMyMistakeListData(String chapterCode) {
        // A paused screen stops the chain here, before any mistake lookup.
        if (istop) {
            return;
        }
        // At fewer than two nesting levels, e.g. codeindex 1, mistake records are left alone and
        // the practice restart goes on directly.
        if (TyDataUtils.getinit().codeindex < 2) {
            NextData(codes, titles, counts);
        } else {
            // Loads the user's mistake records for the chapter under the current study mode.
            BusinessDatabase.getInstance(this).getRecordsDao().getErrorQuestionList(PreferenceUtils.getInstance().getUserId(), StudyModeUtilsKt.generateStudyMode(), chapterCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(recordsList -> {
                        LogUtils.logInfo(">>>>>>getChapterListgetMyMistakeListData" + recordsList.size());
                        // Both counters are reset before any delete starts so the completion check
                        // counts only this batch.
                        countmis = recordsList.size();
                        indexmis = 0;
                        // With no mistakes NextData runs at once; otherwise the last completed
                        // delete calls it.
                        if (countmis > 0) {
                            deleteMistakeRecords(recordsList);
                        } else {
                            NextData(codes, titles, counts);
                        }
                    });
        }
    }

    /**
     * Completed deletions, counted from 0 again each time countmis is set.
     */
    int indexmis = 0;

    /**
     * Starts every delete at once; each onComplete adds one to indexmis, so with 3 records
     * NextData runs on the third completion.
     */
    private void deleteMistakeRecords(List<Records> recordList) {
        if (istop) {
            return;
        }
        for (int i = 0; i < recordList.size(); i++) {
            Records records = recordList.get(i);
            BusinessDatabase.getInstance(this).getRecordsDao().removeRecord(records)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            indexmis++;
                            // Lowers the mistake count of the record's chapter and then of each of
                            // its ancestors.
                            updateListNumCount(records.itemCode);
                            if (countmis == indexmis) {
                                NextData(codes, titles, counts);
                            }
                            LogUtils.logInfo("错题记录删除成功");
                            LogUtils.logInfo(">>>>>>getChapterList错题记录删除成功");
                        }

                        @Override
                        public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                        }
                    });
        }
    }

    /**
     * Takes one from the mistake count of itemCode for this user, then walks upward through the
     * chapter tree via the one-argument getChapterList.
     */
    private void updateListNumCount(String itemCode) {
        BusinessDatabase.getInstance(this).getListNumDao().updateMistakeCountByDeleteQuestionParent(itemCode, 1, PreferenceUtils.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        getChapterList(itemCode);// 通过项目代码查询章节
    }

    /**
     * Same single decrement as updateListNumCount, but without the upward walk; getChapterList
     * drives the walk itself.
     */
    private void updateParentCodeMistakeNumByItemCode(String itemCode) {
        BusinessDatabase.getInstance(this).getListNumDao().updateMistakeCountByDeleteQuestionParent(itemCode, 1, PreferenceUtils.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }
                });
    }

    /**
     * Walks one level up per call: the first row found for itemCode gives a parent id, whose
     * mistake count drops by one before the walk repeats from it. For chapter C under B under A, C
     * drops in updateListNumCount, then B, A and further parents drop here until a lookup returns
     * no rows.
     */
    private void getChapterList(String itemCode) {
        ListBeanDatabaseDao.getInstance().getChapterListByCode(database, itemCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ListBean>>() {
                    @Override
                    public void accept(List<ListBean> listBeans) throws Throwable {
                        LogUtils.logInfo(">>>>>>getChapterList" + listBeans.size());
                        if (listBeans.size() > 0) {
                            String parentId = listBeans.get(0).getParentId();
                            updateParentCodeMistakeNumByItemCode(parentId);
                            getChapterList(parentId);
                        }

                    }
                });

    }

    /**
     * Keeps the tapped chapter in fields because NextData is reached later from async callbacks
     * that have no access to these arguments.
     */
    private void RemoveNumData(String code, String cNName, int totalSize) {
        codes = code;
        titles = cNName;
        counts = totalSize;
        getMyMistakeListData(code);
    }

    private void RemoveNumDatas(String parentChapterCode, String code, String cNName, int totalSize, int size01) {
        BusinessDatabase.getInstance(this).getListNumDao().getListNumByChapterCode(parentChapterCode, 1, PreferenceUtils.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ListNum>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull ListNum listNumf) {


                        LogUtils.logInfo(">>>>>>>>>>>>>>>>>> listNumf" + size01 + " M " + listNumf.getErrorNum());

                        if (listNumf.getErrorNum() > 0) {
                            BusinessDatabase.getInstance(ChapterListActivity.this).getListNumDao().getListNumByChapterCode(code, 1, PreferenceUtils.getInstance().getUserId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleObserver<ListNum>() {
                                        @Override
                                        public void onSubscribe(@NonNull Disposable d) {

                                        }

                                        @Override
                                        public void onSuccess(@NonNull ListNum listNum) {
                                            LogUtils.logInfo(">>>>>>>>>>>>>>>>>> listNumccode" + size01 + " M " + listNum.getErrorNum());

                                            int result = listNumf.getErrorNum() - listNum.getErrorNum();
                                            if (result < 0) {
                                                result = 0;
                                            }
                                            listNumf.setErrorNum(result);

                                        }

                                        @Override
                                        public void onError(@NonNull Throwable e) {

                                        }
                                    });
                        } else {
                            NextData(code, cNName, totalSize);
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtils.logInfo(">>>>>>>>>>>>>>>>>> listNumcodeonError" + size01 + " M ");
                    }
                });
    }

    /**
     * Launches the restart at most once: isgoaq stays set until it is cleared, e.g. by the istop
     * path in removeRecordByUserIdAndItemCode, so a second completion path returns here.
     */
    private void NextData(String code, String cNName, int totalSize) {
        LogUtils.logInfo(">>>>>>>>>>>>>>>>>> NextData");
        if (TyDataUtils.getinit().isgoaq) {
            return;
        }
        TyDataUtils.getinit().isgoaq = true;

        // Marks the chapter as opened, matching the unsubmitted-history branch.
        PreferenceUtils.getInstance().setChapterTime("1");
        Intent intent1 = new Intent(ChapterListActivity.this, AnswerQuestionActivity.class);
        intent1.putExtra(KEY_CHAPTER_CODE, code);
        intent1.putExtra(KEY_CHAPTER_TITLE, cNName);
        intent1.putExtra(KEY_CHAPTER_QUESTION_TOTAL_COUNT, totalSize);
        intent1.putExtra("questionRecordMode", 1);
        // Passes this screen's own parent chapter code, not the tapped chapter's.
        intent1.putExtra("parentChapterCode", parentChapterCode);
        intent1.putExtra("questionSingle", "all");
        // Answered records for the chapter are deleted before this intent is launched.
        removeRecordByUserIdAndItemCode(code, intent1);
    }

    @Override
    public void onBack() {
        super.onBack();
        // RESULT_OK makes a parent ChapterListActivity redraw its list through its launcher.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle();
        // Presets the dialog with the current global count type and mode.
        QuestionModeDialog.create(this).setDefaultCountType(ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT)
                .setDefaultModeType(ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the restart chain and reloads the screen on every return.
        istop = false;
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending restart steps check this flag and stop while the screen is in the background.
        istop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pops one nesting level pushed when this list was opened, e.g. codeindex 3 becomes 2 and
        // code3 is cleared; at 0 nothing changes.
        if (TyDataUtils.getinit().codeindex == 1) {
            TyDataUtils.getinit().codeindex = 0;
            TyDataUtils.getinit().code1 = "";
        } else if (TyDataUtils.getinit().codeindex == 2) {
            TyDataUtils.getinit().codeindex = 1;
            TyDataUtils.getinit().code2 = "";
        } else if (TyDataUtils.getinit().codeindex == 3) {
            TyDataUtils.getinit().codeindex = 2;
            TyDataUtils.getinit().code3 = "";
        } else if (TyDataUtils.getinit().codeindex == 4) {
            TyDataUtils.getinit().codeindex = 3;
            TyDataUtils.getinit().code4 = "";
        }

    }
}
