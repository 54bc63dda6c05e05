/*
 * Shows the personal tab: login state, membership expiry, links to other screens and, when
 * ConstantUtils.isshowmytj is set, practice statistics for the cached subject code. initData sets
 * view visibility and click handling, while onResume refreshes the login views and calls ininTj,
 * which starts three Rx queries whose results arrive on the main thread. The chapter list and the
 * ListNum rows arrive independently into listChapterData and listNumData, and generateListData
 * joins them into listFinallyData before setQuestionCount sums them into the answered, correct and
 * percentage labels. The database field is assigned only in initData, so ininTj and
 * getAllQuestionCount depend on initData having run with an attached context.
 */
package com.miviro.wchu.view.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.miviro.wchu.R
import com.miviro.wchu.database.business.room.BusinessDatabase
import com.miviro.wchu.database.business.room.entity.ListNum
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.ListBeanDatabaseDao
import com.miviro.wchu.database.question.room.entity.ListBean
import com.miviro.wchu.databinding.FragmentTabMyBinding
import com.miviro.wchu.entity.KeMuBean
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.ConstantUtils
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.generateStudyMode
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.activity.AboutUsActivity
import com.miviro.wchu.view.activity.ContactServiceActivity
import com.miviro.wchu.view.activity.DhmActivity
import com.miviro.wchu.view.activity.FeedbackActivity
import com.miviro.wchu.view.activity.ListNumActivity
import com.miviro.wchu.view.activity.LoginActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.activity.MemberCenterActivity
import com.miviro.wchu.view.activity.MyCoursesActivity
import com.miviro.wchu.view.activity.MyOrderActivity
import com.miviro.wchu.view.activity.PractiseHistoryActivity
import com.miviro.wchu.view.activity.WebViewActivity
import com.miviro.wchu.view.adapter.ListNumAdapter
import com.miviro.wchu.view.base.BaseFragment
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.widget.dialog.Sure1Dialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Receives subject changes from MainActivity through IKeMuChangedListener, and every view bound in
 * initData is dispatched to the onClick override below.
 */
class TabMyFragment : BaseFragment<FragmentTabMyBinding>(), MainActivity.IKeMuChangedListener {
    /**
     * Subject whose statistics are shown; ininTj reloads it from PreferenceUtils on each call, and
     * onSecondKeMuChanged sets it together with the stored defaults.
     */
    private var currentKeMuCode: String = ""
    /**
     * Assigned only in initData when the stats flag is on and a context exists; as a lateinit
     * property, reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var database: SQLiteDatabase
    /**
     * Latest results of the two async queries, where null means not yet arrived; ininTj resets
     * only the chapter list to null before it queries again.
     */
    private var listChapterData: List<ListBean>? = null
    private var listNumData: List<ListNum>? = null
    /**
     * Rows of listNumData whose type code matches an enabled chapter, cleared and rebuilt on each
     * generateListData call.
     */
    private val listFinallyData = ArrayList<ListNum>()

    override fun setLayoutViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTabMyBinding {
        return FragmentTabMyBinding.inflate(inflater,container,false)
    }

    /**
     * Visibility is only ever switched to VISIBLE here, never back to GONE, so calling initData
     * again after logout just re-applies the same flags and binds the same listeners again.
     */
    override fun initData() {
        if (ConstantUtils.isshowmytj){
            context?.let {
                database = DatabaseUtils.getInstance().getDatabase(it)
            }
            binding.tvMyCurrentKeMuNamell.visibility = View.VISIBLE
        }
        if(ConstantUtils.isshowcourse){
            binding.itemViewMyCourse.visibility = View.VISIBLE
        }
        setStyleByLoginStatus()

        // Each view registered here is routed by id in onClick, so a new clickable item needs both
        // a line here and a branch there.
        binding.apply {
            clMyLogin.setOnClickListener(this@TabMyFragment)
            itemViewMyContactService.setOnClickListener(this@TabMyFragment)
            itemViewMyAboutUs.setOnClickListener(this@TabMyFragment)
            itemViewMyFeedback.setOnClickListener(this@TabMyFragment)
            tvTabMyMistakes.setOnClickListener(this@TabMyFragment)
            tvTabMyCollection.setOnClickListener(this@TabMyFragment)
            tvTabMyNotes.setOnClickListener(this@TabMyFragment)
            tvTabMyPractiseHistory.setOnClickListener(this@TabMyFragment)
            itemViewMyCloseAccount.setOnClickListener(this@TabMyFragment)
            itemViewMyVipCenter.setOnClickListener(this@TabMyFragment)
            btnTabMyLoginOut.setOnClickListener(this@TabMyFragment)
            itemViewSynchronized.setOnClickListener(this@TabMyFragment)
            itemViewMyOrder.setOnClickListener(this@TabMyFragment)
            itemViewMyCourse.setOnClickListener(this@TabMyFragment)
            itemViewMyYszc.setOnClickListener(this@TabMyFragment)
            itemViewMyYhxy.setOnClickListener(this@TabMyFragment)
            itemViewMyhp.setOnClickListener(this@TabMyFragment)
            itemViewdhm.setOnClickListener(this@TabMyFragment)
        }
    }

