/*
 * Shows one exam question inside AnswerQuestionActivity, lets the user answer it, grades the
 * answer and stores the result. lazyLoad reads the Bundle written by newInstance, then starts
 * three independent loads: the collection row, the question from the activity's SQLite database,
 * and the user's note. The loaded question builds one option view per parsed option, and each tap
 * goes to the single-choice handler or the multi-choice toggle. Grading writes a Records row and a
 * PBRecords row, updates the activity's current history record and raises the activity's chapter
 * counters. The host is cast to AnswerQuestionActivity throughout, so the fragment must only be
 * attached to that activity.
 */
package com.miviro.wchu.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.Collection
import com.miviro.wchu.database.business.room.entity.PBRecords
import com.miviro.wchu.database.business.room.entity.Records
import com.miviro.wchu.database.question.room.dao.QuestionDatabaseDao
import com.miviro.wchu.database.question.room.entity.Question
import com.miviro.wchu.databinding.FragmentAnswerQuestionBinding
import com.miviro.wchu.entity.QuestionOptionBean
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.AESUtils
import com.miviro.wchu.utils.AndroidUtils
import com.miviro.wchu.utils.ConstantUtils
import com.miviro.wchu.utils.HtmlUtils
import com.miviro.wchu.utils.HtmlUtils2
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TimeUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.view.activity.AnswerQuestionActivity
import com.miviro.wchu.view.activity.AnswerResolveFeedBackActivity
import com.miviro.wchu.view.activity.MemberCenterActivity
import com.miviro.wchu.view.activity.NotesActivity
import com.miviro.wchu.view.base.BaseLazyFragment
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.view.helper.LoginSingleton
import com.miviro.wchu.widget.dialog.Sure1Dialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import com.miviro.wchu.database.business.room.dao.CollectionDao
import com.miviro.wchu.database.business.room.dao.NotesDao

/**
 * Question types 1 to 3 are choice questions. Any larger type value is handled as a free-text
 * question, which onClick always records as wrong.
 */
class AnswerQuestionFragment : BaseLazyFragment<FragmentAnswerQuestionBinding>(){
    /**
     * Stays 0 until lazyLoad reads the arguments; collectionQuestion treats 0 as meaning no
     * question is known yet.
     */
    private var questionId = 0 //试题Id
    /**
     * Compared with the activity's currentIndex + 1 to detect the last question before jumping to
     * the result page.
     */
    private var totalCount = 0

    /**
     * When true, the question is only opened for review: options are disabled and the resolve
     * panel is shown at once. lazyLoad replaces the default with the argument whenever arguments
     * exist, and the argument falls back to false.
     */
    private var isAnswerResolve: Boolean = true
    private lateinit var questionKeMuCode : String

