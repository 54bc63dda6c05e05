/*
 * Runs one practice session: questions appear as AnswerQuestionFragment pages in a ViewPager,
 * alongside a timer, an answer card, a theme switch and a collect button. In the "single" entry,
 * one question id from the intent becomes the only page. Otherwise the question list comes from
 * the question database or a saved MKQuestion record, and setFragments builds the pages plus one
 * AnswerQuestionRecordBean per position; initPractiseRecordReport then loads or inserts the record
 * and hands the pages to the adapter. Collect counts for the chapter and its parent chapter live
 * in ListNum rows, are changed in memory and are written back on leave or submit. On back or
 * submit, refreshPractiseRecord folds the in-memory answers into the record and
 * doUpdatePractiseHistory saves it and finishes. initViewPager must run before any data arrives,
 * because every load path ends in the adapter.
 */
package com.miviro.wchu.view.activity

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.Collection
import com.miviro.wchu.database.business.room.entity.ListNum
import com.miviro.wchu.database.business.room.entity.MKQuestion
import com.miviro.wchu.database.business.room.entity.Records
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao
import com.miviro.wchu.database.question.room.entity.ListBean
import com.miviro.wchu.database.question.room.entity.ListQuestionRelation
import com.miviro.wchu.databinding.ActivityAnswerQuestionBinding
import com.miviro.wchu.entity.AnswerQuestionRecordBean
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.ResourceUtils
import com.miviro.wchu.utils.TimeUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.adapter.AnswerQuestionAdapter
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.fragment.AnswerQuestionFragment
import com.miviro.wchu.view.helper.ACommonConfirmCancel
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.widget.dialog.AnswerQuestionCardDialog
import com.miviro.wchu.widget.dialog.ModeSettingDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.min

/**
 * The fields below are shared by the database callbacks, the page listener and the exit path. Most
 * of them are filled asynchronously, so lateinit and nullable fields stay unset until their query
 * answers.
 */
class AnswerQuestionActivity : BaseActivity<ActivityAnswerQuestionBinding>() {
    /**
     * 记录当前题目的做题状态
     * 做题记录，key ：题序号（从0开始），value：做题记录
     */
    private var answerQuestionRecordMap = LinkedHashMap<Int, AnswerQuestionRecordBean>()
    /**
     * Created in initViewPager. initQuestionData, initPractiseRecordReport and
     * generatePractiseRecord all use it, so initViewPager has to run first.
     */
    private lateinit var adapter: AnswerQuestionAdapter
    private lateinit var title: String
    /**
     * Sent as mkType and studyType in the record and ListNum queries, and checked against
     * MODE_PRACTISE_EVERYDAY in initRelationData. Single mode never reads the intent value, so it
     * keeps MODE_PRACTISE_STUDY.
     */
    private var currentQuestionMode = MODE_PRACTISE_STUDY
    private var questionCount = 0
    /**
     * Chapter code from the "topicCode" extra. It keys every question-list, record and ListNum
     * lookup for this chapter.
     */
    private lateinit var code: String
    private lateinit var parentChapterCode: String
    /**
     * 0 (the default when the extra is missing) means no particular saved record was asked for. In
     * that case the latest history for mode, user and chapter is looked up, and ancestor collect
     * counts are left alone.
     */
    private var mkquestionId: Long = 0 //菜单练习记录id
    /**
     * Set only when initPractiseRecordReport or generatePractiseRecord resolves. Callers that may
     * run earlier check ::practiseRecord.isInitialized first.
     */
    private lateinit var practiseRecord //菜单练习记录
            : MKQuestion
    /**
     * Stays null until the chapter query in iniListNumData answers. After that it holds either the
     * loaded row or a new one being inserted; collect taps change collectNum here and
     * doUpdateListNum writes it.
     */
    var listNum //记录做题错题的次数 对应模拟做题的章节 的做题数据
            : ListNum? = null
        private set
    /**
     * Same lifecycle as listNum, but keyed by parentChapterCode, so a collect changes both counts
     * by one.
     */
    var parentChapterListNum //记录做题错题的次数 对应列表做题总数据
            : ListNum? = null
        private set
    /**
     * Comma-joined question ids in page order, built by setFragments and stored as questionIds in
     * a newly created record.
     */
    private lateinit var allQuestionIds: String
    /**
     * True when the source type extra is 1 or 2. It is passed to every page fragment and to the
     * answer card dialog.
     */
    private var answerResolveFlag = false
    /**
     * Blocks repeated collect taps while one is still being handled. It is set on a tap and
     * cleared by qxsc after 2000 ms or by the ancestor count updates.
     */
    var isrequestion = false
    /**
     * Set to "collect" by the collect button. getChapterList changes ancestor counts only while it
     * holds that value, so the walk started from onBack changes nothing unless the collect button
     * was tapped earlier.
     */
    private var optType = ""
    private var count = 0
    /**
     * Milliseconds shown on the chronometer at the last pause. Setting base to now minus this
     * value resumes the clock without counting the paused time; at start it is 0, so the clock
     * begins at zero.
     */
    private var recordingTime: Long = 0
    /**
     * One fragment per question. The list index equals the pager position and the key in
     * answerQuestionRecordMap.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Kept in step by onPageSelected. skipNextQuestionPage and setBackColor use it, while
     * currentIndex reads the pager directly.
     */
    private var currentItemIndex = 0
    /**
     * -1 when the extra is missing. In initRelationData, 1 or 3 reload the full allJson list and
     * any other value loads errorJson.
     */
    private var sourceType //-1 (点击开始做题)是否是练习解析   1 错题   2收藏
            = 0
    /**
     * The value "single" selects the one-question mode. initData requires the extra to be present.
     */
    private var single = ""
    val questionSingle: String
        get() = single

    //获取viewpager当前题号
    val currentIndex: Int
        get() = binding.viewPagerAnswerQuestion.currentItem

    //跳到下一题
    fun skipNextQuestionPage() {
        // ViewPager limits the index to the last page, so calling this on the last page leaves the
        // pager where it is.
        binding.viewPagerAnswerQuestion.currentItem = currentItemIndex + 1
    }

    /**
     * The question-store database, opened in initData for single mode or in initRelationData.
     * ListBeanDatabaseDao queries run against it.
     */
    var database: SQLiteDatabase? = null
        private set