    /**
     * Does nothing unless the stats flag is on. Clearing listChapterData first stops
     * generateListData from joining new ListNum rows with a chapter list from an earlier subject
     * while the fresh query is still running.
     */
    fun ininTj() {
        if (ConstantUtils.isshowmytj) {
            currentKeMuCode = PreferenceUtils.getInstance().cacheKeMuCode
            listChapterData = null
            ListBeanDatabaseDao.getInstance().getChapterListByTypeCode(database, currentKeMuCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    listChapterData = it
                    LogUtils.logInfo(">>>>>>My： $currentKeMuCode " + it.size)
                    generateListData(listNumData, listChapterData)
                }

            // Maps mode 1, 2 or 3 to its label; any other value falls back to the same label as
            // mode 2.
            binding.tvMyCurrentStudyMode.text = when (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE) {
                1 -> "自学模式"
                2 -> "刷题模式"
                3 -> "背景模式"
                else -> "刷题模式"
            }
            // These start after the chapter query has only been subscribed, so the order of all
            // three results is not fixed.
            getAllQuestionCount()
            getListNum()
        }
    }

    /**
     * Puts the value the DAO emits for the cached subject into the total label; it reads the code
     * from preferences again, which is the same value ininTj has just copied into currentKeMuCode.
     */
    private fun getAllQuestionCount() {
        ListBeanDatabaseDao.getInstance().getQuestionList(
            database,
            PreferenceUtils.getInstance().cacheKeMuCode
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LogUtils.logInfo("总题数： $it")
                binding.tvMyTotalQuestionCount.text = it.toString()
            }
    }