    /**
     * Holds the single-choice code until setQuestionResult copies the loaded question's type.
     */
    private var currentQuestionType = TYPE_QUESTION_SINGLE
    /**
     * Correct answer copied from the question; for multi-choice it is a comma list such as "A,C".
     */
    private var answer = ""//文本类型
    /**
     * Answer passed in by the caller; when not empty it overrides the answer looked up in the
     * activity's history.
     */
    private var singleUserAnswer = ""//单选用户的选项
    /**
     * Null until a note row loads, so NotesActivity receives a null id for a question without a
     * note.
     */
    private var noteId : String? = null
    private var resolve = ""
    /**
     * Snapshot of the activity's index taken in lazyLoad; the click handlers read the activity's
     * live index instead.
     */
    private var currentIndex : Int = 0
    /**
     * Set from the database when the question is already collected, or by collectionQuestion and
     * collectionQuestions; only removeCollection clears it.
     */
    private var collection: Collection? = null //试题收藏关联对象
    private var itemCode: String = ""
    /**
     * The values -1 and 3 change the display. An unanswered single-choice question keeps its
     * correct option unmarked, and unless the activity is in "single" mode the resolve panel stays
     * hidden.
     */
    private var sourceType: Int = 0

    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?)
            : FragmentAnswerQuestionBinding {
        return FragmentAnswerQuestionBinding.inflate(inflater, container, false)
    }

    // 从笔记页面返回时的回调
    private val startAddNoteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reached only for RESULT_OK, and a result without data leaves the page untouched.
                // The launcher is created as a field because registerForActivityResult must be
                // called before the fragment is created.
                val intent = result.data
                if (intent != null) {
                    val type = intent.getStringExtra("typeQuestionNote")
                    // "add" means a new note was saved, so the chapter counter and its parent
                    // chapter counter each gain one note; any other type leaves both counts alone.
                    if (type == "add") {
                        (requireActivity() as AnswerQuestionActivity).listNum?.let {
                            it.noteNum = it.noteNum + 1
                        }
                        (requireActivity() as AnswerQuestionActivity).parentChapterListNum?.let {
                            it.noteNum = it.noteNum + 1
                        }
                    }


                    // The returned text replaces the shown note, so the next launch of
                    // NotesActivity is pre-filled with it. A missing extra keeps the old text.
                    val questionNote = intent.getStringExtra("questionNote")
                    questionNote?.let {
                        binding.tvQuestionAnswerNoteContent.text = questionNote
                    }
                }
            }
        }

    /**
     * Arguments are read before any loading starts, because getQuestion and the collection and
     * note queries all key on questionId.
     */
    override fun lazyLoad() {
        arguments?.let {
            questionId = it.getInt(KEY_QUESTION_ID)
            singleUserAnswer = "${it.getString(KEY_USER_ANSWER)}"
            totalCount = it.getInt(KEY_QUESTION_TOTAL_COUNT)
            binding.tvQuestionTotalCount.text = "/" + totalCount
            isAnswerResolve = it.getBoolean(KEY_ANSWER_RESOLVE_FLAG, false)
            // Both codes use !!, so a Bundle without them throws here; newInstance always puts
            // them.
            questionKeMuCode = it.getString(KEY_QUESTION_KE_MU_CODE)!!
            itemCode = it.getString(KEY_QUESTION_ITEM_CODE)!!  //当前题目所属子章节
            sourceType = it.getInt(KEY_SOURCE_TYPE)
        }
        // Only the position label is set here. Later checks for the VIP limit and the last
        // question read the activity's current index again.
        activity?.let {
            currentIndex = (it as AnswerQuestionActivity).currentIndex
            binding.tvQuestionCurrentIndex.text = (currentIndex + 1).toString()
        }
        //默认加载收藏的状态
        setParentCollectionStyle(false)
        // The three loads are independent and may finish in any order; each one writes only its
        // own views.
        getCollectionInfo()
        getQuestion()
        getQuestionNoteInfo()

        // These fixed views route to onClick. The option rows get their own listeners in
        // setQuestionResult.
        binding.tvQuestionAnswerAddNote.setOnClickListener(this)
        binding.tvQuestionAnswerFeedback.setOnClickListener(this)
        binding.btnMultipleChooseSure.setOnClickListener(this)
    }
   /**
    * Text color used for option views built later by setQuestionResult. onResume updates it, so
    * options created after a theme change use the new color.
    */
   var colors = Color.parseColor("#333333")
    override fun onResume() {
        super.onResume()
        // The isyejian flag selects white text, otherwise dark grey; the same color is also pushed
        // to the views already on screen.
        if(TyDataUtils.getinit().isyejian){
            colors =  Color.parseColor("#FFFFFF")
            setBackColor(Color.parseColor("#FFFFFF"))

        }else{
            colors =  Color.parseColor("#333333")
            setBackColor(Color.parseColor("#333333"))
        }

    }

    /**
     * Recolors every option row and the fixed labels. Each child of llQuestionOptions must contain
     * tvItemOptionTitle and tvItemOptionContent, as rows from item_question_options do; the
     * lookups are used without a null check.
     */
    fun setBackColor(color:Int){
        binding.apply {
            val count = llQuestionOptions.getChildCount()
            for (i in 0 until count) {
                val child =  llQuestionOptions.getChildAt(i)
                //单选题A
                val tvItemOptionTitle = child
                    .findViewById<TextView>(R.id.tvItemOptionTitle)
                tvItemOptionTitle.setTextColor(color)

                //单选题A内容
                val tvItemOptionContent = child
                    .findViewById<TextView>(R.id.tvItemOptionContent)
                tvItemOptionContent.setTextColor(color)
            }

            // The border of the index badge follows the text color too.
            tvQuestionCurrentIndexsll.helper.setBorderColorNormal(color)
            tvQuestionCurrentIndex.setTextColor(color)
            tvQuestionTotalCount.setTextColor(color)
            tvQuestionType.setTextColor(color)
            tvQuestionAnswerTitle.setTextColor(color)
            tvQuestionStem.setTextColor(color)
            tvQuestionRightAnswerText.setTextColor(color)
            tvQuestionUserAnswerText.setTextColor(color)
            tvQuestionAnswerResolveTitle.setTextColor(color)
            tvQuestionAnswerResolveContent.setTextColor(color)
            tvQuestionAnswerFeedbackTitle.setTextColor(color)
            tvQuestionAnswerFeedback.setTextColor(color)
            tvQuestionAnswerNoteTitle.setTextColor(color)
            tvQuestionAnswerAddNote.setTextColor(color)
            tvQuestionAnswerNoteContent.setTextColor(color)
        }

    }

    /**
     * btnMultipleChooseSure drives two paths: confirm-and-grade for multi-choice questions, and
     * show-the-answer for free-text questions. Single-choice answers are graded on tap instead.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvQuestionAnswerAddNote -> skipToAddNotePage()
            R.id.tvQuestionAnswerFeedback -> skipToFeedbackPage()
            R.id.btnMultipleChooseSure -> {
                //判断是否处于解析界面
                if (!isAnswerResolve) {//打开解析界面
                    // In answering mode the first press reveals the resolve panel and hides the
                    // button, and the grading below runs in the same call.
                    binding.clQuestionResolveLayout.visibility = View.VISIBLE
                    binding.btnMultipleChooseSure.visibility = View.GONE
                }else{
                    // In review mode the press only moves on. A VIP user on the last question goes
                    // to the result page (index 4 of 5 gives 4 + 1 == 5); everyone else goes to
                    // the next question. The code below still runs afterwards.
                    if(PreferenceUtils.getInstance().isVip()&&totalCount  == (requireActivity() as AnswerQuestionActivity).currentIndex+1){
                        (requireActivity() as AnswerQuestionActivity).skipToExamResultPage()
                    } else {
             (requireActivity() as AnswerQuestionActivity).skipNextQuestionPage()
                    }
                }
                //取用户作答选项
                val userAnswerBuilder = StringBuilder()
                // Selected options carry the string tag "1" set by setUndefinedChoice. Their
                // titles are joined with a trailing comma, so picking A and C yields "A,C,".
                val count = binding.llQuestionOptions.childCount
                for (i in 0 until count) {
                        val item = binding.llQuestionOptions.getChildAt(i)
                    val tvItemOptionTitle = item
                        .findViewById<TextView>(R.id.tvItemOptionTitle)
                        val selectedTitle = tvItemOptionTitle.text.toString()
                        val selectedFlag =
                            AndroidUtils.getViewStringTag(tvItemOptionTitle)
                        if (TextUtils.equals("1", selectedFlag)) {
                            userAnswerBuilder.append(selectedTitle).append(",")
                        }
                    }

                //问答题直接按答错记录并显示解析
                if (currentQuestionType > TYPE_QUESTION_UNDEFINED_3) {
                    // Free-text rows are never tagged, so the stored user answer is usually empty.
                    // These questions are counted as wrong, and the reference answer and resolve
                    // are shown without grading.
                    updatePractiseHistoryQuestionRecord(false, userAnswerBuilder.toString())
                    generateRecord(userAnswerBuilder.toString(), false)
                    updateListNum(false)
                    binding.tvQuestionRightAnswerText.setText(
                        HtmlUtils.convertHtmlText(
                            "正确答案 ",
                            answer,
                            "#FF018786"
                        )
                    )
                    binding.tvQuestionUserAnswerText.setText(
                        HtmlUtils.convertHtmlText(
                            "您的答案",
                            userAnswerBuilder.toString(),
                            "#FE3E4F"
                        )
                    )
                    binding.tvQuestionAnswerResolveContent.setText(
                        HtmlUtils.convertHtml(
                            resolve,
                            requireContext(),
                            binding.tvQuestionAnswerResolveContent
                        )
                    )
                    // Returning here skips the empty-selection check, which would otherwise stop
                    // every free-text question with a toast.
                    return
                }
                //判断是否为空
                if ("" == userAnswerBuilder.toString()) {
                    // A choice question with nothing selected stops here. This guarantees the
                    // substring below has at least one character to drop.
                    toast("请至少选择一项")
                    return
                }
                //多选题和不定项选题逻辑处理
                val childCount = binding.llQuestionOptions.childCount
                // Every option is marked against the correct answer by substring match. Options
                // inside answer get the right badge, picked options outside it get the error
                // badge, and the rest are normal. With answer "A,C" and picks "A,B": A right, B
                // error, C right, D normal.
                for (i in 0 until childCount) {
                        val item = binding.llQuestionOptions.getChildAt(i)
                        val tvItemOptionTitle = item
                            .findViewById<TextView>(R.id.tvItemOptionTitle)
                        val selectedTitle = tvItemOptionTitle.text.toString()
                        if (answer.contains(selectedTitle)) {
                            tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                        } else if (userAnswerBuilder.contains(selectedTitle) && !answer.contains(
                                selectedTitle
                            )
                        ) {
                            tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_error_dx)
                        } else {
                            tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                        }
                }
                // userAnswers drops the trailing comma before splitting, so "A,C," becomes
                // ["A","C"].
                var isRight = false
                //用户选的答案
                val userAnswers =
                    userAnswerBuilder.substring(0, userAnswerBuilder.length - 1).split(",");
                //正确答案
                val rightAnswers = answer.split(",")
                //判断长度是否一致
                if(userAnswers.size == rightAnswers.size){
                    // Right only when both lists have the same size and every pick is found in the
                    // correct list. ["A","C"] against "A,C" passes, and order does not matter.
                    // ["A","B"] fails on B, because ii stays 0.
                    val allPicksRight = userAnswers.all {
                        var ii = 0
                    rightAnswers.forEach {
                      b -> if (it == b) ii++
                    }
                         return@all   ii != 0
                    }
                    isRight = allPicksRight
                }else{
                    isRight = false
                }


                // Results are stored in the same order as in the free-text branch: first the
                // history record, then the database rows, then the chapter counters.
                updatePractiseHistoryQuestionRecord(isRight, userAnswerBuilder.toString())
                generateRecord(userAnswerBuilder.toString(), isRight)
                updateListNum(isRight)
                binding.tvQuestionRightAnswerText.setText(
                    HtmlUtils.convertHtmlText(
                        "正确答案 ",
                        answer,
                        "#FF018786"
                    )
                )
                binding.tvQuestionUserAnswerText.setText(
                    HtmlUtils.convertHtmlText(
                        "您的答案",
                        userAnswerBuilder.toString(),
                        "#FE3E4F"
                    )
                )
                binding.tvQuestionAnswerResolveContent.setText(
                    HtmlUtils.convertHtml(
                        resolve,
                        requireContext(),
                        binding.tvQuestionAnswerResolveContent
                    )
                )

            }
            else -> {}
        }
    }

    /**
     * Opens the feedback page without extras and expects no result; nothing happens while
     * detached.
     */
    private fun skipToFeedbackPage() {
        context?.apply {
            val intent = Intent(this, AnswerResolveFeedBackActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Passes the question id, the chapter code, the loaded note id (null when there is none) and
     * the note shown now. The edited note comes back through startAddNoteLauncher.
     */
    private fun skipToAddNotePage() {
        val intent = Intent(requireContext(), NotesActivity::class.java)
        intent.putExtra(KEY_QUESTION_ID, questionId)
        intent.putExtra("chapterCode", chapterCode)
        intent.putExtra("questionNoteId", noteId)
        intent.putExtra("questionNote", binding.tvQuestionAnswerNoteContent.text.toString())
        startAddNoteLauncher.launch(intent)
    }

    /**
     * 获取笔记详情数据
     */
    private fun getQuestionNoteInfo() {
        // Looks up the note by the question id as a string and the stored user id. On success the
        // id and text are kept; failures are ignored, and the note area keeps its current text.
        // Skipped while detached.
        context?.apply {
            val notesDao: NotesDao = BusinessDatabase.getInstance(this).notesDao
            notesDao.getNotes(questionId.toString(), PreferenceUtils.getInstance().userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    noteId = result.id.toString()
                    binding.tvQuestionAnswerNoteContent.setText(result.note)
                }, { t ->
                })
        }
    }

    /**
     * 获取收藏数据
     */
    private fun getCollectionInfo() {
        // Uses requireContext, so unlike the note query this throws if called while detached. A
        // found row is stored and switches the icon to collected; errors are ignored.
        val collectionDao: CollectionDao =
            BusinessDatabase.getInstance(requireContext()).collectionDao
        collectionDao.getCollection(
            questionId.toString(),
            PreferenceUtils.getInstance().userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                collection = result
                LogUtils.logInfo(">>>>>>>>>rawAddTime" + result.rawAddTime)
                //收藏
                setParentCollectionStyle(true)
            }, {})
    }

    /**
     * 获取试题详情数据
     */
    private fun getQuestion() {
      // Nothing loads when the activity has no database open. Observable.just evaluates
      // queryQuestion immediately on the calling thread, before any scheduler applies. The result
      // reaches setQuestionResult through onSuccess, and failures are ignored.
      val sqLiteDatabase = (requireActivity() as AnswerQuestionActivity).database
        sqLiteDatabase?.apply {
            QuestionDatabaseDao.getInstance().run {
                Observable.just(queryQuestion(sqLiteDatabase, questionId))
                    .compose(
                        CommonNetworkRequestUtils.getInstance().schedulersTransform(object :
                            BaseObserver<Question?>() {
                            override fun onSuccess(result: Question?) {
                                setQuestionResult(result)
                            }

                            override fun onFail(e: HandleHttpException.ResponseException) {}
                        })
                    )
            }
        }
    }

    /**
     * 设置试题详情数据
     */
    private fun setQuestionResult(result: Question?) {
        // A null question leaves the page blank.
        result?.run {
            // Here questionType still means the Question's field. The local label declared on the
            // next line shadows it, so every later questionType in this block reads the label
            // text, such as "问答题".
            currentQuestionType = questionType
            var questionType: String
            when (currentQuestionType) {
                TYPE_QUESTION_SINGLE -> questionType = "单选题/判断题"
                TYPE_QUESTION_UNDEFINED_2, TYPE_QUESTION_UNDEFINED_3 -> questionType =
                    "多选题/不定项选择题"
                else -> questionType = "问答题"
            }

            //只有多选题和不定项选择题显示按钮
            if ((currentQuestionType != TYPE_QUESTION_UNDEFINED_2 &&
                        currentQuestionType != TYPE_QUESTION_UNDEFINED_3)
            ) {

                // Only types 2 and 3 keep the confirm button visible at this point.
                binding.btnMultipleChooseSure.visibility = View.GONE
            }

            // Review mode hides the button and shows the resolve panel for every type. Free-text
            // questions may show the button again further down.
            if (isAnswerResolve){
                binding.btnMultipleChooseSure.visibility = View.GONE
                binding.clQuestionResolveLayout.visibility = View.VISIBLE
            }

            binding.tvQuestionType.text = questionType
            // answer and resolve are kept on the fragment because onClick grades and displays from
            // these copies. An empty resolve becomes the "暂无解析" placeholder.
            this@AnswerQuestionFragment.answer = getAnswer()
            this@AnswerQuestionFragment.resolve = "${getResolve()}"
            if ("" == this@AnswerQuestionFragment.resolve) {
                this@AnswerQuestionFragment.resolve = "暂无解析"
            }
            // The stem passes through AESUtils.decode before display. This first setText is
            // replaced by the Html.fromHtml version below, whose HtmlUtils2 image getter targets
            // the same TextView. activity!! throws if the fragment is detached.
            val decode = AESUtils.decode(getQuestion())
            binding.tvQuestionStem.setText(HtmlUtils.convertHtmlDeleteLabels(decode))

            val imageGetter: Html.ImageGetter =
                HtmlUtils2(binding.tvQuestionStem, activity!!)
            // The second setMovementMethod replaces the first. LinkMovementMethod extends
            // ScrollingMovementMethod, so the stem still scrolls and its links also become
            // clickable.
            binding.tvQuestionStem.setMovementMethod(ScrollingMovementMethod.getInstance())
            binding.tvQuestionStem.setMovementMethod(LinkMovementMethod.getInstance())
            binding.tvQuestionStem.setText(
                Html.fromHtml(
                    HtmlUtils.convertHtmlDeleteLabels(decode),
                    imageGetter,
                    null
                )
            )

            // Options are parsed from getAnswerJson as a JSON list of QuestionOptionBean. A null
            // list adds no rows below.
            val answerType = object :  TypeToken<List<QuestionOptionBean?>?>() {}.type
            val answerBeanList = Gson().fromJson<List<QuestionOptionBean>>(
                getAnswerJson(), answerType
            )

            // Old rows are removed first, so a repeated call does not duplicate options.
            binding.llQuestionOptions.removeAllViews()
            // The activity's history record for this question supplies any earlier answer; a
            // non-empty answer from the arguments takes priority.
            var userAnswer =  if(activity == null){
                "未作答"
            }else{
                (activity as AnswerQuestionActivity).getUserAnswerByHistoryRecord(getId().toInt())
            }
            if(singleUserAnswer != ""){
                userAnswer = singleUserAnswer
            }
            // The option taps read this copy: userAnswer itself becomes "未作答" for display below.
            val answeredBefore = userAnswer

            // One row is built per option. The question-type label, not the type code, decides
            // whether the letter badge is shown, so free-text rows show only their content.
            answerBeanList?.forEach { option: QuestionOptionBean ->
                val optionView = layoutInflater.inflate(
                    R.layout.item_question_options, binding.llQuestionOptions, false
                )
                val tvItemOptionTitlecl = optionView
                    .findViewById<ConstraintLayout>(R.id.tvItemOptionTitlecl)
                if(questionType == "问答题"){
                    tvItemOptionTitlecl.visibility = View.GONE
                }else{
                    tvItemOptionTitlecl.visibility = View.VISIBLE
                }
                //单选题A
                val tvItemOptionTitle = optionView
                    .findViewById<TextView>(R.id.tvItemOptionTitle)
                //单选题A内容
                val tvItemOptionContent = optionView
                    .findViewById<TextView>(R.id.tvItemOptionContent)
                tvItemOptionTitle.text = option.itemDesc
                // Rows take the current theme color because setBackColor only reaches rows that
                // exist when onResume runs.
                tvItemOptionTitle.setTextColor(colors)
                tvItemOptionContent.setTextColor(colors)
                tvItemOptionContent.setText(
                   HtmlUtils.convertHtml(option.answer,requireContext(),tvItemOptionContent)
                )
                // Multi-choice marking: each earlier pick gets right or error depending on whether
                // result.answer contains it, then any option in the correct answer is forced to
                // right. With answer "A,C" and earlier answer "A,B": A right, B error, C right, D
                // normal. An empty earlier answer leaves every badge normal.
                if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2 ||
                    currentQuestionType == TYPE_QUESTION_UNDEFINED_3
                ) {
                    //支持多选题
                    val selectedOptions = userAnswer.split(",")
                    if(userAnswer != ""){
                        for (s: String in selectedOptions) {
                        if (TextUtils.equals(s, option.itemDesc) &&   result.answer.contains(s)
                        ) {
                            tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                            break
                        } else if (TextUtils.equals(s, option.itemDesc) &&   !result.answer.contains(s)
                        ) {
                            tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_error_dx)
                            break
                        }
                    }
                    //判断当前是否是正确答案
                        if (result.answer.contains(option.itemDesc)){
                            tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                        }
                    }else{
                        tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                    }
                } else if (currentQuestionType == TYPE_QUESTION_SINGLE) {
                    // Single-choice marking, in priority order. An option whose selected flag is
                    // set shows right. The picked option shows right or error by comparing the
                    // whole answer. The correct option shows right once any answer exists; with no
                    // answer it shows right, except for sourceType -1 or 3, where it stays normal.
                    // With answer "B" and earlier answer "A": A error, B right.
                    tvItemOptionTitle.setBackgroundResource(
                        if (option.selected) R.mipmap.question_options_right else if (TextUtils.equals(
                                option.itemDesc,
                                userAnswer
                            ) && TextUtils.equals(
                                result.answer,
                                userAnswer
                            )
                        ) R.mipmap.question_options_right else if (TextUtils.equals(
                                option.itemDesc,
                                userAnswer
                            ) && !TextUtils.equals(result.answer, userAnswer)
                        ) R.mipmap.question_options_error else if (TextUtils.equals(
                                option.itemDesc,
                                result.answer
                            ) && "" != userAnswer
                        ) R.mipmap.question_options_right else if (TextUtils.equals(
                                option.itemDesc,
                                result.answer
                            )
                        ) {
                            if (sourceType == -1 || sourceType ==3){
                                R.mipmap.question_options_normal
                            }else{
                                R.mipmap.question_options_right
                            }
                        } else {
                            R.mipmap.question_options_normal
                        }
                    )
                    //否则就是问答题
                }


                // Disabled in review mode. A disabled view does not invoke its click listener, so
                // no taps reach the handlers below.
                optionView.setEnabled(!isAnswerResolve)
                optionView
                    .setOnClickListener {
                     // From the tenth question on (index 9), a non-VIP user gets the purchase
                     // dialog instead of answering.
                     if((requireActivity() as AnswerQuestionActivity).currentIndex >= 9&& !PreferenceUtils.getInstance().isVip){
                            showBuyVipDialog()
                    return@setOnClickListener
                }
                        // Single-choice taps grade immediately, multi-choice taps only toggle the
                        // selection, and free-text rows do nothing.
                        when (currentQuestionType) {
                            TYPE_QUESTION_SINGLE -> {
                                // isRight compares the tapped letter with the whole correct answer
                                // text.
                                setSingleChoice(
                                    option, tvItemOptionTitle,
                                    TextUtils.equals(option.itemDesc, result.answer),
                                    result,
                                    answeredBefore
                                )
                            }
                            TYPE_QUESTION_UNDEFINED_2, TYPE_QUESTION_UNDEFINED_3 -> setUndefinedChoice(
                                option,
                                tvItemOptionTitle
                            )
                            else -> {
                            }
                        }
                    }

                // Rows are added in JSON order, which is the order onClick and setUndefinedChoice
                // scan them.
                binding.llQuestionOptions.addView(optionView)
            }

            // For free-text questions, "single" mode keeps the button hidden. Otherwise it reads
            // "查看解析", and pressing it makes onClick show the reference answer.
            val questionSingle = (requireActivity() as AnswerQuestionActivity).questionSingle
            if (currentQuestionType > TYPE_QUESTION_UNDEFINED_3) {
                if (questionSingle == "single") {
                    binding.btnMultipleChooseSure.visibility = View.GONE
                } else {
                    binding.btnMultipleChooseSure.visibility = View.VISIBLE
                    binding.btnMultipleChooseSure.setText("查看解析")
                }
            }
            // An unanswered question from sourceType -1 or 3 stops here with the resolve panel
            // still hidden, unless the activity is in "single" mode.
            if (TextUtils.isEmpty(userAnswer) && (sourceType == -1 || sourceType == 3) && questionSingle != "single") {
                return
            }
            // From here the question is shown as answered or reviewed: the panel displays the
            // correct answer, the user's answer and the resolve.
            binding.clQuestionResolveLayout.visibility = View.VISIBLE

            // The answer is already shown, so the multi-choice confirm button is hidden.
            if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2 ||
                currentQuestionType == TYPE_QUESTION_UNDEFINED_3
            ) {
                //支持多选题
                binding.btnMultipleChooseSure.visibility = View.GONE
            }

            binding.tvQuestionRightAnswerText.setText(
                HtmlUtils.convertHtmlText("正确答案 ", this@AnswerQuestionFragment.answer, "#FF018786")
            )
            // An empty answer is displayed as "未作答" rather than as blank text.
            if ("" == userAnswer) {
                userAnswer = "未作答"
            }
            binding.tvQuestionUserAnswerText.setText(
                HtmlUtils.convertHtmlText(
                    "你的答案 ",
                    userAnswer,
                    "#FF0000"
                )
            )
            binding.tvQuestionAnswerResolveContent.setText(
                HtmlUtils.convertHtml(
                    this@AnswerQuestionFragment.resolve,
                    requireContext(),
                    binding.tvQuestionAnswerResolveContent
                )
            )
        }
    }


    /**
     * 单选题选择逻辑
     */
    private fun setSingleChoice(
        option: QuestionOptionBean, tvOptionTitle: TextView,
        isRight: Boolean, data: Question, userAnswer: String,
    ) {
        // A non-empty earlier answer makes the question read-only, so a tap on an already answered
        // question does nothing. For a fresh question the captured value stays empty, so the
        // options are disabled below to block a second tap.
        if (!TextUtils.isEmpty(userAnswer)) {//结束
            return
        }

        //选中选项
        updatePractiseHistoryQuestionRecord(
            isRight, tvOptionTitle.text.toString()
        )
        // Rows and counters are written before any view changes, so they are recorded even though
        // the page may advance at the end.
        generateRecord(tvOptionTitle.text.toString(), isRight)
        updateListNum(isRight)
        // The flag is stored on the bean, and the marking in setQuestionResult checks it first.
        option.selected = true
        // The user's answer is shown green when right and red when wrong.
        binding.tvQuestionUserAnswerText.setText(
            HtmlUtils.convertHtmlText(
                "您的答案 ",
                option.itemDesc,
                if (isRight) "#52b370" else "#FE3E4F"
            )
        )
        binding.tvQuestionRightAnswerText.setText(
            HtmlUtils.convertHtmlText("正确答案 ", data.answer, "#FF018786")
        )

        // Reads data.resolve directly, with the same empty-text placeholder as setQuestionResult.
        var resolve = data.resolve
        if ("" == resolve) {
            resolve = "暂无解析"
        }
        binding.tvQuestionAnswerResolveContent.setText(
            HtmlUtils.convertHtml(
                resolve,
                requireContext(),
                binding.tvQuestionAnswerResolveContent
            )
        )
        tvOptionTitle.setBackgroundResource(
            if (isRight) R.mipmap.question_options_right else R.mipmap.question_options_error
        )

        //设置正确的答案选项
        if (!isRight) {
            // On a wrong pick every row is repainted: the correct option right, the tapped option
            // error, the others normal. With answer "B" and a tap on "A": A error, B right, the
            // rest normal.
            val count = binding.llQuestionOptions.childCount
            for (i in 0 until count) {
                    val optionChild = binding.llQuestionOptions.getChildAt(i)
                    val tvItemOptionTitle = optionChild
                        .findViewById<TextView>(R.id.tvItemOptionTitle)
                    val selectedTitle = tvItemOptionTitle.text.toString()
                    if (TextUtils.equals(selectedTitle, data.answer)) {
                        tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_right)
                    } else if (!TextUtils.equals(option.itemDesc, data.answer)
                        && TextUtils.equals(selectedTitle, option.itemDesc)
                    ) {
                        tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_error)
                    } else {
                        tvItemOptionTitle.setBackgroundResource(R.mipmap.question_options_normal)
                    }
                }
        }

        //选择之后全部禁止选中
        val childCount = binding.llQuestionOptions.childCount
        // All rows are disabled so the question can be answered only once in this view.
        for (i in 0 until childCount) {
            val optionChild = binding.llQuestionOptions.getChildAt(i)
            optionChild.isEnabled = false
        }
        // Mode 1 keeps the user on the page with the resolve shown. Any other mode hides it and
        // advances, using the same last-question check as onClick.
        if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE == 1) {
            binding.clQuestionResolveLayout.visibility = View.VISIBLE
        } else {
            binding.clQuestionResolveLayout.visibility = View.GONE
            if(PreferenceUtils.getInstance().isVip()&&totalCount  == (requireActivity() as AnswerQuestionActivity).currentIndex+1){
                (requireActivity() as AnswerQuestionActivity).skipToExamResultPage()
            } else {
                (requireActivity() as AnswerQuestionActivity).skipNextQuestionPage()
            }
        }
    }


    /**
     * 多选题/不定项选择题选择逻辑
     */
    private fun setUndefinedChoice(
        option: QuestionOptionBean,
        tvOptionTitle: TextView,
    ) {
        // Toggles the tapped option between tag "1" (selected badge) and tag "0" (normal badge).
        // Any tag other than "1" counts as unselected.
        val selectedFlag =
            AndroidUtils.getViewStringTag(tvOptionTitle)
        if (TextUtils.equals("1", selectedFlag)) {
            tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
            tvOptionTitle.setTag("0")
        } else {
            tvOptionTitle.setBackgroundResource(R.mipmap.question_options_selected_dx)
            tvOptionTitle.setTag("1")
        }

        // All rows are rescanned after each toggle, so the confirm button is visible exactly while
        // at least one option is selected.
        val userAnswerBuilder = StringBuilder()
        val count = binding.llQuestionOptions.childCount
        for (i in 0 until count) {
                val item = binding.llQuestionOptions.getChildAt(i)
                val tvItemOptionTitle = item
                    .findViewById<TextView>(R.id.tvItemOptionTitle)
                val selectedTitle = tvItemOptionTitle.text.toString()
                val selectedFlags =
                    AndroidUtils.getViewStringTag(tvItemOptionTitle)
                if (TextUtils.equals("1", selectedFlags)) {
                    userAnswerBuilder.append(selectedTitle).append(",")
                }
            }
        if ("" == userAnswerBuilder.toString()) {
            binding.btnMultipleChooseSure.visibility = View.GONE
        } else {
            binding.btnMultipleChooseSure.visibility = View.VISIBLE
        }
    }

    /**
     * Needs an attached context; otherwise nothing is shown.
     */
    fun showBuyVipDialog() {
        val context = context
        if (context != null) {
            // A logged-in user sees a purchase dialog whose confirm opens MemberCenterActivity;
            // both buttons dismiss it.
            if (LoginSingleton.getInstance().isLogin()) {
                val dialog: Sure1Dialog = Sure1Dialog.create(
                    context,
                    "您尚未开通题库，" + "加入VIP进行授权", "购买后有效期内可以无限制使用APP的所有功能，独享APP里所有的题目和内容",
                    "立即购买", 2
                )
                dialog.setListener(object : ACommonConfirmMode() {
                    override fun onConfirm() {
                        super.onConfirm()
                        dialog.dismiss()
                        val intent = Intent(this@AnswerQuestionFragment.context, MemberCenterActivity::class.java)
                        startActivity(intent)
                    }

                    override fun onCancel() {
                        super.onCancel()
                        dialog.dismiss()
                    }
                })
            } else {
                // A user who is not logged in has the login flow tagged "questionLogin" before
                // TyDataUtils.DlFDialog is shown.
                PreferenceUtils.getInstance().setLoginFlow("questionLogin")
                TyDataUtils.getinit().DlFDialog(activity)
            }
        }
    }

    /**
     * 更新做题进度数据
     */
    private fun updateListNum(isRight: Boolean) {
        // The chapter counter and its parent chapter counter each gain one answered question, and
        // a wrong answer also adds one to errorNum and pbErrorNum. A null counter is skipped.
        if (activity != null) {
            val listNum = (activity as AnswerQuestionActivity).listNum
            listNum?.let {
                it.readyNum = it.readyNum + 1
                if (!isRight) {//错题数加 1
                    it.errorNum = it.errorNum + 1
                    it.pbErrorNum = it.pbErrorNum + 1
                }
            }
        }
        if (activity != null) {
            val parentChapterListNum = (activity as AnswerQuestionActivity).parentChapterListNum
            parentChapterListNum?.let {
                it.readyNum = it.readyNum + 1
                if (!isRight) {//错题数加 1
                    it.errorNum = it.errorNum + 1
                    it.pbErrorNum = it.pbErrorNum + 1
                }
            }
        }
    }

    /**
     * 更新做题历史本地数据
     */
    private fun updatePractiseHistoryQuestionRecord(answerRight: Boolean, userAnswer: String) {
        // Changes the activity's record for the current question in place; nothing is written to
        // the database here.
        if (activity != null) {
            val persistentBean =
                (activity as AnswerQuestionActivity).currentAnswerQuestionRecord
            persistentBean?.let {
                it.isAnswer = true
                it.isRight = answerRight
                it.userAnswer = userAnswer
            }
        }
    }

    /**
     * 生成做题往数据库的Record
     */
    private fun generateRecord(answer: String, answerRight: Boolean) {
        // Builds matching Records and PBRecords rows and inserts each one asynchronously. userId!!
        // throws when no user id is stored.
        val record = Records()
        val pbRecords = PBRecords()
        var userId = PreferenceUtils.getInstance().userId
        record.userId = userId!!.toLong()
        userId = PreferenceUtils.getInstance().userId
        pbRecords.userId = userId!!.toLong()
        record.questionId = questionId.toLong()
        pbRecords.questionId = questionId.toLong()
        record.qsType = currentQuestionType
        pbRecords.qsType = currentQuestionType
        // The right or wrong flag is set only on the Records row.
        record.isRight = if (answerRight) 1 else 0
        record.userAnswer = answer
        pbRecords.userAnswer = answer
        if (activity != null) {
            val chapterCode = (activity as AnswerQuestionActivity).chapterCode
            record.itemCode = chapterCode
            pbRecords.itemCode = chapterCode
        }
        // itemCode assigned here replaces the chapter code set above, so both rows end up with the
        // item code from the arguments.
        record.typeCode = questionKeMuCode
        record.itemCode = itemCode
        pbRecords.typeCode = questionKeMuCode
        pbRecords.itemCode = itemCode
        // Each row gets its own timestamp from TimeUtils.millisecondConvertFullDate.
        record.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
        pbRecords.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())

        if (activity != null) {
            val questionMode = (activity as AnswerQuestionActivity).questionMode
            record.studyType = questionMode
            pbRecords.studyType = questionMode
        }
        // Both inserts run on the io scheduler; completion is only logged and errors are ignored.
        // Skipped while detached.
        context?.let {
            BusinessDatabase.getInstance(it).recordsDao.generateQuestionRecord(record)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onComplete() {
                        LogUtils.logInfo("做题记录添加成功")
                    }

                    override fun onError(e: Throwable) {}
                })
            BusinessDatabase.getInstance(it).pbRecordsDao.generateGlobalQuestionRecord(pbRecords)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onComplete() {
                        LogUtils.logInfo("全局做题记录添加成功")
                    }

                    override fun onError(e: Throwable) {}
                })
        }

    }

    /**
     * 收藏试题
     */
    fun collectionQuestion(): Collection? {
        // Returns null before the question id is known. Otherwise it always builds a fresh
        // Collection and replaces the stored one, unlike collectionQuestions.
        if (questionId == 0) {
            return null
        }
        val collection = Collection()
        collection.questionId = questionId.toLong()
        val userId = PreferenceUtils.getInstance()
            .userId
        collection.userId = userId!!.toLong()
        collection.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
        if (activity != null) {
            val chapterCode = (activity as AnswerQuestionActivity).chapterCode
            collection.itemCode = chapterCode
        }
        collection.qsType = currentQuestionType
        this.collection = collection
        return collection
    }

    /**
     * 收藏试题
     */
    fun collectionQuestions(): Collection {
        // A Collection is built only when none is stored, so a row loaded by getCollectionInfo is
        // returned unchanged with its original rawAddTime. The result is never null.
        if (collection == null) {
            LogUtils.logInfo(">>>>>>>>>questionIdAAA" + collection?.rawAddTime)
            val collection = Collection()
            collection.questionId = questionId.toLong()
            val userId = PreferenceUtils.getInstance()
                .userId
            collection.userId = userId!!.toLong()
            collection.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
            if (activity != null) {
                val chapterCode = (activity as AnswerQuestionActivity).chapterCode
                collection.itemCode = chapterCode
            }
            collection.qsType = currentQuestionType
            this.collection = collection
        }
        LogUtils.logInfo(">>>>>>>>>questionId" + collection?.rawAddTime)
        return collection!!
    }

    /**
     * Read-only access to the stored collection for the activity.
     */
    val collectionBean: Collection?
        get() = collection


    /**
     * 移除收藏试题
     */
    fun removeCollection() {
        // Only drops the in-memory object; no database row is changed here.
        collection = null
    }

    /**
     * Empty while detached.
     */
    private val chapterCode: String
        get() = if (activity != null) {
            (activity as AnswerQuestionActivity).chapterCode
        } else ""

    /**
     * 修改收藏图标逻辑
     */
    private fun setParentCollectionStyle(isCollection: Boolean) {
        // Only acts while attached.
        activity?.apply {
            (this as AnswerQuestionActivity).setCollectionStyle(isCollection)
        }
    }

    companion object {
        /**
         * KEY_QUESTION_ID and KEY_ANSWER_RESOLVE_FLAG are public; the other keys are read only
         * inside this class.
         */
        const val KEY_QUESTION_ID = "questionId" //试题Id
        private const val KEY_USER_ANSWER = "userAnswer" //用户答案
        private const val KEY_QUESTION_TOTAL_COUNT = "questionTotalCount" //试题总数量
        const val KEY_ANSWER_RESOLVE_FLAG = "answerResolveFlag" //试题解析标识
        private const val KEY_QUESTION_KE_MU_CODE = "keMuCode" //试题所属科目
        private const val KEY_QUESTION_ITEM_CODE = "itemCode"
        private const val KEY_SOURCE_TYPE = "sourceType"

        /**
         * Type codes compared with Question.questionType; values above 3 go to the free-text
         * branches.
         */
        private const val TYPE_QUESTION_SINGLE = 1 //单选题/判断题
        private const val TYPE_QUESTION_UNDEFINED_2 = 2 //多选题/不定项选择题
        private const val TYPE_QUESTION_UNDEFINED_3 = 3 //多选题/不定项选择题

        /**
         * Writes every argument that lazyLoad reads, including both codes it dereferences with !!.
         */
        fun newInstance(
            questionId: Int, totalCount: Int,
            isResolveFlag: Boolean = false, keMuCode: String,itemCode: String,sourceType: Int,userAnswer: String
        ): AnswerQuestionFragment {
            val answerQuestionFragment = AnswerQuestionFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_QUESTION_ID, questionId)
            bundle.putInt(KEY_QUESTION_TOTAL_COUNT, totalCount)
            bundle.putBoolean(KEY_ANSWER_RESOLVE_FLAG, isResolveFlag)
            bundle.putString(KEY_QUESTION_KE_MU_CODE, keMuCode)
            bundle.putString(KEY_QUESTION_ITEM_CODE, itemCode)
            bundle.putInt(KEY_SOURCE_TYPE, sourceType)
            bundle.putString(KEY_USER_ANSWER,userAnswer)
            answerQuestionFragment.arguments = bundle
            return answerQuestionFragment
        }
    }
}
