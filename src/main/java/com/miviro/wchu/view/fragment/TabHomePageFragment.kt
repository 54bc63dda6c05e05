/*
 * Builds the home tab as one vertical list joined from several adapters (banner, shortcut
 * specials, two title rows, hot courses, chapters) whose content follows the currently selected
 * second-level subject. When the subject changes, or the tab resumes before any subject has
 * loaded, initDefaultTypeId reads that subject's specials, stores the first type id, and only then
 * does getHomePageListData load the banner, courses, chapters and shortcuts. Tapping a chapter
 * either opens it at once through NextData2 or, for a submitted mock record, offers to show its
 * result or to clear old records through a chain of database callbacks that ends in NextData. A
 * separate statistics row sums answered and wrong counts from two independent queries and shows a
 * correct rate. The flags isgoaq and istop on the shared TyDataUtils instance gate that
 * clear-and-launch chain.
 */
package com.miviro.wchu.view.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.MergeAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.ListNum
import com.miviro.wchu.database.business.room.entity.MKQuestion
import com.miviro.wchu.database.business.room.entity.Records
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao
import com.miviro.wchu.database.question.room.dao.SpecialDataBaseDao
import com.miviro.wchu.database.question.room.entity.ListBean
import com.miviro.wchu.database.question.room.entity.Special
import com.miviro.wchu.databinding.FragmentTabQuestionBankBinding
import com.miviro.wchu.entity.HomePageMultiItem
import com.miviro.wchu.entity.KeMuBean
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.BannerBean
import com.miviro.wchu.network.entity.KeMuCourseBean
import com.miviro.wchu.network.entity.UserBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.ConstantUtils
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.generateStudyMode
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.activity.AnswerQuestionActivity
import com.miviro.wchu.view.activity.ChapterListActivity
import com.miviro.wchu.view.activity.ExamResultActivity
import com.miviro.wchu.view.activity.ListNumActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.activity.MemberCenterActivity
import com.miviro.wchu.view.activity.PractiseHistoryActivity
import com.miviro.wchu.view.adapter.BannerAdapter
import com.miviro.wchu.view.adapter.BannerKcFAdapter
import com.miviro.wchu.view.adapter.ChapterListAdapter
import com.miviro.wchu.view.adapter.HomePageSpecialAdapter
import com.miviro.wchu.view.adapter.ListNumAdapter
import com.miviro.wchu.view.adapter.VipChapterTitle2LayoutAdapter
import com.miviro.wchu.view.adapter.VipChapterTitleLayoutAdapter
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.base.BaseFragment
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.view.helper.ILoginCallback
import com.miviro.wchu.view.helper.LoginSingleton
import com.miviro.wchu.widget.dialog.Sure2Dialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Registers itself as the login callback and as the subject-change listener; subject changes
 * reload the whole list, while a login only recomputes the statistics row.
 */