    /**
     * Loads the ListNum rows for the current study mode and user id from the business Room
     * database. Errors go to an empty handler, leaving listNumData as it was and the labels
     * unchanged.
     */
    private fun getListNum() {
        context?.let {
            BusinessDatabase.getInstance(it)
                .listNumDao
                .getListNum(generateStudyMode(), PreferenceUtils.getInstance().userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listNumData = it
                    // listChapterData is filled by a separate async query started in ininTj; the
                    // counters are made again by whichever of the two results comes last.
                    generateListData(listNumData, listChapterData)
                }, {})
        }
    }

    /**
     * Keeps a ListNum when its typeCode equals the code of a chapter whose flag is 1. If either
     * input is null or empty, listFinallyData stays empty and the labels show zeros. A ListNum
     * matched by two enabled chapters with the same code is added twice, so its counts are summed
     * twice. Example: rows A and B with chapters A (flag 1) and B (flag 0) keep only row A.
     */
    private fun generateListData(listData: List<ListNum>?, chapterData: List<ListBean>?) {
        listFinallyData.clear()
        if (listData != null && listData.isNotEmpty() && chapterData != null && chapterData.isNotEmpty()) {
            for (listNum in listData) {
                for (listBean in chapterData) {
                    if (TextUtils.equals(listNum.typeCode, listBean.code) && listBean.flag == 1) {
                        listFinallyData.add(listNum)
                    }
                }
            }
        }
        setQuestionCount()
    }

    private fun setQuestionCount() {

        // Statistics show only for a logged-in user; otherwise, or with no joined rows, all three
        // labels are reset to 0.
        if (listFinallyData.isNotEmpty() && PreferenceUtils.getInstance().isLogin) {
            // Sums across all kept rows; for example, rows with readyNum 5 and 4 and errorNum 1
            // and 1 give 9 answered and 7 correct.
            var errorTotal = 0
            var readyTotal = 0
            for (listNum: ListNum in listFinallyData) {
                errorTotal += listNum.errorNum
                readyTotal += listNum.readyNum
            }
            binding.tvMyAlreadyQuestionCount.text = readyTotal.toString()

            // Can go negative when errorNum exceeds readyNum; the label below clamps the display
            // to 0, and the percentage is computed from that 0 too.
            val correctCount = readyTotal - errorTotal
            LogUtils.logInfo(">>>>>>>>做题数：11 $readyTotal  正确数： $correctCount")
            binding.tvMyRightQuestionCount.text = if (correctCount >= 0) correctCount.toString() else "0"

            val bigDecimal1 = BigDecimal(maxOf(correctCount, 0).toString())
                .setScale(4, RoundingMode.HALF_UP)
            val bigDecimal2 = BigDecimal(readyTotal.toString())
                .setScale(4, RoundingMode.HALF_UP)
            // Both operands carry scale 4, so the quotient keeps scale 4 before being scaled up by
            // 100; e.g. 7 correct of 9 answered gives 0.7778, then 77.78. With nothing answered
            // (every ListNum has readyNum 0) the rate stays at zero instead of dividing by zero.
            val result = if (readyTotal != 0) bigDecimal1.divide(bigDecimal2, RoundingMode.HALF_EVEN)
                .multiply(BigDecimal.valueOf(100))
                .setScale(2, RoundingMode.HALF_UP) else BigDecimal.ZERO

            binding.tvMyRightPercent.text = "$result %"
        } else {
            binding.tvMyAlreadyQuestionCount.text = "0"
            binding.tvMyRightQuestionCount.text = "0"
            binding.tvMyRightPercent.text = "0%"
        }
    }

    /**
     * Derives the logout button, close-account item and user-name label from the stored login
     * flag. The expiry text is written only when a due date string exists, and otherwise
     * tvTabMyRemindText keeps what it showed, which is why logout sets the welcome text itself.
     */
    private fun setStyleByLoginStatus() {
        binding.btnTabMyLoginOut.visibility =
            if (PreferenceUtils.getInstance().isLogin) View.VISIBLE else View.GONE
        binding.itemViewMyCloseAccount.visibility =
            if (PreferenceUtils.getInstance().isLogin) View.VISIBLE else View.GONE

        binding.tvTabMyUserName.text = if (PreferenceUtils.getInstance().isLogin)
            PreferenceUtils.getInstance().userName else "登录注册"

        if (!TextUtils.isEmpty(PreferenceUtils.getInstance().vipDueDateStr)) {
            binding.tvTabMyRemindText.text = "会员到期时间：" + PreferenceUtils.getInstance().vipDueDateStr
        }
    }

    /**
     * Runs the BaseFragment handler first, then routes by view id; ids without a branch do nothing
     * here.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.clMyLogin -> {
                login()
            }
            R.id.itemViewMyContactService -> {
                startActivity(Intent(requireActivity(), ContactServiceActivity::class.java))
            }
            R.id.itemViewMyFeedback -> {
                startActivity(Intent(requireActivity(), FeedbackActivity::class.java))
            }
            //我的收藏
            R.id.tvTabMyCollection -> {
                // The collection, mistake and note entries open the same ListNumActivity and
                // differ only in title and typeListNum constant, all scoped to the cached subject
                // code.
                context?.let{
                    val intent = Intent(it, ListNumActivity::class.java)
                    intent.putExtra("pageTitle", "我的收藏")
                    intent.putExtra("chapterCode",PreferenceUtils.getInstance().cacheKeMuCode)
                    intent.putExtra("typeListNum",ListNumAdapter.TYPE_SHOW_MY_COLLECTION)
                    startActivity(intent)
                }
            }
            //我的错题
            R.id.tvTabMyMistakes -> {
                context?.let{
                    val intent = Intent(it, ListNumActivity::class.java)
                    intent.putExtra("pageTitle", "我的错题")
                    intent.putExtra("chapterCode",PreferenceUtils.getInstance().cacheKeMuCode)
                    intent.putExtra("typeListNum",ListNumAdapter.TYPE_SHOW_MY_MISTAKE)
                    startActivity(intent)
                }
            }
            //我的笔记
            R.id.tvTabMyNotes -> {
                context?.let{
                    val intent = Intent(it, ListNumActivity::class.java)
                    intent.putExtra("pageTitle", "我的笔记")
                    intent.putExtra("chapterCode",PreferenceUtils.getInstance().cacheKeMuCode)
                    intent.putExtra("typeListNum",ListNumAdapter.TYPE_SHOW_MY_NOTE)
                    startActivity(intent)
                }
            }
            //做题历史
            R.id.tvTabMyPractiseHistory -> {
                context?.let{
                    val intent = Intent(it, PractiseHistoryActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.itemViewMyCloseAccount -> {
                context?.let {
                    showCloseAccountDialog(it)
                }
            }
            R.id.itemViewMyVipCenter -> {
                context?.let {
                    startActivity(Intent(it, MemberCenterActivity::class.java))
                }
            }
            R.id.itemViewMyOrder -> {
                context?.let {
                    // As in the course and itemViewdhm branches, a logged-out user is sent to
                    // LoginActivity instead of the target screen.
                    if (PreferenceUtils.getInstance().isLogin){
                        startActivity(Intent(requireActivity(), MyOrderActivity::class.java))
                    }else{
                        startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    }
                }
            }
            R.id.btnTabMyLoginOut -> {
                context?.let {
                    // Confirming clears the stored user id, token, VIP flag, due date, login flag,
                    // user name and video time, then refreshes the views; cancelling only closes
                    // the dialog.
                    Sure1Dialog.create(it,"退出登录", "确定要退出登录吗？", "确定").apply {
                        setListener(object : ACommonConfirmMode() {
                            override fun onConfirm() {
                                super.onConfirm()
                                PreferenceUtils.getInstance().setLoginUserId("")
                                PreferenceUtils.getInstance().setLoginToken("")
                                PreferenceUtils.getInstance().setVip(false)
                                PreferenceUtils.getInstance().setVipDueDateStr("")
                                PreferenceUtils.getInstance().setLogin(false)
                                PreferenceUtils.getInstance().setUserName("")
                                PreferenceUtils.getInstance().setVideotimeNull()
                                binding.tvTabMyRemindText.text = "您好，欢迎来到初级护师题库"
                                setStyleByLoginStatus()
                                // Re-applies visibility and listeners; the statistics labels are
                                // not recomputed until the next onResume runs ininTj.
                                initData()
                                dismiss()
                            }

                            override fun onCancel() {
                                super.onCancel()
                                dismiss()
                            }
                        })
                    }
                }


            }
            R.id.itemViewSynchronized -> {
                synchronizedData()
            }
            R.id.itemViewMyAboutUs -> {
                startActivity(Intent(requireActivity(), AboutUsActivity::class.java))
            }
            R.id.itemViewMyCourse -> {
                //我的课程
                context?.let{
                    if (PreferenceUtils.getInstance().isLogin){
                        startActivity(Intent(requireActivity(), MyCoursesActivity::class.java))
                    }else{
                        startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    }
                }
            }
            // This item and the next open WebViewActivity with a fixed page address passed in the
            // webViewUrl extra.
            R.id.itemViewMyYszc -> {
                context?.let {
                    val intent = Intent(it, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://agreements.example/wchu/ysxy.html")
                    startActivity(intent)
                }
            }
            R.id.itemViewMyYhxy -> {
                context?.let {
                    val intent = Intent(it, WebViewActivity::class.java)
                    intent.putExtra("webViewUrl", "https://agreements.example/wchu/fwxy.html")
                    startActivity(intent)
                }
            }
            R.id.itemViewMyhp -> {
                // When the fragment is detached, packageName becomes the text "null" in the URI.
                // With no app that handles market links the user is told so.
                val uri = Uri.parse("market://details?id=" + context?.applicationContext?.packageName+"&th_name=need_comment")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    toast("未找到应用市场")
                }
            }
            R.id.itemViewdhm -> {
                context?.let {
                    if (PreferenceUtils.getInstance().isLogin){
                        // This branch navigates through TyDataUtils.next rather than through
                        // startActivity like the others.
                        TyDataUtils.next(DhmActivity::class.java)
                    }else{
                        startActivity(Intent(requireActivity(), LoginActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation first; only the positive button calls uploadUserData, and both buttons
     * close the dialog.
     */
    private fun synchronizedData() {
        context?.let {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(it)
            builder.setTitle("同步数据")
                .setMessage("是否同步数据到云端？")
                .setPositiveButton("是") {
                    dialogInterface, i ->
                        uploadUserData()
                        dialogInterface.dismiss()
                }
                .setNegativeButton("否") {
                    dialogInterface, i ->
                    dialogInterface.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * Uploads the business database file as one multipart part, passing the app key, user id and
     * file name as the other arguments. Both observer callbacks are empty, so nothing on screen
     * changes after the request.
     */
    private fun uploadUserData() {
        // The path points to the app's databases directory; it is created if missing so the File
        // below has a parent, but wchu_business.db itself is not checked for existence.
        val filePath = requireContext().filesDir.parentFile!!.path + "/databases"
        val file1 = File(filePath)
        if(!file1.exists()){
            file1.mkdir()
        }
        val input = File(file1.path + "/wchu_business.db")
        // OkHttp's file-based RequestBody reads the file only when the request body is written, so
        // a missing file shows up then and not at this line.
        val requestFile: RequestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), input)
        val file = MultipartBody.Part.create(requestFile)
        NetworkRequestUtils.getInstance().getService(APIService::class.java)
            .uploadUserDBFile("wchu", PreferenceUtils.getInstance().userId, "wchu_business.db", file)
            .compose(NetworkRequestUtils.getInstance()
                .schedulersTransform(object : BaseObserver<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                    }
                }))

    }

    /**
     * Confirming runs closeAccount and closes the dialog; cancelling only closes it.
     */
    private fun showCloseAccountDialog(c: Context) {
        Sure1Dialog.create(context,"您确定要注销此账号吗？", "注销后数据将无法恢复！", "确定").apply {
            setListener(object : ACommonConfirmMode() {
                override fun onConfirm() {
                    super.onConfirm()
                    closeAccount()
                    dismiss()
                }

                override fun onCancel() {
                    super.onCancel()
                    dismiss()
                }
            })
        }
    }

    /**
     * Clears the login flag, user name, user id and video time locally, then refreshes the login
     * views. Unlike logout, it leaves the token, VIP flag and due date as they are.
     */
    private fun closeAccount() {
        PreferenceUtils.getInstance().setLogin(false)
        PreferenceUtils.getInstance().setUserName("")
        PreferenceUtils.getInstance().setLoginUserId("")
        PreferenceUtils.getInstance().setVideotimeNull()
        setStyleByLoginStatus()
    }

    /**
     * Tapping the header does something only when logged out.
     */
    private fun login() {
        if (!PreferenceUtils.getInstance().isLogin) {
            startActivity(Intent(requireActivity(), LoginActivity::class.java))
        }
    }

    /**
     * Runs each time the tab comes back to the foreground, so login state and statistics refresh
     * after any activity started from here finishes.
     */
    override fun onResume() {
        super.onResume()
        setStyleByLoginStatus()
        ininTj()
    }

    /**
     * Ignores null. Stores the new subject as the default type code and name, but does not reload
     * statistics; that happens on the next ininTj, which reads cacheKeMuCode.
     */
    override fun onSecondKeMuChanged(keMuBean: KeMuBean?) {
        if (keMuBean != null) {
            binding.tvMyCurrentKeMuName.text = keMuBean.typeDesc
            this.currentKeMuCode = keMuBean.typeCode
            PreferenceUtils.getInstance().setDefaultTypeCode(keMuBean.typeCode)
            PreferenceUtils.getInstance().setDefaultTypeName(keMuBean.typeDesc)
        }
    }
}