    /**
     * repeatCount 0 reacts only to the first press and ignores auto-repeat. onBack runs only for
     * logged-in VIP users, and the event is passed on to super.onKeyDown in every case.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.repeatCount == 0
        ) {
            if (PreferenceUtils.getInstance().isLogin() && PreferenceUtils.getInstance().isVip()) {
                onBack()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    //跳转到考试结果页
    fun skipToExamResultPage() {
        // Guest users get a login prompt and stay on the page; nothing is saved.
        if (!PreferenceUtils.getInstance().isLogin()) { 
            TyDataUtils.getinit().DlDialog(
                this, "您当前为游客登录",
                "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册"
            )
            return
        }
        // Single mode and a page whose questions never loaded have no practice record to hand in.
        if (!::practiseRecord.isInitialized) {
            return
        }
        submitReport()
    }

    //提交考试报告
    fun submitReport() {
        // Count rows are written first, whatever the mode.
        doUpdateListNum()

        // Only multi-question sessions rebuild the record; passing true stores isSubmit as 1
        // before doUpdatePractiseHistory saves it.
        if (single != "single") {
            refreshPractiseRecord(true)
            doUpdatePractiseHistory()
        }
        // The result page gets the chapter, mode, title, record id and parent chapter so it can
        // load the same record.
        val intent = Intent(this, ExamResultActivity::class.java)
        intent.putExtra("chapterCode", code)
        intent.putExtra("studyMode", currentQuestionMode)
        intent.putExtra("topicTitle", title)
        intent.putExtra("mkQuestionId", practiseRecord.id)
        intent.putExtra("parentChapterCode", parentChapterCode)
        startActivity(intent)
        finish()
    }

    val chapterCode: String
        get() = code
    val questionMode: Int
        get() = currentQuestionMode
    val currentAnswerQuestionRecord: AnswerQuestionRecordBean?
        get() = answerQuestionRecordMap[currentIndex]

    /**
     * Parses allJson again on every call and returns the userAnswer of the first entry with that
     * id. It returns "" when the record is not loaded yet or no entry matches.
     */
    fun getUserAnswerByHistoryRecord(questionId: Int): String {
        if (::practiseRecord.isInitialized) {
            val allAnswerRecords = Gson().fromJson<List<AnswerQuestionRecordBean>>(
                practiseRecord.allJson,
                object : TypeToken<List<AnswerQuestionRecordBean>>() {}.type
            )
            for (allAnswerRecord in allAnswerRecords) {
                if (allAnswerRecord.questionId == questionId) {
                    return allAnswerRecord.userAnswer
                }
            }
        }
        return ""
    }

    override fun setLayoutViewBinding(): ActivityAnswerQuestionBinding {
        return ActivityAnswerQuestionBinding.inflate(layoutInflater)
    }

    /**
     * Reads the intent and starts the timer and click listeners. The settings button is wired only
     * in the multi-question branch.
     */
    override fun initData() {
        single = intent.getStringExtra(KEY_QUESTION_SINGLE)!!

        // The string plus a nullable extra yields the text "null" when the extra is missing, so
        // the companion field is never null here.
        collection = "" + intent.getStringExtra("collection")
        LogUtils.logInfo(">>>>>>>>>>>>>>ActivityAnswerQuestionBinding" + collection)
        // Single mode builds its one page at once with initQuestionData; the adapter comes from
        // initViewPager just before.
        if (single == "single") {
            database = DatabaseUtils.getInstance().getDatabase(this@AnswerQuestionActivity)
            val questionId = intent.getLongExtra(KEY_QUESTION_ID, 0)
            code = intent.getStringExtra("topicCode")!!
            title = intent.getStringExtra("topicTitle") ?: ""
            parentChapterCode = intent.getStringExtra(KEY_PARENT_CHAPTER_CODE) ?: ""
            initTitleBar(title, true, true)
            initViewPager()
            // The ListNum rows are loaded in both modes, because collecting works in single mode
            // too.
            iniListNumData()
            val answer = intent.getStringExtra("userAnswer")
            initQuestionData(questionId.toInt(), answer ?: "")
            // recordingTime is still 0 here, so the chronometer starts from zero; format "%s"
            // shows only the elapsed text.
            binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
            binding.tvAnswerTime.format = "%s"
            binding.tvAnswerTime.start()
            binding.tvAnswerCard.setOnClickListener(this)
            binding.tvAnswerTime.setOnClickListener(this)
            binding.tvAnswerCollection.setOnClickListener(this)
        }
        else{
            // "0" lets generateQuestionIds process its first result. Loading a saved record by id
            // sets "1", which blocks that.
            PreferenceUtils.getInstance().execTime = "0"
            //intent携带参数
            code = intent.getStringExtra("topicCode")!!
            mkquestionId = intent.getLongExtra(KEY_MK_QUESTION_ID, 0)
            count = intent.getIntExtra("questionTotalCount", 0)
            currentQuestionMode = intent.getIntExtra(KEY_TYPE_QUESTION_RECORD_MODE, MODE_PRACTISE_STUDY)
            // Source type 1 or 2 turns on the resolve flag passed to pages and the answer card.
            answerResolveFlag = intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 1 || intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 2
            title = intent.getStringExtra("topicTitle") ?: ""
            parentChapterCode = intent.getStringExtra(KEY_PARENT_CHAPTER_CODE) ?: ""
            sourceType = intent.getIntExtra(KEY_SOURCE_TYPE, -1)
            initTitleBar(title, true, true)
            // Order matters: the pager and adapter must exist before initRelationData, whose
            // asynchronous results reach setFragments and then the adapter.
            initViewPager()
            iniListNumData()
            initRelationData()
            binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
            binding.tvAnswerTime.format = "%s"
            binding.tvAnswerTime.start()
            binding.tvAnswerCard.setOnClickListener(this)
            binding.tvAnswerTime.setOnClickListener(this)
            binding.tvAnswerSetting.setOnClickListener(this)
            binding.tvAnswerCollection.setOnClickListener(this)
        }
    }

    //把题目和答案添加
    private fun initQuestionData(questionId: Int, answer: String) {
        val fragment = AnswerQuestionFragment.newInstance(
            questionId,
            1,
            true, "", "",
            -1,
            answer
        )
        fragments.add(fragment)
        adapter.setFragments(fragments)
    }

    /**
     * For VIP users, the current page's collectionBean decides the action: null adds the question
     * to the collection, non-null removes it. isrequestion makes taps that arrive before the
     * previous one clears return at once.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvAnswerCard -> showAnswerCardDialog()
            R.id.tvAnswerCollection -> {
                if (!PreferenceUtils.getInstance().isVip()) {
                    (fragments[currentIndex] as AnswerQuestionFragment).showBuyVipDialog()
                } else {
                    if (isrequestion) {
                        return
                    } else {
                        isrequestion = true
                        optType = "collect"
                    }
                    if ((fragments[currentIndex] as AnswerQuestionFragment).collectionBean == null) {
                        doCollection()
                    } else {
                        doRemoveCollection()
                        // isDelete is a preference read elsewhere; it is set to "0" as soon as
                        // removal starts, before the result is known.
                        PreferenceUtils.getInstance().isDelete = "0"
                    }
                }
            }

            R.id.tvAnswerSetting -> showAnswerSetting()
            R.id.tvAnswerTime -> showTimerPauseDialog()
        }
    }

    /**
     * 获取系统时间
     */
    private fun getSystemDate(): String {
        // Pattern gives a four-digit year, two-digit month and two-digit day joined by hyphens, in
        // the device's default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = Date(System.currentTimeMillis())
        return simpleDateFormat.format(date)
    }