class TabHomePageFragment : BaseFragment<FragmentTabQuestionBankBinding>(), ILoginCallback,
    MainActivity.IKeMuChangedListener {

    /**
     * Only assigned when ConstantUtils.isshowbanner is true; getHomePageBanner, its only loader,
     * is called under the same flag, so it is never read while unassigned.
     */
    private lateinit var bannerAdapter: BannerAdapter
    /**
     * Only assigned when ConstantUtils.isshowcourse is true, matching the guard around
     * getHotCourseList.
     */
    private lateinit var courseAdapter: BannerKcFAdapter
    private lateinit var specialAdapter: HomePageSpecialAdapter
    private lateinit var chapterListAdapter: ChapterListAdapter
    /**
     * Holds a single placeholder item of view type 1; a click on its position 0 opens the member
     * centre.
     */
    private lateinit var vipChapterTitleAdapter: VipChapterTitleLayoutAdapter
    /**
     * Holds a single placeholder item of view type 2 and has no click handling.
     */
    private lateinit var vipChapterTitle2Adapter: VipChapterTitle2LayoutAdapter

    /**
     * Assigned in initData after the RecyclerView is built; every question-bank DAO query in this
     * class reads it.
     */
    private lateinit var database: SQLiteDatabase

    /**
     * The order of sub-adapters passed to this MergeAdapter is the on-screen order; removeRecord
     * refreshes the whole merged list through it.
     */
    private lateinit var adapter: MergeAdapter

    /**
     * Empty until getHomePageListData runs; onResume uses that emptiness to decide whether the
     * first load is still needed, and the daily practice shortcut passes it as the subject code.
     */
    private var defaultSecondKeMuCode: String = ""

    /**
     * Registered as a field initialiser because registerForActivityResult must be called before
     * the fragment is created; on RESULT_OK it only redraws the chapter rows from data already
     * held, without a new query.
     */
    private val startToAnswerQuestion =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                chapterListAdapter.notifyDataSetChanged()
            }
        }

    /**
     * counts, titles and codes hold the tapped chapter copied by RemoveNumData, so the delete
     * callbacks in deleteCollections, which only receive flag and records, can pass them to
     * NextData.
     */
    var counts: Int = 0
    var countmis: Int = 0
    var indexmis: Int = 0
    var titles: String = ""
    var codes: String = ""



    override fun setLayoutViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTabQuestionBankBinding {
        // attachToParent is false because the fragment machinery adds the returned view itself.
        return FragmentTabQuestionBankBinding.inflate(inflater, container, false)
    }

    /**
     * The order matters: the login callback is set, then every adapter is built, so later query
     * callbacks find them assigned, and the database handle is fetched last.
     */
    override fun initData() {
        LoginSingleton.getInstance().setLoginCallback(this)

        initRecyclerView()

        database = DatabaseUtils.getInstance().getDatabase(requireContext())


        // When iszd is false, isonly becomes the inverse of isdx and the title bar is styled from
        // it; when iszd is true isonly keeps whatever value it already had.
        if (!ConstantUtils.iszd) {
            TyDataUtils.getinit().isonly = !ConstantUtils.isdx
            setTitleBarStyle()
        }

        // The statistics row is shown under the same condition that lets ininTj run its queries.
        if (!ConstantUtils.isshowmytj) {
            binding.tvMyAlreadyQuestionCountll.visibility = View.VISIBLE
        }
    }
    /**
     * With isonly set, the arrow icon is hidden and no click listener is attached; otherwise a
     * title bar tap reaches onClick, which opens the subject popup. Any exception thrown here is
     * caught and dropped, leaving the bar as it was.
     */
    fun setTitleBarStyle(){

        try{
            if(TyDataUtils.getinit().isonly){
                binding.tvTabStudyTitleIv.visibility = View.INVISIBLE
            }else{
                binding.tvTabStudyTitleIv.visibility = View.VISIBLE
                binding.rlTabHomeTitleBar.setOnClickListener(this)
            }
        }catch (e: Exception){

        }


    }
    /**
     * Creates each adapter and its click handling, then joins them into one MergeAdapter; banner
     * and course adapters exist only when their flags are on.
     */
    private fun initRecyclerView() {
        binding.rvHomePage.layoutManager = LinearLayoutManager(requireContext())

        if(ConstantUtils.isshowbanner){
            bannerAdapter = BannerAdapter(R.layout.item_home_page_type_banner)
            // A banner whose type Fairly matches "vdo_dtl" passes its params to getCoures, but
            // only when courses are enabled; any other banner opens the member centre. Nothing
            // happens while the fragment has no context.
            bannerAdapter.setBannerClickerListener {
                LogUtils.logInfo(it.params)
                context?.let { context ->
                    if(TyDataUtils.Fairly(it.bannerType,"vdo_dtl")){
                        if(ConstantUtils.isshowcourse) {
                            TyDataUtils.getCoures(
                                requireActivity() as MainActivity,
                                it.params
                            )
                        }
                    }else{
                        startActivity(Intent(context, MemberCenterActivity::class.java))
                    }
                }

            }
        }


        if(ConstantUtils.isshowcourse) {
            courseAdapter =
                BannerKcFAdapter(getContext(), R.layout.item_home_page_type_banner2)
            // The course's classId goes to getCoures; the cast requires the host activity to be
            // MainActivity, otherwise it throws ClassCastException.
            courseAdapter.setBannerClickerListener {
                context?.let { context ->
                    TyDataUtils.getCoures(
                        requireActivity() as MainActivity,
                        it.classId
                    )
                }
            }
        }

        specialAdapter = HomePageSpecialAdapter(R.layout.item_home_page_type_special_layout)
        // Dispatches on the special's typeName: the six fixed labels appended by buildSpecialData
        // open their own pages, and any other name, that is a special read from the database,
        // opens the chapter list for that special.
        specialAdapter.setSpecialClickerListener { name, special ->
            when (name) {
                "我的收藏" -> skipToMyCollectionPage()
                "我的错题" -> skipToMyMistakesPage()
                "每日一练" -> skipToEverydayPractisePage()
                "我的笔记" -> skipToMyNotesPage()
                "会员中心" -> skipToVipCenterPage()
                "练题历史" -> skipToPractiseHistoryPage()
                else -> skipToChapterPage(special)
            }
        }

        chapterListAdapter = ChapterListAdapter(R.layout.item_chapter_list)
        // Mode 1 when the default question mode constant is 1 and 2 for any other value; the
        // adapter keeps it and every chapter launch sends it as questionRecordMode.
        val answerQuestionMode = if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE == 1) {
            1
        } else {
            2
        }
        chapterListAdapter.setAnswerQuestionMode(answerQuestionMode)
        // ListBean is read through its positional componentN functions, so reordering its
        // constructor parameters would change which values become code, title, flag and count.
        chapterListAdapter.setOnItemClickListener { adapter, _, position ->
            val topic = adapter.data[position] as ListBean
            val code = topic.component2()
            val title = topic.component4()
            val flag = topic.component7()
            val counts = topic.component8()

            // Only a logged-in user tapping a flag 1 chapter gets the stored mock record lookup;
            // everyone else goes straight to NextData2.
            if (PreferenceUtils.getInstance().isLogin() && flag == 1) {
                try {
                    BusinessDatabase.getInstance(requireContext()).mkQuestionDao
                        .getPractiseHistory(
                            1,
                            PreferenceUtils.getInstance().userId!!,
                            code
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : SingleObserver<MKQuestion?> {
                            override fun onSubscribe(d: Disposable) {
                                LogUtils.logInfo("*********onSubscribe**************$d")
                            }

                            override fun onSuccess(it: MKQuestion?) {
                                LogUtils.logInfo("*********code**************$it")
                                // No stored record for this chapter means a normal open.
                                if (it == null) {
                                    LogUtils.logInfo(">>>>>>>>>>>typeIdc  " + PreferenceUtils.getInstance().defaultTypeId + " code " + code)
                                    NextData2(flag, code, title, counts)
                                } else {
                                    // A submitted record brings up the dialog; an unsubmitted one
                                    // falls through to a normal open.
                                    if (it.isSubmit == 1) {


                                        Sure2Dialog.create(requireContext())
                                            .setListener(object : ACommonConfirmMode() {

                                                // Deletes the stored mock record without waiting for
                                                // it, clears istop so that getMyMistakeListData and
                                                // removeRecordByUserIdAndItemCode are allowed to
                                                // proceed, and then starts the clearing chain; istop
                                                // must be false before RemoveNumData runs or that
                                                // chain returns at once.
                                                override fun onCancel() {
                                                    super.onCancel()
                                                    LogUtils.logInfo(">>>>>>>>>>>>>>*********clear**************")
                                                    BusinessDatabase.getInstance(requireContext())
                                                        .mkQuestionDao.removeMKQuestion(it)
                                                        .subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe()
                                                    TyDataUtils.getinit().istop = false
                                                    RemoveNumData(flag,code,title,counts)
                                                }

                                                // Keeps the record and shows its result page instead
                                                // of opening the chapter.
                                                override fun onConfirm() {
                                                    super.onConfirm()
                                                    getPractiseHistoryList(code)
                                                }

                                            }).show()
                                    } else {
                                        LogUtils.logInfo(">>>>>>>>>>>typeIdc  " + PreferenceUtils.getInstance().defaultTypeId + " code " + code)
                                        NextData2(flag, code, title, counts)
                                    }
                                }
                            }

                            // A failed lookup does not block the user; the chapter opens normally.
                            override fun onError(e: Throwable) {

                                LogUtils.logInfo("*********onError**************" + e.message)
                                NextData2(flag, code, title, counts)
                            }
                        })
                } catch (e: Exception) {
                    // Errors thrown while the query is being built, for instance a null userId
                    // failing the !! check, also fall back to a plain open.
                    NextData2(flag, code, title, counts)
                }


            } else {
                NextData2(flag, code, title, counts)
            }


        }

        // Each title adapter gets one item with empty text and its own view type, so each renders
        // exactly one header row.
        vipChapterTitleAdapter = VipChapterTitleLayoutAdapter(listOf(HomePageMultiItem("", 1)))
        vipChapterTitle2Adapter = VipChapterTitle2LayoutAdapter(listOf(HomePageMultiItem("", 2)))


        vipChapterTitleAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The adapter holds one item, so position 0 is its only row.
                if (position == 0) {
                    startActivity(
                        Intent(context, MemberCenterActivity::class.java)
                    )
                }
            }
        })


        // Four layouts, one per combination of the banner and course flags; each keeps the order
        // banner, specials, title 1, courses, title 2, chapters and leaves out only adapters that
        // were never created.
        adapter = if(ConstantUtils.isshowbanner){
             if(ConstantUtils.isshowcourse){
                 MergeAdapter(
                     bannerAdapter,
                     specialAdapter,
                     vipChapterTitleAdapter,

                     courseAdapter,
                     vipChapterTitle2Adapter,

                     chapterListAdapter
                 )
             }else{
                 MergeAdapter(
                     bannerAdapter,
                     specialAdapter,
                     vipChapterTitleAdapter,

                     vipChapterTitle2Adapter,

                     chapterListAdapter
                 )
             }

        }else{
             if(ConstantUtils.isshowcourse){
                 MergeAdapter(
                     specialAdapter,
                     vipChapterTitleAdapter,
                     courseAdapter,
                     vipChapterTitle2Adapter,
                     chapterListAdapter
                 )
             }else{
                 MergeAdapter(
                     specialAdapter,
                     vipChapterTitleAdapter,
                     vipChapterTitle2Adapter,
                     chapterListAdapter
                 )
             }
        }
        binding.rvHomePage.adapter = adapter
    }

    /**
     * Reached only from the clearing chain, through getMyMistakeListData or deleteCollections;
     * flag 1 targets AnswerQuestionActivity and any other value ChapterListActivity.
     */
    fun NextData(flag: Int, code: String, title: String, count: Int) {
        // isgoaq is set before the launch, so a second tap or a second completion callback returns
        // here without opening another page. In this class only a removal stopped before the
        // launch sets it back to false.
        if(TyDataUtils.getinit().isgoaq){
            return
        }
        TyDataUtils.getinit().isgoaq =true

        val isTiKu = flag == 1
        LogUtils.logInfo(">>>>>>>>>>>typeIdc  " + PreferenceUtils.getInstance().defaultTypeId + " code " + code)
        // Overwrites any type id that skipToChapterPage stored with the subject's default type id
        // before the page opens.
        PreferenceUtils.getInstance().setTypeId(PreferenceUtils.getInstance().defaultTypeId)

        val intent = Intent(
            requireContext(),
            if (isTiKu) AnswerQuestionActivity::class.java else ChapterListActivity::class.java
        )
        // The same five extras as NextData2; only the way the launch happens differs.
        intent.putExtra("topicCode", code)
        intent.putExtra("topicTitle", title)
        intent.putExtra("questionTotalCount", count)
        intent.putExtra("questionSingle", "all")
        intent.putExtra("questionRecordMode", chapterListAdapter.getAnswerQuestionMode())
        // Before a fresh start, the stored answer records for this chapter are looked up and
        // removed, unless istop is set; the page opens once their removal has started.
        removeRecordByUserIdAndItemCode(code, intent)

    }
    /**
     * Opens the chapter at once, without the isgoaq guard and without removing any records; the
     * result comes back to startToAnswerQuestion.
     */
    fun NextData2(flag: Int, code: String, title: String, count: Int) {
        val isTiKu = flag == 1

        LogUtils.logInfo(">>>>>>>>>>>typeIdc  " + PreferenceUtils.getInstance().defaultTypeId + " code " + code)
        PreferenceUtils.getInstance().setTypeId(PreferenceUtils.getInstance().defaultTypeId)

        val intent = Intent(
            requireContext(),
            if (isTiKu) AnswerQuestionActivity::class.java else ChapterListActivity::class.java
        )
        intent.putExtra("topicCode", code)
        intent.putExtra("topicTitle", title)
        intent.putExtra("questionTotalCount", count)
        intent.putExtra("questionSingle", "all")
        intent.putExtra("questionRecordMode", chapterListAdapter.getAnswerQuestionMode())
        startToAnswerQuestion.launch(intent)

    }

    /**
     * Queries the same stored mock record again instead of reusing the one from the click, and
     * opens ExamResultActivity with its id.
     */
    @SuppressLint("CheckResult")
     fun getPractiseHistoryList(code: String) {
        BusinessDatabase.getInstance(requireContext()).mkQuestionDao
            .getPractiseHistory(
                1,
                PreferenceUtils.getInstance().userId!!,
                code
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe { list ->

                LogUtils.logInfo(">>>>>>>>>>>>>>***************EEE" + list.itemCode + "  " + list.typeCode + "   " + list.questionIds + "   " + list.id)
                val intent = Intent(
                    requireContext(), ExamResultActivity::class.java
                )
                intent.putExtra("mkQuestionId", list.id)
                startActivity(intent)


            }
    }

    // The records are looked up once, and the page opens after their removal has started: the
    // launch pauses the main screen, which sets istop and would stop the removal.
    @SuppressLint("CheckResult")
    private fun removeRecordByUserIdAndItemCode(code:String, intent: Intent) {
        // firstElement narrows the records query to its first emission, so the lambda below runs
        // at most once per call and launches at most one page.
        LogUtils.logInfo(">>>>>>>>>>>>>>removeRecordByUserIdAndItemCode")
        BusinessDatabase.getInstance(requireContext()).recordsDao
            .getQuestionListByItemCode(PreferenceUtils.getInstance().userId!!,1,code)
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { recordsList ->
                if(TyDataUtils.getinit().istop){
                    // The page did not open, so a later tap may start again.
                    TyDataUtils.getinit().isgoaq = false
                    return@subscribe
                }
                LogUtils.logInfo(">>>>>>>>>>>>>>removeRecordByUserIdAndItemCoderecordsList")
                // removeRecord only starts its deletes and returns at once, so the launch on the
                // next line does not wait for them to finish.
                removeRecord(recordsList,code)
                startToAnswerQuestion.launch(intent)
            }
    }

    /**
     * Called only from removeRecordByUserIdAndItemCode with the chapter's answer records. With 3
     * records it starts 3 deletes and 3 ready-count decrements, and the merged list refreshes once
     * per completed decrement.
     */
    private fun removeRecord(records: List<Records>,code:String){
        LogUtils.logInfo(">>>>>>>>>>>>>>removeRecord")
        // An empty list deletes nothing and triggers no refresh.
        if(TyDataUtils.getinit().istop){
            return
        }

        // Each record is deleted in its own fire-and-forget call and takes one from the answered
        // count; the results are not awaited before the count update.
        records.forEach { it ->
            BusinessDatabase.getInstance(requireContext()).recordsDao.removeRecord(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

            // Arguments are the chapter code, 1 and the current user, the same selection used for
            // the lookup in removeRecordByUserIdAndItemCode.
            BusinessDatabase.getInstance(requireContext()).listNumDao.updateReadyCountByDeleteQuestion(
                code, 1, PreferenceUtils.getInstance().userId!!
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // The list is refreshed once the ready count has changed.
                    override fun onComplete() {
                        adapter.notifyDataSetChanged()
                        LogUtils.logInfo(">>>>>>>>>>>>>>onComplete")
                    }

                    // A failed count update leaves the list without a refresh for that record.
                    override fun onError(e: Throwable) {

                    }

                })
        }
    }

    /**
     * Stores the chapter in fields before the asynchronous work, because deleteCollections'
     * callbacks can only reach it through them.
     */
    fun RemoveNumData(flag: Int, chapterCode: String, title: String, count: Int){
        codes = chapterCode
        titles = title
        counts = count
        getMyMistakeListData(flag,chapterCode, title,count)
    }
    /**
     * Loads the user's error records for the current study mode and chapter; none leads straight
     * to NextData, otherwise deleteCollections must delete them all first. istop is checked both
     * before the query and when its result arrives.
     */
    @SuppressLint("CheckResult")
    private  fun getMyMistakeListData(flag: Int, chapterCode: String, title: String, count: Int) {
        if(TyDataUtils.getinit().istop){
            return
        }
            BusinessDatabase.getInstance(requireContext()).recordsDao
                .getErrorQuestionList(
                    PreferenceUtils.getInstance().userId!!,
                    generateStudyMode(),
                    chapterCode
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { records ->
                    if(TyDataUtils.getinit().istop){
                        return@subscribe
                    }
                    LogUtils.logInfo(">>>>>>getChapterListgetMyMistakeListData" + records.size)
                    // countmis holds how many delete callbacks must complete before NextData runs
                    // from deleteCollections; indexmis counts them again from 0 for this run.
                    countmis = records.size
                    indexmis = 0
                    if (countmis > 0) {

                        deleteCollections(flag,records)

                    } else {
                        // titles and counts come from the fields that RemoveNumData set just
                        // before this run.
                        NextData(flag,chapterCode,titles,counts)
                    }
                }

    }
    /**
     * Deletes each mistake record and, on each completion, lowers the mistake count of that
     * record's own itemCode by one.
     */
    private fun deleteCollections(flag: Int, items: List<Records>) {
        for (record in items) {
            BusinessDatabase.getInstance(requireContext()).recordsDao.removeRecord(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {
                        indexmis++
                        updateListNumCount(record.itemCode)
                        // Each delete completes on its own, so only the callback that brings
                        // indexmis up to countmis opens the question page. With 3 records, the
                        // third onComplete launches it. getMyMistakeListData resets indexmis to 0
                        // before each run.
                        if (countmis == indexmis) {
                            NextData(flag,codes,titles,counts)
                        }
                        LogUtils.logInfo(">>>>>>getChapterList错题记录删除成功")
                    }

                    // A failed delete never increments indexmis, so countmis is not reached and
                    // NextData does not run for that chain.
                    override fun onError(e: Throwable) {
                    }
                })
        }
    }

    /**
     * Lowers the mistake count for itemCode by one for the current user, without waiting for the
     * result.
     */
    private fun updateListNumCount(itemCode: String) {
        BusinessDatabase.getInstance(requireContext()).listNumDao.updateMistakeCountByDeleteQuestionParent(
            itemCode, 1, PreferenceUtils.getInstance().userId!!
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
    /**
     * Stores the special's own type id as current before opening its chapter list; NextData and
     * NextData2 later reset it to the default type id.
     */
    private fun skipToChapterPage(special: Special) {
        context?.let {
            val intent = Intent(it, ChapterListActivity::class.java)
            intent.putExtra("topicCode", special.typeCode)
            intent.putExtra("topicTitle", special.typeName)
            PreferenceUtils.getInstance().setTypeId(special.typeId)
            startActivity(intent)
        }
    }

    /**
     * The fixed arguments are passed as they stand; defaultSecondKeMuCode is empty until
     * getHomePageListData has run.
     */
    private fun skipToEverydayPractisePage() {
        context?.let {
            AnswerQuestionActivity.skipToAnswerQuestionPage(
                it,
                defaultSecondKeMuCode,
                10,
                AnswerQuestionActivity.MODE_PRACTISE_EVERYDAY,
                "每日一练",
                -1,
                "a",
                0,
                "all",
                ""
            )
        }
    }

    /**
     * Opens the member centre, as the shortcut label and the vip title row also do.
     */
    private fun skipToVipCenterPage() {
        context?.let {
            startActivity(
                Intent(it, MemberCenterActivity::class.java)
            )
        }
    }

    /**
     * Collection, mistake and note pages share ListNumActivity and differ only in title and
     * typeListNum; chapterCode is the cached subject code that onSecondKeMuChanged stores.
     */
    private fun skipToMyCollectionPage() {
        context?.let {
            val intent = Intent(it, ListNumActivity::class.java)
            intent.putExtra("pageTitle", "我的收藏")
            intent.putExtra("chapterCode", PreferenceUtils.getInstance().cacheKeMuCode)
            intent.putExtra("typeListNum", ListNumAdapter.TYPE_SHOW_MY_COLLECTION)
            startActivity(intent)
        }
    }

    private fun skipToMyMistakesPage() {
        context?.let {
            val intent = Intent(it, ListNumActivity::class.java)
            intent.putExtra("pageTitle", "我的错题")
            intent.putExtra("chapterCode", PreferenceUtils.getInstance().cacheKeMuCode)
            intent.putExtra("typeListNum", ListNumAdapter.TYPE_SHOW_MY_MISTAKE)
            startActivity(intent)
        }
    }

    private fun skipToMyNotesPage() {
        context?.let {
            val intent = Intent(it, ListNumActivity::class.java)
            intent.putExtra("pageTitle", "我的笔记")
            intent.putExtra("chapterCode", PreferenceUtils.getInstance().cacheKeMuCode)
            intent.putExtra("typeListNum", ListNumAdapter.TYPE_SHOW_MY_NOTE)
            startActivity(intent)
        }
    }

    /**
     * Opens the practice history page, and does nothing while the fragment has no context.
     */
    private fun skipToPractiseHistoryPage() {
        context?.let {
            startActivity(
                Intent(it, PractiseHistoryActivity::class.java)
            )
        }
    }

    @Synchronized
    private fun getHomePageListData(secondKeMu: KeMuBean) {
        defaultSecondKeMuCode = secondKeMu.typeCode
        binding.tvTabStudyTitle.text = secondKeMu.typeDesc
        if(ConstantUtils.isshowbanner) {
            getHomePageBanner()
        }
        if(ConstantUtils.isshowcourse) {
            getHotCourseList("" + secondKeMu.typeCode)
        }
        getHomePageChapterList(secondKeMu)
        // Loads the specials again for the shortcut row; buildSpecialData then overwrites both the
        // type id and the default type id with the first one.
        SpecialDataBaseDao.getInstance().getHomPageSpecialList(database, secondKeMu.typeCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                buildSpecialData(list)
            }
    }

    /**
     * When the subject has no specials, nothing loads and defaultSecondKeMuCode keeps its old
     * value, so on a first load onResume tries again next time.
     */
    private fun initDefaultTypeId(keMuBean: KeMuBean) {
        SpecialDataBaseDao.getInstance().getHomPageSpecialList(database, keMuBean.typeCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                if (list.size > 0) {
                    PreferenceUtils.getInstance().setDefaultTypeId(list[0].typeId)
                    getHomePageListData(keMuBean)
                }
            }
    }

    /**
     * Mutates the queried list by appending six fixed labels after the real specials, then hands
     * the whole list over as one item. With 3 specials the adapter gets a list of one element
     * holding 9 entries.
     */
    private fun buildSpecialData(data: ArrayList<Special>) {
        if (data.size > 0) {
            PreferenceUtils.getInstance().setTypeId(data[0].typeId)
            PreferenceUtils.getInstance().setDefaultTypeId(data[0].typeId)
        }

        data.add(Special(typeName = "练题历史"))
        data.add(Special(typeName = "每日一练"))
        data.add(Special(typeName = "我的错题"))
        data.add(Special(typeName = "我的收藏"))
        data.add(Special(typeName = "我的笔记"))
        data.add(Special(typeName = "会员中心"))
        specialAdapter.setList(arrayListOf(data))
    }

    /**
     * Loads the chapters for the subject code and the stored default type id; setList replaces
     * whatever rows were there.
     */
    private fun getHomePageChapterList(secondKeMu: KeMuBean) {
        ListBeanDatabaseDao.getInstance().getHomePageChapterList(
            database, secondKeMu.typeCode, PreferenceUtils.getInstance().defaultTypeId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                chapterListAdapter.setList(list)
            }
    }

    /**
     * Requires the host to be a BaseActivity; a success response replaces the banner list with one
     * item wrapping all banners, a null or unsuccessful body changes nothing, and a failure shows
     * its message as a toast.
     */
    private fun getHomePageBanner() {
        CommonNetworkRequestUtils.getInstance().relationActivity(requireActivity() as BaseActivity<*>)
            .getService(APIService::class.java)
            .getBanner("wchu_home_banner")
            .compose(
                CommonNetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<BaseBean<List<BannerBean>>>() {
                        override fun onSuccess(data: BaseBean<List<BannerBean>>?) {
                            if (data != null && data.success) {
                                bannerAdapter.setList(arrayListOf(data.data))
                            }

                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            toast(e.msg)
                        }

                    }
                )
            )
    }

    /**
     * Requires the host to be MainActivity and takes its version from CommonNetworkRequestUtils
     * while sending through NetworkRequestUtils; like the banner, the courses are wrapped as a
     * single item.
     */
    private fun getHotCourseList(kmId: String) {
        NetworkRequestUtils.getInstance().relationActivity(requireActivity() as MainActivity)
            .getService(APIService::class.java)
            .findClassHotByappCode(
                "wchu",
                CommonNetworkRequestUtils.getInstance().networkRequestInfo.version,
                kmId
            )
            .compose(
                NetworkRequestUtils.getInstance()
                    .schedulersTransform(
                        object : BaseObserver<BaseBean<List<KeMuCourseBean>>>() {
                            override fun onSuccess(data: BaseBean<List<KeMuCourseBean>>) {

                                if (data.success) {
                                    courseAdapter.setList(arrayListOf(data.data))
                                }
                            }

                            override fun onFail(e: HandleHttpException.ResponseException) {
                                toast(e.msg)
                            }

                        }
                    )
            )
    }


    companion object {
        const val KEY_CODE_SECOND_KE_MU = "codeSecondKeMu"
    }

    /**
     * Only the title bar is handled, and it only gets this listener when setTitleBarStyle finds
     * isonly false.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.rlTabHomeTitleBar -> (requireActivity() as MainActivity).showKeMuPopup(binding.rlTabHomeTitleBar)
        }
    }

    /**
     * The subject code is cached first because ininTj and the collection, mistake and note pages
     * read it from preferences; then the list reloads through initDefaultTypeId, and the
     * statistics and title bar follow.
     */
    override fun onSecondKeMuChanged(keMuBean: KeMuBean) {
        PreferenceUtils.getInstance().setCacheKeMuCode(keMuBean.typeCode)
        // ininTj sets this field again from the cached code, which by then holds the same value.
        currentKeMuCode = keMuBean.typeCode
        initDefaultTypeId(keMuBean)
        ininTj()
        setTitleBarStyle()
    }

    /**
     * The home list loads only while no subject has been loaded yet, and not at all if
     * MainActivity has no current subject; the statistics row is recomputed on every resume.
     */
    override fun onResume() {
        super.onResume()

        if (TextUtils.isEmpty(defaultSecondKeMuCode)) {
            (requireActivity() as MainActivity).getCurrentSecondKeMu()?.let { keMuBean ->
                initDefaultTypeId(keMuBean)
            }
        }

        ininTj()
    }

    private fun updateCurrentQuestionMode() {
        vipChapterTitleAdapter.updateCurrentModeText()
    }

    private var currentKeMuCode: String = ""
    /**
     * Latest results of the two statistics queries; each may arrive first, and generateListData
     * combines whichever are present.
     */
    private var listChapterData: List<ListBean>? = null
    private var listNumData: List<ListNum>? = null

    /**
     * Reused on each combine; cleared at the start of generateListData, so it only ever holds the
     * latest result.
     */
    private val listFinallyData = kotlin.collections.ArrayList<ListNum>()

    /**
     * Runs only when the statistics row is visible, and starts three independent queries:
     * chapters, total question count and per-chapter counts.
     */
    fun ininTj(){
        if (!ConstantUtils.isshowmytj) {
            currentKeMuCode = PreferenceUtils.getInstance().cacheKeMuCode
            // Chapter data is cleared before the new query. getListNum may finish first; the
            // totals are then made again when the chapter data arrives.
            listChapterData = null
            ListBeanDatabaseDao.getInstance().getChapterListByTypeCode(
                database, currentKeMuCode
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { chapterData ->
                    listChapterData = chapterData
                    generateListData(listNumData, listChapterData)
                }


            getAllQuestionCount()
            getListNum()
        }
    }

    /**
     * Shows the subject's total question count as returned, whatever the login state.
     */
    private fun getAllQuestionCount() {
        ListBeanDatabaseDao.getInstance().getQuestionList(
            database, PreferenceUtils.getInstance().cacheKeMuCode
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { integer ->
                binding.tvMyTotalQuestionCount.text = integer.toString()
            }
    }

    /**
     * A failed query is ignored and the previous listNumData stays in use.
     */
    private fun getListNum() {
        context?.let {
            BusinessDatabase.getInstance(it).listNumDao
                .getListNum(generateStudyMode(), PreferenceUtils.getInstance().userId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listNum ->
                        listNumData = listNum
                        // Totals are built from the chapter data that has arrived by this point;
                        // the chapter query builds them again if it answers later.
                        generateListData(listNumData, listChapterData)
                    },
                    { throwable ->

                    }
                )
        }
    }

    /**
     * Keeps each ListNum whose typeCode equals the code of a chapter with flag 1; the nested loop
     * adds a row once per matching chapter. With counts for A and B and chapters A (flag 1) and B
     * (flag 0), only A is kept. Null or empty input leaves the list empty.
     */
    private fun generateListData(
        listData: List<ListNum>?,
        chapterData: List<ListBean>?
    ) {
        listFinallyData.clear()
        if (!listData.isNullOrEmpty() && !chapterData.isNullOrEmpty()) {
            for (item in listData) {
                for (chapter in chapterData) {
                    if (TextUtils.equals(item.typeCode, chapter.code) && chapter.flag == 1) {
                        listFinallyData.add(item)
                    }
                }
            }
        }

        setQuestionCount()
    }

    /**
     * A logged-out user sees zeros even when matching rows exist.
     */
    private fun setQuestionCount() {

        if (listFinallyData.isNotEmpty() && PreferenceUtils.getInstance().isLogin()) {
            var readyCount = 0
            var errorCount = 0

            // Sums wrong and answered counts over the kept rows.
            listFinallyData.forEach { listNum ->
                errorCount += listNum.errorNum
                readyCount += listNum.readyNum
            }
            binding.tvMyAlreadyQuestionCount.text = "$readyCount"
            val rightCount = readyCount - errorCount
            // More errors than answered questions would make this negative, so the label shows 0
            // instead, and the rate below uses that 0 too.
            binding.tvMyRightQuestionCount.text = if (rightCount >= 0) "$rightCount" else "0"


            // Both counts get scale 4 and divide keeps the dividend's scale. With 8 answered and 2
            // wrong: 6.0000 / 8.0000 = 0.7500, times 100 is 75.0000, set to scale 2 gives
            // "75.00%"; 1 of 3 gives 0.3333 and "33.33%".
            val tempRightCount = BigDecimal(maxOf(rightCount, 0).toDouble().toString())
                .setScale(4, RoundingMode.HALF_UP)
            val tempReadyCount = BigDecimal(readyCount.toDouble().toString())
                .setScale(4, RoundingMode.HALF_UP)
            // With nothing answered yet the rate stays at zero instead of dividing by zero
            val rightRate = if (readyCount != 0) {
                tempRightCount.divide(tempReadyCount, RoundingMode.HALF_EVEN)
                    .multiply(BigDecimal.valueOf(100))
                    .setScale(2, RoundingMode.HALF_UP)
            } else {
                BigDecimal.ZERO
            }
            binding.tvMyRightPercent.text = "${rightRate}%"
        } else {
            // Shown when no rows matched or the user is not logged in.
            binding.tvMyAlreadyQuestionCount.text = "0"
            binding.tvMyRightQuestionCount.text = "0"
            binding.tvMyRightPercent.text = "0%"
        }

    }

    /**
     * Login changes both the login check in setQuestionCount and the userId that getListNum reads,
     * so the statistics are rebuilt.
     */
    override fun onLoginSuccess(user: UserBean) {
        ininTj()
    }
}
