/*
 * Shows the stored result of a practice session: the right-answer count plus a five-column grid of
 * answer cards loaded from the local Room database. When the mkQuestionId extra is present, the
 * record is found by that id. When it is missing (-1), the record is found by study mode, user id
 * and chapter code. setData turns the record's allJson into AnswerQuestionRecordBean items for the
 * adapter and stores the id and name. The two buttons then pass these to AnswerQuestionActivity.
 * Both buttons set TyDataUtils' iswq flag first and differ only in the mode argument: 1 for the
 * all-resolve button, 2 for the error-resolve one.
 */
package com.miviro.wchu.view.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.MKQuestion
import com.miviro.wchu.databinding.ActivityExamResultBinding
import com.miviro.wchu.entity.AnswerQuestionRecordBean
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.adapter.AnswerQuestionCardAdapter
import com.miviro.wchu.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 考试结果页面
 */
class ExamResultActivity : BaseActivity<ActivityExamResultBinding>() {
    /**
     * Created in initRecyclerView. It must exist before getMkQuestionData's results arrive and
     * before either button reads its data size.
     */
    private lateinit var answerQuestionAdapter: AnswerQuestionCardAdapter
    /**
     * Filled by setData from the loaded record's id. The local of the same name in
     * getMkQuestionData shadows it.
     */
    var mkQuestionId : Long = 0L
    /**
     * Set only in the chapter-query branch. When the record is loaded by id, this stays "".
     */
    var curChapterCode: String = ""
    var curChapterName: String = ""
    var parentChapterCode: String = ""

    override fun setLayoutViewBinding(): ActivityExamResultBinding {
        return ActivityExamResultBinding.inflate(layoutInflater)
    }

    override fun initData() {
        initTitleBar("", true, false)
        // The adapter is set up before the query starts, so setData always has an adapter to fill.
        initRecyclerView()
        getMkQuestionData()
        // The value logged here is still "" in the id branch, because only the chapter branch sets
        // it, and does so synchronously before subscribing.
        LogUtils.logInfo(curChapterCode)
        binding.tvExamResultAllResolve.setOnClickListener {
            TyDataUtils.getinit().iswq=true;
            // Passes the number of loaded cards; a click before the query returns sends size 0 and
            // mkQuestionId 0.
            AnswerQuestionActivity.skipToAnswerQuestionPage(this@ExamResultActivity,curChapterCode ,answerQuestionAdapter.data.size ,1,curChapterName,1,parentChapterCode,mkQuestionId,"all","")
        }
        binding.tvExamResultErrorResolve.setOnClickListener {
            TyDataUtils.getinit().iswq=true;
            AnswerQuestionActivity.skipToAnswerQuestionPage(this@ExamResultActivity,curChapterCode ,answerQuestionAdapter.data.size ,1,curChapterName,2,parentChapterCode,mkQuestionId,"all","")
        }
    }

    private fun initRecyclerView() {
        binding.rvExamResult.layoutManager = GridLayoutManager(this@ExamResultActivity, 5)
        answerQuestionAdapter = AnswerQuestionCardAdapter(R.layout.item_answer_question_card_dialog)
        binding.rvExamResult.adapter = answerQuestionAdapter
    }

    private fun getMkQuestionData() {
        // The Long extra defaults to -1 and is narrowed to Int for the DAO. -1 means no id was
        // supplied and selects the chapter query.
        val mkQuestionId = intent.getLongExtra(KEY_MK_QUESTION_ID,-1).toInt()
        if (mkQuestionId != -1) {
            // The query runs on the io scheduler and the result is delivered on the main thread,
            // so setData can touch views. Errors are swallowed and the screen stays empty.
            BusinessDatabase.getInstance(this@ExamResultActivity)
                .mkQuestionDao
                .getMkQuestionPractiseHistory(mkQuestionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MKQuestion> {
                    override fun onSubscribe(d: Disposable?) {
                    }

                    override fun onSuccess(mkQuestion: MKQuestion?) {
                        setData(mkQuestion)
                    }

                    override fun onError(e: Throwable?) {

                    }
                })

        } else {
            // Study mode defaults to 2 when absent, and missing string extras become "" before
            // they are used as query keys.
            val audioTypeValue = intent.getIntExtra(KEY_STUDY_MODE, 2)
            val chapterCode = intent.getStringExtra(KEY_CHAPTER_CODE) ?: ""
            val topicTitle = intent.getStringExtra("topicTitle") ?: ""
            val parentChapterCode = intent.getStringExtra("parentChapterCode") ?: ""
            this.curChapterCode = chapterCode
            this.curChapterName = topicTitle
            this.parentChapterCode = parentChapterCode
            BusinessDatabase.getInstance(this@ExamResultActivity)
                .mkQuestionDao
                .getPractiseHistory(
                    audioTypeValue,
                    PreferenceUtils.getInstance().userId,
                    chapterCode
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MKQuestion> {
                    override fun onSubscribe(d: Disposable?) {
                    }

                    override fun onSuccess(t: MKQuestion?) {
                        setData(t)
                    }

                    override fun onError(e: Throwable?) {
                    }
                })

        }
    }

    /**
     * A null record leaves the screen unchanged. The TypeToken keeps the List element type that
     * erasure would hide, so Gson builds AnswerQuestionRecordBean objects. For example, an allJson
     * array of 7 entries fills one row of five cards and a second row of two.
     */
    private fun setData(t: MKQuestion?) {
        t?.apply {
            curChapterName=t.itemName;
            initTitleBar(t.itemName, true, false)
            binding.tvExamResultRightCount.text = rightNum.toString()
            this@ExamResultActivity.mkQuestionId=t.id!!
            val typeToken = object : TypeToken<List<AnswerQuestionRecordBean>>() {}.type
            val dataList: List<AnswerQuestionRecordBean> =
                Gson().fromJson(allJson, typeToken)
            answerQuestionAdapter.setList(dataList)
        }
    }

    /**
     * Finishes after the base handling so back navigation closes the result screen.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }

    /**
     * Intent extra keys shared with callers; "topicTitle" and "parentChapterCode" are read by
     * literal instead.
     */
    companion object {
        const val KEY_STUDY_MODE = "studyMode"
        const val KEY_CHAPTER_CODE = "chapterCode"
        const val KEY_MK_QUESTION_ID = "mkQuestionId"

    }
}