    //进行已做和错题记录表数据的初始化操作
    private fun initRelationData() {
        database = DatabaseUtils.getInstance().getDatabase(this@AnswerQuestionActivity)
        if (currentQuestionMode == MODE_PRACTISE_EVERYDAY) {
            LogUtils.logInfo("********新数据**********")
            // The error branch only shows a toast with the message, so the pager stays empty.
            val response = ListBeanDatabaseDao.getInstance().getEverydayQuestionList(database, code)
            response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> setFragments(data) },
                    { throwable: Throwable ->
                        throwable.message?.let {
                            toast(
                                it
                            )
                        }
                    }
                )
        } else if (mkquestionId.toInt() == 0) {
            // Looks up saved history for this mode, user and chapter. An error, such as no
            // matching row, leads to a fresh list built from records.
            BusinessDatabase.getInstance(this).mkQuestionDao
                .getPractiseHistory(currentQuestionMode, PreferenceUtils.getInstance().userId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MKQuestion?> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: MKQuestion?) {
                        // The same allJson text is read here as ListQuestionRelation and below as
                        // AnswerQuestionRecordBean. Both types take questionId and typeCode from
                        // it, and Gson skips fields a type lacks.
                        val tem: List<ListQuestionRelation> = Gson().fromJson<List<ListQuestionRelation>>(
                            t?.allJson,
                            object : TypeToken<List<ListQuestionRelation>>() {}.type
                        )
                        // setFragments rebuilds the map with blank entries first, so the overlay
                        // below must come after it.
                        setFragments(tem)

                        val allAnswerRecords = Gson().fromJson<List<AnswerQuestionRecordBean>>(
                            t?.allJson,
                            object : TypeToken<List<AnswerQuestionRecordBean>>() {}.type
                        )
                        // Only saved entries with a non-empty userAnswer replace the blank entry
                        // of the same question; unanswered saved entries are left out. For
                        // example, a saved answer to question 42 replaces the blank record at
                        // whatever position question 42 now holds.
                        for (allAnswerRecord in allAnswerRecords) {
                            for ((key, value) in answerQuestionRecordMap) {
                                if (value.questionId == allAnswerRecord.questionId
                                    && !TextUtils.isEmpty(allAnswerRecord.userAnswer)
                                ) {
                                    answerQuestionRecordMap[key] = allAnswerRecord
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        generateQuestionIds()
                        e.message?.let { LogUtils.logInfo("未完成练题历史记录： $it") }
                    }
                })
        } else {
            // A specific record is being resumed, so the records-based list in generateQuestionIds
            // must not replace it.
            PreferenceUtils.getInstance().execTime = "1"
            BusinessDatabase.getInstance(this).mkQuestionDao
                .getMkQuestionPractiseHistory(mkquestionId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MKQuestion?> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: MKQuestion?) {
                        // Source 1 or 3 redoes every question in the record; any other source
                        // shows only the questions listed in errorJson.
                        if (sourceType == 1 || sourceType == 3) {
                            val tem: List<ListQuestionRelation> = Gson().fromJson<List<ListQuestionRelation>>(
                                t?.allJson,
                                object : TypeToken<List<ListQuestionRelation>>() {}.type
                            )
                            setFragments(tem)
                           
                        } else {
                            val tem: List<ListQuestionRelation> = Gson().fromJson<List<ListQuestionRelation>>(
                                t?.errorJson,
                                object : TypeToken<List<ListQuestionRelation>>() {}.type
                            )
                            setFragments(tem)

                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
        }
    }

    //记录做题的错题记录
    private fun initPractiseRecordReport() {
        if (mkquestionId.toInt() == 0) {
            BusinessDatabase.getInstance(this).mkQuestionDao
                .getPractiseHistory(currentQuestionMode, PreferenceUtils.getInstance().userId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MKQuestion?> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: MKQuestion?) {
                        // Only the "start practising" source (-1) with no saved row creates a new
                        // record. Other cases keep t when present.
                        if (sourceType == -1 && t == null) {
                            //(createPractiseRecord)需要建表
                            generatePractiseRecord(t)
                        } else {
                            if (t != null) {
                                // Blocks any later records-based list from overwriting these
                                // pages.
                                PreferenceUtils.getInstance().execTime = "1"
                                practiseRecord = t
                            }
                            adapter.setFragments(fragments)
                            // If t is null and the source is not -1, practiseRecord is used here
                            // only if an earlier load set it.
                            binding.viewPagerAnswerQuestion.currentItem = practiseRecord.idx
                        }
                    }

                    override fun onError(e: Throwable) {
                        //(createPractiseRecord)需要建表
                        generatePractiseRecord(null)
                        e.message?.let { LogUtils.logInfo("未完成练题历史记录： $it") }
                    }
                })
        } else {
            BusinessDatabase.getInstance(this).mkQuestionDao
                .getMkQuestionPractiseHistory(mkquestionId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<MKQuestion?> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Resuming a record by id also restores its answers. The overlay runs after
                    // setFragments has filled the map with blank entries.
                    override fun onSuccess(t: MKQuestion?) {
                        if (t != null) {
                            practiseRecord = t
                        }
                        adapter.setFragments(fragments)
                        binding.viewPagerAnswerQuestion.currentItem = practiseRecord.idx

                        val allAnswerRecords = Gson().fromJson<List<AnswerQuestionRecordBean>>(
                            practiseRecord.allJson,
                            object : TypeToken<List<AnswerQuestionRecordBean>>() {}.type
                        )
                        for (allAnswerRecord in allAnswerRecords) {
                            for ((key, value) in answerQuestionRecordMap) {
                                if (value.questionId == allAnswerRecord.questionId
                                    && !TextUtils.isEmpty(allAnswerRecord.userAnswer)
                                ) {
                                    answerQuestionRecordMap[key] = allAnswerRecord
                                }
                            }
                        }
                    }

                    // A failed load inserts a new record from the pages already built.
                    override fun onError(e: Throwable) {
                        //(createPractiseRecord)需要建表
                        generatePractiseRecord(null)
                        e.message?.let { LogUtils.logInfo("未完成练题历史记录： $it") }
                    }
                })
        }
    }

    /**
     * Starts two independent lookups, one for the chapter and one for its parent. Each result or
     * error goes to its own generate method, and either may finish first.
     */
    private fun iniListNumData() {
        // 根据章节id，查询对应的做题记录信息---answer 总章节
        BusinessDatabase.getInstance(this).listNumDao
            .getListNumByChapterCode(code, currentQuestionMode, PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ListNum> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ListNum) {
                    generateListNum(t)
                }

                override fun onError(e: Throwable) {
                    generateListNum(null)
                    e.message?.let { LogUtils.logInfo("列表做题错题记录：$it") }
                }
            })

        //进行第父菜单的做题记录表数据的初始化操作----answer主章节
        BusinessDatabase.getInstance(this).listNumDao
            .getListNumByChapterCode(parentChapterCode, currentQuestionMode, PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ListNum> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ListNum) {
                    generateParentChapterListNum(t)
                }

                override fun onError(e: Throwable) {
                    generateParentChapterListNum(null)
                    e.message?.let { LogUtils.logInfo("列表做题错题记录：$it") }
                }
            })
    }

    /**
     * offscreenPageLimit 3 keeps up to three pages alive on each side of the current one, so
     * nearby fragments keep their state.
     */
    private fun initViewPager() {
        adapter = AnswerQuestionAdapter(supportFragmentManager)
        binding.viewPagerAnswerQuestion.adapter = adapter
        binding.viewPagerAnswerQuestion.offscreenPageLimit = 3
        binding.viewPagerAnswerQuestion.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // mCurrentPage only feeds the direction log; the flags drive the end-of-list
            // behaviour.
            private var mCurrentPage = 0
            private var isFirstPage = false
            private var isLastPage = false
            private var isDragPage = false
            private var isShowFlag = true

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position > mCurrentPage) {
                    // 向右(下一页)滑动
                    mCurrentPage = position
                    LogUtils.logInfo("******右滑*********")
                }
                if (position < mCurrentPage) {
                    // 向左(上一页)滑动
                    mCurrentPage = position
                    LogUtils.logInfo("******左滑*********")
                }
                // On the last page there is no next page to move to, so a drag past the end leaves
                // positionOffsetPixels at 0. That drag opens the answer card once; isShowFlag is
                // reset on each scroll-state change, so each new drag can open it again.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && isShowFlag) {
                    isShowFlag = false
                    //已到最后一页
                    showAnswerCardDialog()
                }
                // The same edge on the first page only uses up the flag and shows nothing.
                if (isFirstPage && isDragPage && positionOffsetPixels == 0 && isShowFlag) {
                    isShowFlag = false
                    //已在第一页
                }
            }

            override fun onPageSelected(position: Int) {
                // The edge flags are recomputed only when a page is selected; until then both stay
                // false.
                isLastPage = position == adapter.count - 1
                isFirstPage = position == 0
                currentItemIndex = position
                // Each page selection refreshes the collect button from that page's
                // collectionBean.
                val collectionBean = (fragments[position] as AnswerQuestionFragment).collectionBean
                setCollectionStyle(collectionBean != null)
            }

            override fun onPageScrollStateChanged(state: Int) {
                isShowFlag = true
                isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING
            }
        })
    }

    /**
     * 获取：“错题，对应的列表做题的总章节”
     *每个列表做题的错题记录数据
     * @param data
     */
    private fun generateListNum(data: ListNum?) {
        if (data == null) {
            listNum = ListNum()
            listNum!!.userId = PreferenceUtils.getInstance().userId.toLong()
            listNum!!.typeCode = code
            listNum!!.studyType = currentQuestionMode
            BusinessDatabase.getInstance(this).listNumDao
                .addListNum(listNum!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Long?> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: Long?) {
                        if (t != null) {
                            listNum!!.id = t
                        }
                        LogUtils.logInfo("列表做题错题记录添加成功")
                    }

                    override fun onError(e: Throwable) {
                        e.message?.let { LogUtils.logInfo("列表做题错题记录添加失败： $it") }
                    }
                })
        } else {
            // The loaded row is adopted as is; doUpdateListNum writes any later changes back to
            // it.
            listNum = data
        }
    }

    /**
     * 获取：“错题，对应的列表做题的总章节”
     * 每个列表做题的错题记录数据
     * @param data
     */
    private fun generateParentChapterListNum(data: ListNum?) {
        if (data == null) {
            parentChapterListNum = ListNum()
            parentChapterListNum!!.userId = PreferenceUtils.getInstance().userId.toLong()
            parentChapterListNum!!.typeCode = parentChapterCode
            parentChapterListNum!!.studyType = currentQuestionMode
            BusinessDatabase.getInstance(this).listNumDao
                .addListNum(parentChapterListNum!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe (object : SingleObserver<Long?> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: Long?) {
                        if (t != null) {
                            parentChapterListNum!!.id = t
                        }
                        LogUtils.logInfo("列表做题错题记录添加成功")
                    }

                    override fun onError(e: Throwable) {
                        e.message?.let { LogUtils.logInfo("列表做题错题记录添加失败： $it") }
                    }
                })
        } else {
            parentChapterListNum = data
        }
    }

    /**
     * 生成所有练题id
     */
    private fun generateQuestionIds() {
        // This subscribes on io without switching back to main, so processQuestionIds starts off
        // the main thread. execTime "0" lets the ids be processed once per entry; it is set to "1"
        // right after. Only the first list is taken: a later one (the records changed) would
        // otherwise reach a page that has left and use up the next page's turn.
        BusinessDatabase.getInstance(this).recordsDao
            .getQuestionListByItemCode(PreferenceUtils.getInstance().userId, 1, code)
            .take(1)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    if (PreferenceUtils.getInstance().execTime == "0") {
                        processQuestionIds(data)
                        PreferenceUtils.getInstance().execTime = "1"
                    }
                },
                { }
            )
    }

    /**
     * Joins the record ids into a comma list, for example ids 3, 8 and 12 become "3,8,12". An
     * empty list leaves questionIds as "". A null list does nothing, so no pages are built and
     * practiseRecord stays unset.
     */
    private fun processQuestionIds(data: List<Records?>?) {
        val stringBuilder = StringBuffer()
        var questionIds = ""
        if (data != null) {
            if (data.isNotEmpty()) {
                for (records in data) {
                    stringBuilder.append(records!!.questionId)
                    stringBuilder.append(",")
                }
                questionIds = stringBuilder.toString()
                // Drops the trailing comma the loop adds after the last id.
                questionIds = questionIds.substring(0, stringBuilder.length - 1)
            }
            LogUtils.logInfo("questionIds = $questionIds")
            // Observable.just receives a value that is already computed, so the query runs on the
            // calling thread before the stream starts.
            val quesesResponse =
                Observable.just(ListBeanDatabaseDao.getInstance().queryQuestionRelationList(database, code, questionIds))

            quesesResponse.compose(CommonNetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<Any?>() {
                    override fun onSuccess(o: Any?) {
                        onSuccess(o as List<ListQuestionRelation>?)
                    }

                    fun onSuccess(data: List<ListQuestionRelation>?) {
                        if (data != null) {
                            if (data.isEmpty()) {
                                // An empty relation list only shows a toast; fragments are not
                                // rebuilt, so no record is created.
                                toast("该章节已做完，是否重新做题？")
                            } else {
                                setFragments(data)
                            }
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {

                    }
                }))
        }
    }

    /**
     * With null, builds a new record from the current session: total = page count, allJson = the
     * blank per-position records, questionIds = allQuestionIds, addTime = now. Its id is set once
     * the insert returns. In both cases the adapter then gets the pages and the pager jumps to
     * idx.
     */
    private fun generatePractiseRecord(t: MKQuestion?) {
        if (t == null) {
            practiseRecord = MKQuestion()
            practiseRecord.itemCode = code
            practiseRecord.itemName = title
            practiseRecord.mkType = currentQuestionMode
            practiseRecord.userId = PreferenceUtils.getInstance().userId.toLong()
            practiseRecord.totalNum = fragments.size
            practiseRecord.typeCode = PreferenceUtils.getInstance().cacheKeMuCode
            practiseRecord.isSubmit = 0
            practiseRecord.isAll = 0
            practiseRecord.allJson = Gson().toJson(answerQuestionRecordMap.values)
            LogUtils.logInfo("全部做题记录json： " + Gson().toJson(answerQuestionRecordMap.values))
            practiseRecord.questionIds = allQuestionIds
            val date: String = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
            practiseRecord.addTime = date
            BusinessDatabase.getInstance(this).mkQuestionDao
                .addPractiseHistory(practiseRecord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Long?> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onSuccess(t: Long?) {
                        if (t != null) {
                            LogUtils.logInfo("练题历史记录添加成功")
                            practiseRecord.id = t
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.message?.let { LogUtils.logInfo("添加练题历史记录： $it") }
                    }
                })
        } else {
            practiseRecord = t
        }
        adapter.setFragments(fragments)
        binding.viewPagerAnswerQuestion.currentItem = practiseRecord.idx
    }

    /**
     * Removes the given collection row, then updates chapter and ancestor counts through
     * updateListNumCountdel and getChapterListdel. In-memory counts drop by one but never below
     * zero, and taps are re-enabled after the delay in every case.
     */
    private fun deleteCollections(collectionItem: Collection) {
        BusinessDatabase.getInstance(this).collectionDao.removeCollection(collectionItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                    this@AnswerQuestionActivity.updateListNumCountdel(collectionItem.itemCode)
                    (fragments[currentIndex] as AnswerQuestionFragment).removeCollection()
                    if (listNum!!.collectNum > 0) {
                        listNum!!.collectNum = listNum!!.collectNum - 1
                    }
                    if (parentChapterListNum!!.collectNum > 0) {
                        parentChapterListNum!!.collectNum = parentChapterListNum!!.collectNum - 1
                    }
                    LogUtils.logInfo(">>>>>>MyColldeleteCollections收藏记录删除成功")
                    toast("取消收藏成功")
                    qxsc()
                    setCollectionStyle(false)
                }

                override fun onError(e: Throwable) {
                    toast("取消收藏失败")
                    qxsc()
                    e.message?.let { toast(it) }
                }
            })
    }

    /**
     * Runs the chapter counts update keyed by listNum's id, with the id turned into text, and then
     * starts the ancestor walk for itemCode without waiting for that update.
     */
    private fun updateListNumCountdel(itemCode: String) {
        //更新错题列表中收藏题的数量
        BusinessDatabase.getInstance(this).listNumDao
            .updateCollectionCountByDeleteQuestion(listNum?.id.toString(), PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
        LogUtils.logInfo(">>>>>>>>>>>>>>MycolupdateListNumCount")
        getChapterListdel(itemCode)
    }

    /**
     * Asks the counts DAO to apply its delete-question update for parentCode with the value 1. The
     * result is ignored.
     */
    private fun updateParentCodeCollectNumByItemCodedel(parentCode: String) {
        //更新错题列表中收藏题的数量
        BusinessDatabase.getInstance(this).listNumDao
            .updateCollectionCountByDeleteQuestionParent(parentCode,1, PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Walks up the chapter tree: each lookup's first row gives a parentId, whose counts are
     * updated before the walk moves on from it. The walk stops when a lookup returns no rows.
     */
    private fun getChapterListdel(itemCode: String) {
        ListBeanDatabaseDao.getInstance().getChapterListByCode(database, itemCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list: MutableList<ListBean?> ->
                LogUtils.logInfo(
                    ">>>>>>>>>>>>>>MyColl" + list.size + "  " +
                            "isrun"
                )
                if (list.size > 0) {
                    //更新变量为编号 自减1
                    val parentCode = list[0]!!.parentId
                    updateParentCodeCollectNumByItemCodedel(parentCode)
                    getChapterListdel(parentCode)
                }
            }
    }

    //取消收藏
    private fun doRemoveCollection() {
        val collectionItem = (fragments[currentIndex] as AnswerQuestionFragment).collectionQuestions()
        LogUtils.logInfo(">>>>>>>mkquestionIdAA" + parentChapterListNum?.id + "  " + listNum?.id + "  " + listNum!!.collectNum)
        BusinessDatabase.getInstance(this).collectionDao.removeCollection(collectionItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                    toast("取消收藏成功")
                    (fragments[currentIndex] as AnswerQuestionFragment).removeCollection()
                    LogUtils.logInfo(
                        ">>>>>>>mkquestionIdAA" + parentChapterListNum?.id
                                + "  " + listNum?.id + "  " + listNum!!.collectNum
                    )
                    if (listNum!!.collectNum > 0) {
                        listNum!!.collectNum = listNum!!.collectNum - 1
                    }
                    if (parentChapterListNum!!.collectNum > 0) {
                        parentChapterListNum!!.collectNum = parentChapterListNum!!.collectNum - 1
                    }
                    LogUtils.logInfo(
                        ">>>>>>>mkquestionId" + mkquestionId + "  "
                                + collectionItem.questionId + "  " + listNum!!.collectNum
                    )
                    // With a record id the ancestor walk runs and clears isrequestion itself;
                    // otherwise taps are re-enabled after the delay.
                    if (mkquestionId.toInt() != 0) {
                        getChapterList(parentChapterCode, "")
                    } else {
                        qxsc()
                    }
                    setCollectionStyle(false)
                }

                override fun onError(e: Throwable) {
                    toast("取消收藏失败")
                    qxsc()
                }
            })
    }

    /**
     * Clears the tap guard 2000 ms later through the collect button's message queue, so fast
     * double taps are ignored during that window.
     */
    fun qxsc() {
        binding.tvAnswerCollection.postDelayed(Runnable { isrequestion = false }, 2000)
    }

    /**
     * Adds the current page's question to the collection. On success both in-memory counts rise by
     * one and the button shows the collected state.
     */
    private fun doCollection() {
        val collectionItem = (fragments[currentIndex] as AnswerQuestionFragment).collectionQuestions()
        BusinessDatabase.getInstance(this).collectionDao.addCollection(collectionItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                    toast("收藏成功")
                    setCollectionStyle(true)
                    listNum!!.collectNum = listNum!!.collectNum + 1
                    parentChapterListNum!!.collectNum = parentChapterListNum!!.collectNum + 1
                    LogUtils.logInfo(">>>>>>>mkquestionId" + mkquestionId + "  " + collectionItem.questionId + "  " + listNum!!.collectNum)
                    qxsc()
                    // The parent chapters count the question only once it is collected.
                    if (mkquestionId.toInt() != 0) {
                        getChapterList(parentChapterCode, "add")
                    }
                }

                override fun onError(e: Throwable) {
                    toast("收藏失败")
                    qxsc()
                    e.message?.let { LogUtils.logInfo(it) }
                }
            })
    }

    //设置收藏按钮的样式
    fun setCollectionStyle(isCollection: Boolean) {
        binding.tvAnswerCollection.text = if (isCollection) "已收藏" else "收藏"
        binding.tvAnswerCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            if (isCollection) R.mipmap.collection_selected else R.mipmap.collection, 0, 0
        )
    }

    //设置背景颜色
    private fun showAnswerSetting() {
        ModeSettingDialog.create(this)
            .setListener(object : ACommonConfirmMode() {
                override fun onConfirm() {
                    super.onConfirm()
                    TyDataUtils.getinit().isyejian = false
                    LogUtils.logInfo(">>>>>>>>>>>>>onConfirm")
                    binding.viewPagerAnswerQuestion.setBackgroundColor(Color.parseColor("#ffffff"))
                    binding.tvAnswerCard.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    binding.tvAnswerCollection.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    binding.tvAnswerSetting.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    binding.tvAnswerTime.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    binding.questionTabBar.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    setBackColor(Color.parseColor("#333333"))
                }

                override fun onCancel() {
                    super.onCancel()
                    TyDataUtils.getinit().isyejian = true
                    LogUtils.logInfo(">>>>>>>>>>>>>onCancel")
                    binding.viewPagerAnswerQuestion.setBackgroundColor(Color.parseColor("#242424"))
                    binding.tvAnswerCard.setBackgroundColor(Color.parseColor("#242424"))
                    binding.tvAnswerCollection.setBackgroundColor(Color.parseColor("#242424"))
                    binding.tvAnswerSetting.setBackgroundColor(Color.parseColor("#242424"))
                    binding.tvAnswerTime.setBackgroundColor(Color.parseColor("#242424"))
                    binding.questionTabBar.setBackgroundColor(Color.parseColor("#242424"))
                    setBackColor(Color.parseColor("#FFFFFF"))
                }
            })
            .show()
    }

    //设置题目字体颜色等
    private fun setBackColor(color: Int) {
        (fragments[currentItemIndex] as AnswerQuestionFragment).setBackColor(color)
    }

    /**
     * Stops the clock and stores the elapsed time before the dialog opens. For example, after 90 s
     * and a 30 s rest, "continue" sets base to now minus 90000 ms, so the clock shows 01:30 again.
     */
    private fun showTimerPauseDialog() {
        binding.tvAnswerTime.stop()
        recordingTime = SystemClock.elapsedRealtime() - binding.tvAnswerTime.base
        val dialog = AlertDialog.Builder(this)
            .setTitle("休息一下")
            .setMessage("已用时：" + binding.tvAnswerTime.text)
            .setNegativeButton(
                "继续"
            ) { dialog1, which ->
                dialog1.dismiss()
                binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
                binding.tvAnswerTime.start()
            }
            .create()
        dialog.show()
        // Touches outside the dialog do not close it, so the usual way out is the button that
        // restarts the clock.
        dialog.setCanceledOnTouchOutside(false)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourceUtils.getColor(R.color.black))
    }

    //展示答题卡(viewPager的跳转)
    private fun showAnswerCardDialog() {

        // Single mode passes no record data, only the one question id. Both branches stop the
        // timer while the card is open and start it again when the card closes.
        if (single == "single") {
            val dialog = AnswerQuestionCardDialog.create(this)
            dialog
                .setSwitchQuestionListener { position ->
                    binding.viewPagerAnswerQuestion.currentItem = position
                    dialog.dismiss()
                }
                .setListener(object : ACommonConfirmCancel() {
                    override fun onConfirm() {
                        super.onConfirm()
                        skipToExamResultPage()
                    }
                })
                .setAnswerResolveFlag(answerResolveFlag)
                .setOnDismissListener { binding.tvAnswerTime.start() }
                .setQuestionId(
                    intent.getLongExtra(
                        KEY_QUESTION_ID,
                        0
                    )
                )
                .setData(null)
                .show()
            binding.tvAnswerTime.stop()
            return
        } else {
            // Multi-question mode passes the records serialised in position order, so the card can
            // show each position's answer state. Choosing a position jumps the pager there, and
            // confirming goes to the exam result flow.
            val dialog = AnswerQuestionCardDialog.create(this)
            dialog
                .setSwitchQuestionListener { position ->
                    binding.viewPagerAnswerQuestion.currentItem = position
                    dialog.dismiss()
                }
                .setListener(object : ACommonConfirmCancel() {
                    override fun onConfirm() {
                        super.onConfirm()
                        skipToExamResultPage()
                    }
                })
                .setAnswerResolveFlag(answerResolveFlag)
                .setOnDismissListener { binding.tvAnswerTime.start() }
                .setData(Gson().toJson(answerQuestionRecordMap.values))
                .show()
            binding.tvAnswerTime.stop()
            return
        }
    }

    //装填题目数据，并初始化做题记录
    private fun setFragments(data: List<ListQuestionRelation>?) {
        fragments.clear()
        if (data != null) {
            questionCount = data.size
        }
        answerQuestionRecordMap = LinkedHashMap()
        val allQuestionIdsBuilder = StringBuilder()
        if (data != null) {
            for (i in data.indices) {
                val relation = data[i]
                // Every page gets the full list size as its total, together with the session's
                // resolve flag, chapter code and source type.
                val fragment = AnswerQuestionFragment.newInstance(
                    relation.questionId,
                    if (data.isNotEmpty()) data.size else count,
                    answerResolveFlag,
                    relation.typeCode,
                    code,
                    sourceType,
                    ""
                )
                fragments.add(fragment)
                answerQuestionRecordMap[i] = AnswerQuestionRecordBean(questionId = relation.questionId, typeCode = relation.typeCode)
                allQuestionIdsBuilder.append(relation.questionId)
                if (i != data.size - 1) {
                    allQuestionIdsBuilder.append(",")
                }
            }
            allQuestionIds = allQuestionIdsBuilder.toString()
            initPractiseRecordReport()
        }
    }

    /**
     * Saves and leaves. With iswq set it finishes without saving anything. In single mode only
     * counts are written. Otherwise the record is saved when the answered count changed for source
     * -1 or 3, and in other cases it is deleted if its alreadyNum is 0.
     */
    override fun onBack() {
        super.onBack()
        if (TyDataUtils.getinit().iswq) {
            finish()
            return
        }
        doUpdateListNum()
        if (single == "single") {
            // The ancestors' collect counts follow the question's state: up after a collect, down
            // after an uncollect.
            getChapterList(parentChapterCode, if ((fragments[currentIndex] as AnswerQuestionFragment).collectionBean != null) "add" else "")
            finish()
        } else if (!::practiseRecord.isInitialized) {
            // No questions were loaded (the chapter is done or the load failed): nothing to save.
            finish()
        } else {
            // Counts positions with a non-empty answer to compare with the saved alreadyNum. For
            // example, 6 answered against a saved 4 means the record needs saving.
            var alreadyCount = 0
            for ((_, value) in answerQuestionRecordMap) {
                if (!TextUtils.isEmpty(value.userAnswer)) {
                    alreadyCount++
                }
            }
            if (alreadyCount != practiseRecord.alreadyNum
                && (sourceType == -1 || sourceType == 3)
            ) {
                showExitDialog()
            } else {
                // A record with no answered questions is removed, so an untouched attempt leaves
                // no history row. finish follows without waiting for the delete.
                if (practiseRecord.alreadyNum == 0) {
                    BusinessDatabase.getInstance(this).mkQuestionDao
                        .removeMKQuestion(practiseRecord)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : CompletableObserver {
                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onComplete() {
                            }

                            override fun onError(e: Throwable) {
                            }
                        })
                }
                finish()
            }
        }
    }

    /**
     * Leads straight into doExit; no dialog is shown.
     */
    private fun showExitDialog() {
        doExit()
    }

    /**
     * Rebuilds the record with submit false, then saves it, sets the result and finishes.
     */
    private fun doExit() {
        if (single != "single") {
            refreshPractiseRecord(false)
        }
        doUpdatePractiseHistory()
    }

    /**
     * Folds the session into practiseRecord: errorJson, allJson, idx, errorQuestionIds, rightNum,
     * alreadyNum, isSubmit and yTime. The map must already hold the session's answers, so call
     * this just before saving.
     */
    private fun refreshPractiseRecord(submit: Boolean) {
        val errorRecords: MutableList<AnswerQuestionRecordBean?> = ArrayList<AnswerQuestionRecordBean?>()
        // A record without errorJson takes its error list from entries that are not right and have
        // a non-empty answer.
        if (TextUtils.isEmpty(practiseRecord.errorJson)) {
            for ((_, value) in answerQuestionRecordMap) {
                if (!value.isRight && value.userAnswer != "") {
                    errorRecords.add(value)
                }
            }
            practiseRecord.errorJson = Gson().toJson(errorRecords)
        } else {
            val oldErrorAnswers = Gson().fromJson<List<AnswerQuestionRecordBean>>(
                practiseRecord.errorJson,
                object : TypeToken<List<AnswerQuestionRecordBean>>() {}.type
            )
            // With an existing errorJson, saved entries that are still wrong and answered are
            // kept. Map entries that are not right are then added only if their questionId is not
            // listed yet, so each id appears once.
            for (oldErrorAnswer in oldErrorAnswers) {
                if (!oldErrorAnswer.isRight && oldErrorAnswer.userAnswer != "") {
                    errorRecords.add(oldErrorAnswer)
                }
            }
            for ((_, value) in answerQuestionRecordMap) {
                if (!value.isRight) {
                    if (errorRecords.none { it!!.questionId == value.questionId }) {
                        errorRecords.add(value)
                    }
                }
            }
            practiseRecord.errorJson = Gson().toJson(errorRecords)
        }
        // Answers already saved in allJson fill in-memory entries that this session left
        // unanswered. This keeps earlier answers that this session has not overwritten, then
        // re-serialises the map in position order.
        if (TextUtils.isEmpty(practiseRecord.allJson)) {
            practiseRecord.allJson = Gson().toJson(answerQuestionRecordMap.values)
        } else {
            val allAnswerRecords = Gson().fromJson<List<AnswerQuestionRecordBean>>(
                practiseRecord.allJson,
                object : TypeToken<List<AnswerQuestionRecordBean>>() {}.type
            )
            for (allAnswerRecord in allAnswerRecords) {
                for ((key, value) in answerQuestionRecordMap) {
                    if (value.questionId == allAnswerRecord.questionId
                        && !TextUtils.isEmpty(allAnswerRecord.userAnswer) && TextUtils.isEmpty(value.userAnswer)
                    ) {
                        answerQuestionRecordMap[key] = allAnswerRecord
                    }
                }
            }
            practiseRecord.allJson = Gson().toJson(answerQuestionRecordMap.values)
        }
        var unFillIndex = 0
        var rightCount = 0
        var alreadyCount = 0
        // This pass also appends wrong answered items not listed yet to errorRecords after the
        // JSON merge above; errorQuestionIds is built from the combined list.
        for ((key, value) in answerQuestionRecordMap) {
            if (!value.isRight) {
                if (!TextUtils.isEmpty(value.userAnswer) && errorRecords.none { it!!.questionId == value.questionId }) {
                    errorRecords.add(value)
                }
            } else {
                // rightCount counts entries marked right whether or not they hold an answer text.
                rightCount++
            }
            if (TextUtils.isEmpty(value.userAnswer)) {
                // idx points at the smallest unanswered position above 0, and 0 when none exists.
                // For example, answers at keys 0, 1 and 3 of 0 to 4 give idx 2, and an empty key 0
                // alone gives 0.
                if (key != 0) {
                    if (unFillIndex == 0) {
                        unFillIndex = key
                    }
                    unFillIndex = min(unFillIndex, key)
                }
            } else {
                alreadyCount++
            }
        }
        practiseRecord.idx = unFillIndex
        // Joined in list order, for example wrong ids 7 and 19 give "7,19".
        val errorIds = StringBuilder()
        for (i in errorRecords.indices) {
            val answerQuestionRecordBean = errorRecords[i]
            errorIds.append(answerQuestionRecordBean!!.questionId)
            if (i != errorRecords.size - 1) {
                errorIds.append(",")
            }
        }
        practiseRecord.errorQuestionIds = errorIds.toString()
        practiseRecord.rightNum = rightCount
        practiseRecord.alreadyNum = alreadyCount
        practiseRecord.isSubmit = if (submit) 1 else 0
        // Stored in seconds, parsed from the chronometer text.
        practiseRecord.yTime = totalTime
    }

    /**
     * Writes whichever count rows have loaded. Results and errors are ignored, so leaving does not
     * wait for them.
     */
    private fun doUpdateListNum() {
        if (listNum != null) {
            BusinessDatabase.getInstance(this).listNumDao
                .updateListNum(listNum!!)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }
        if (parentChapterListNum != null) {
            BusinessDatabase.getInstance(this).listNumDao
                .updateListNum(parentChapterListNum!!)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }
    }

    /**
     * Starts the record update, then returns alreadyNum and the chapter code to the caller with
     * RESULT_OK and finishes without waiting for the write. practiseRecord must be set before this
     * runs.
     */
    private fun doUpdatePractiseHistory() {
        BusinessDatabase.getInstance(this).mkQuestionDao
            .updatePractiseHistory(practiseRecord)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
        val intent = Intent()
        intent.putExtra(KEY_PRACTISE_ALREADY_COUNT, practiseRecord.alreadyNum)
        intent.putExtra("topicCode", code)
        setResult(RESULT_OK, intent)
        finish()
    }

    //获取花费时间(已用时）
    private val totalTime: Int
        /**
         * The chronometer shows M:SS, MM:SS or H:MM:SS. A 7-character text such as "1:02:03" gives
         * 3723 s and a 5-character one such as "12:34" gives 754 s. Any other length, such as
         * "9:59" or "10:00:00", gives 0.
         */
        private get() {
            val str = binding.tvAnswerTime.text.toString()
            if (str.length == 7) {
                val strArray = str.split(":".toRegex()).toTypedArray()
                return strArray[0].toInt() * 3600 + strArray[1].toInt() * 60 + strArray[2].toInt()
            } else if (str.length == 5) {
                val strArray = str.split(":".toRegex()).toTypedArray()
                return strArray[0].toInt() * 60 + strArray[1].toInt()
            }
            return 0
        }

    //列表页做题记录更新
    private fun updateParentCodeCollectNumByItemCode(parentCode: String) {
        //更新错题列表中收藏题的数量
        BusinessDatabase.getInstance(this).listNumDao
            .updateCollectionCountByDeleteQuestionParent(parentCode, 1, PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                    LogUtils.logInfo("itemCode======================")
                    isrequestion = false
                }

                override fun onError(e: Throwable) {
                    isrequestion = false
                }
            })
    }

    //列表页做题记录更新
    private fun updateParentCodeCollectNumByItemCodeAdd(parentCode: String) {
        //更新错题列表中收藏题的数量
        BusinessDatabase.getInstance(this).listNumDao
            .updateCollectionCountByAddQuestionParent(parentCode, 1, PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {
                    LogUtils.logInfo("itemCode======================")
                    isrequestion = false
                }

                override fun onError(e: Throwable) {
                    isrequestion = false
                }
            })
    }

    /**
     * Starts at parentChapterCode, whose own row was already changed in memory. Each lookup's
     * first row gives parentId, that ancestor's count is updated when optType is "collect", and
     * the walk repeats from it. For example, P has parent G and G has parent R: G and R are
     * updated, R's lookup finds nothing, and qxsc runs.
     */
    private fun getChapterList(itemCode: String, opt: String) {
        ListBeanDatabaseDao.getInstance().getChapterListByCode(database, itemCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list: MutableList<ListBean?> ->
                LogUtils.logInfo(">>>>>>>" + list.size)
                if (list.size > 0) {
                    //逐级更新上级章节的收藏数量
                    val parentCode = list[0]!!.parentId
                    if (optType == "collect") {
                        if (opt == "add") {
                            updateParentCodeCollectNumByItemCodeAdd(parentCode)
                        } else {
                            updateParentCodeCollectNumByItemCode(parentCode)
                        }
                    }
                    getChapterList(parentCode, opt)
                } else {
                    qxsc()
                }
            }
    }

    /**
     * Resets the shared TyDataUtils flags so the next screen does not inherit them.
     */
    override fun onDestroy() {
        super.onDestroy()
        TyDataUtils.getinit().isgoaq = false
        TyDataUtils.getinit().iswq = false
        TyDataUtils.getinit().isyejian = false
    }

    /**
     * Keys must match between skipToAnswerQuestionPage and initData. The mode values are passed
     * through as the studyType and mkType of stored rows.
     */
    companion object {
        const val KEY_MK_QUESTION_ID = "mkQuestionId"
        const val KEY_PARENT_CHAPTER_CODE = "parentChapterCode"
        const val KEY_PRACTISE_ALREADY_COUNT = "alreadyCount"
        const val KEY_QUESTION_ID = "questionId"
        const val KEY_QUESTION_SINGLE = "questionSingle"
        const val KEY_SOURCE_TYPE = "sourceType"
        const val KEY_TYPE_QUESTION_RECORD_MODE = "questionRecordMode"
        const val MODE_PRACTISE_EVERYDAY = 6
        const val MODE_PRACTISE_MISTAKE = 5
        const val MODE_PRACTISE_PRACTICE = 2
        const val MODE_PRACTISE_STUDY = 1

        /**
         * Overwritten in each initData from the "collection" extra.
         */
        var collection = ""

        /**
         * Packs every extra initData reads. single must be "single" for the one-question page, and
         * mkquestionId 0 means no specific saved record.
         */
        fun skipToAnswerQuestionPage(
            c: Context,
            chapterCode: String,
            questionTotalCount: Int,
            questionRecordMode: Int,
            title: String,
            sourceType: Int,
            parentChapterCode: String,
            mkquestionId: Long,
            single: String,
            userAnswer: String
        ) {
            val intent = Intent(c, AnswerQuestionActivity::class.java)
            intent.putExtra("topicCode", chapterCode)
            intent.putExtra("questionTotalCount", questionTotalCount)
            intent.putExtra(KEY_TYPE_QUESTION_RECORD_MODE, questionRecordMode)
            intent.putExtra("topicTitle", title)
            intent.putExtra(KEY_PARENT_CHAPTER_CODE, parentChapterCode)
            intent.putExtra(KEY_SOURCE_TYPE, sourceType)
            intent.putExtra(KEY_MK_QUESTION_ID, mkquestionId)
            intent.putExtra(KEY_QUESTION_SINGLE, single)
            intent.putExtra("userAnswer", userAnswer)
            c.startActivity(intent)
        }
    }
}
