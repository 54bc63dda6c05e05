/*
 * Shows a course list that is filtered by a two-level exam category, a class type, a sort order
 * and a search text. initData chains the steps in order. initKeMuFirstListData reads first-level
 * categories from the local database and puts one into the shared TyDataUtils.kmbean.
 * initKeMuListData then reads that category's second-level entries, builds the tabs, fixes
 * typecode and calls getCourseList, which asks APIService for courses and fills courseAdapter. The
 * two popups, the tabs and the search field each change one filter field and request again, while
 * onResume reloads when the category picker has changed TyDataUtils.kmbean.
 */
package com.miviro.wchu.view.fragment

import android.database.sqlite.SQLiteDatabase
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.MergeAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.miviro.wchu.R
import com.miviro.wchu.database.question.DatabaseUtils
import com.miviro.wchu.database.question.room.dao.KeMuDataBaseDao
import com.miviro.wchu.databinding.FragmentTabStudyBinding
import com.miviro.wchu.entity.KeMuBean
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.KeMuCourseBean
import com.miviro.wchu.network.entity.KeMuCourseBeanHdlj
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.ResourceUtils
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.view.activity.ChooseKeMuActivity
import com.miviro.wchu.view.activity.ContactServiceActivity
import com.miviro.wchu.view.activity.MainActivity
import com.miviro.wchu.view.activity.MyCoursesActivity
import com.miviro.wchu.view.adapter.StudyCourseAdapter
import com.miviro.wchu.view.base.BaseFragment
import com.miviro.wchu.widget.popup.KeMuPopup
import io.reactivex.rxjava3.core.Observable

/**
 * Clicks from the five header views registered in initData all arrive in onClick, because the
 * fragment itself is passed as their listener.
 */
class TabStudyFragment : BaseFragment<FragmentTabStudyBinding>(), MainActivity.IKeMuChangedListener {
    // 数据库实例
    private lateinit var database: SQLiteDatabase

    ///是否显示下拉
    var isswich = false

    /**
     * Created on the first tap of tsf_bj_ll and then reused, so its option list is built once.
     */
    private var keMuPopupBj: KeMuPopup? = null

    private var keMuPopupZh: KeMuPopup? = null

    //   课程列表adapter
    private lateinit var courseAdapter: StudyCourseAdapter

    //    搜索的班级名称
    var className: String? = ""

    // 考试类型记录list
    var kmlist: List<KeMuBean> = ArrayList()
    var kmbean: KeMuBean = KeMuBean()

    //    科目类型编码
    var typecode = ""

    //       班级类型
    var classType: String = ""

    //      排序方式 1综合排序，2按价格升序，3按价格降序
    var sortWay = "1"

    override fun setLayoutViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTabStudyBinding {
        // Not attached here; the container only supplies layout parameters.
        return FragmentTabStudyBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        // The order matters: the database is needed by the category queries, and the adapter must
        // exist before any getCourseList response calls setList.
        database = DatabaseUtils.getInstance().getDatabase(context)
        initRecyclerView()
        initBanner()
        // With false, a saved course type is ignored on this first load. The first database entry
        // is chosen and saved. For example, a saved code "12" and categories ["10","12"] end with
        // "10" selected and stored.
        initKeMuFirstListData(false)
        binding.tsfNameLl.setOnClickListener(this)
        binding.tsfZxTv.setOnClickListener(this)
        binding.tsfCourseTv.setOnClickListener(this)
        binding.tsfBjLl.setOnClickListener(this)
        binding.tsfZhLl.setOnClickListener(this)
    }
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tsf_bj_ll -> {
                popBj()
            }

            R.id.tsf_course_tv -> {
                // Guests get the login dialog and stay on this screen; only logged-in users reach
                // MyCoursesActivity.
                if (!PreferenceUtils.getInstance().isLogin) {
                    TyDataUtils.getinit().DlDialog(v.context, "您当前为游客登录", "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
                    return
                }
                TyDataUtils.next(MyCoursesActivity::class.java)
            }

            R.id.tsf_name_ll -> {
                if (isswich) {
                    // Marks that the picker was opened from here, so onResume knows to check the
                    // category when the user comes back.
                    TyDataUtils.iskmjupe = "course"
                    TyDataUtils.next(ChooseKeMuActivity::class.java)
                }
            }

            R.id.tsf_zh_ll -> {
                popZh()
            }
            R.id.tsf_zx_tv -> {
                TyDataUtils.next(ContactServiceActivity::class.java)
            }else->{}
        }
    }

    /**
     * Builds three sort options whose typeCode values are the same "1", "2", "3" codes that
     * sortWay documents.
     */
    private fun popZh() {
        if (keMuPopupZh == null) {
            val list: MutableList<KeMuBean> = ArrayList()
            var bean = KeMuBean()
            bean.typeCode = "1"
            bean.typeDesc = "综合排序"
            // Adding at list.size appends, so the options keep the order in which they are built.
            list.add(list.size, bean)

            bean = KeMuBean()
            bean.typeCode = "2"
            bean.typeDesc = "价格升序"
            list.add(list.size, bean)

            bean = KeMuBean()
            bean.typeCode = "3"
            bean.typeDesc = "价格降序"
            list.add(list.size, bean)
            keMuPopupZh =
                KeMuPopup.create(context, ResourceUtils.getDimens(R.dimen.pop_width1), list, "") { name, typeCode, typeDesc ->
                    if (TyDataUtils.Fairly(name, "KeMuPopup")) {
                        // The selected typeCode and its label are turned into strings before
                        // they are stored and shown.
                        sortWay = "" + typeCode
                        binding.tsfZhTv.text = "" + typeDesc
                        getCourseList()
                    }
                }
        }
        if (keMuPopupZh != null) {
            // The popup exists at this point, so a tap shows it under the header and a second tap
            // closes it.
            if (keMuPopupZh!!.isShowing) keMuPopupZh!!.dismiss() else keMuPopupZh!!.showAsDropDown(binding.tsfZhLl)
        }
    }

    private fun popBj() {
        if (keMuPopupBj == null) {
            val list: MutableList<KeMuBean> = ArrayList()
            var bean = KeMuBean()
            // "全部" carries an empty code, so choosing it sets classType back to empty, the same
            // value as the initial state.
            bean.typeCode = ""
            bean.typeDesc = "全部"
            list.add(list.size, bean)

            bean = KeMuBean()
            bean.typeCode = "1"
            bean.typeDesc = "单科班"
            list.add(list.size, bean)

            bean = KeMuBean()
            bean.typeCode = "2"
            bean.typeDesc = "套餐班"
            list.add(list.size, bean)

            keMuPopupBj =
                KeMuPopup.create(context, ResourceUtils.getDimens(R.dimen.pop_width1), list, "") { name, typeCode, typeDesc ->
                    if (TyDataUtils.Fairly(name, "KeMuPopup")) {
                        classType = "" + typeCode
                        binding.tsfBjTv.text = "" + typeDesc
                        getCourseList()
                    }
                }
        }
        if (keMuPopupBj != null) {
            if (keMuPopupBj!!.isShowing) keMuPopupBj!!.dismiss() else keMuPopupBj!!.showAsDropDown(binding.tsfBjLl)
        }
    }

    private fun initBanner() {
        binding.hfNumberEt
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // IME_ACTION_UNSPECIFIED has the same value 0 as IME_NULL, which an Enter key
                    // press reports. So both Enter and the keyboard's search action start a
                    // search.
                    if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) {
                        TyDataUtils.InputMethodHide(binding.hfNumberEt)
                        getCourseList()
                        // Returning true consumes the action. Other actions return false and keep
                        // their default handling.
                        return true
                    }
                    return false
                }
            });
        //   初始化轮播数据
        getBanner()
    }

    private fun initRecyclerView() {
//        设置RecyclerView布局管理器和适配器
        binding.rvTabStudy.layoutManager = LinearLayoutManager(requireContext())
        // MergeAdapter wraps the single course adapter. Item data comes from data.data.result in
        // getCourseList, which the click handler casts to KeMuCourseBean.
        courseAdapter = StudyCourseAdapter(R.layout.item_tab_study_course)
        binding.rvTabStudy.adapter = MergeAdapter(courseAdapter)
        courseAdapter.setOnItemClickListener { adapter, view, position ->
            val dataItem = adapter.data[position] as KeMuCourseBean
            // The cast to MainActivity requires this fragment to be hosted by MainActivity,
            // otherwise the click throws ClassCastException.
            TyDataUtils.getCoures((requireActivity() as MainActivity), dataItem.classId)
        }
    }

    private fun getCourseList() {
        // The search text is read fresh on every request, so changing a popup or tab also applies
        // whatever is typed in the field.
        className = binding.hfNumberEt.text.toString()
        if (TyDataUtils.isNull(className)) {
            className = ""
        }
        val hashMap: MutableMap<String, String?> = HashMap()
        val code = PreferenceUtils.getInstance().cacheKeMuCode
        hashMap["kmCode"] = code
        hashMap["appCode"] = "wchu"
        hashMap["versionNo"] =
            NetworkRequestUtils.getInstance().networkRequestInfo.version

        NetworkRequestUtils.getInstance()
            .relationActivity(requireActivity() as MainActivity)
            .getService(APIService::class.java).getCourseList(
                "wchu",
                CommonNetworkRequestUtils.getInstance().networkRequestInfo.version,
                "" + typecode,
                classType,
                sortWay,className
            )
            .compose(
                NetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<BaseBean<KeMuCourseBeanHdlj>>() {
                        override fun onSuccess(data: BaseBean<KeMuCourseBeanHdlj>) {
                            LogUtils.logInfo(">>>>>>>>>getCourseList: " + Gson().toJson(data))
                            // When success is false the current list stays unchanged. Only a
                            // successful response replaces it through setList.
                            if (data.success) {
                                courseAdapter.setList(data.data.result)
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {
                            // A failed request only shows the message, and the old list stays
                            // visible.
                            toast(e.msg)
                        }
                    })
            )
    }

    override fun onResume() {
        super.onResume()
        // On the first resume after creation the flag is still empty, so nothing reloads here and
        // initData's load stands.
        if (TyDataUtils.Fairly(TyDataUtils.iskmjupe, "course")) {
            TyDataUtils.iskmjupe = ""
            // The category picker sets iskmjupe to "course" before it opens. On return, the shared
            // TyDataUtils.kmbean is compared with the one shown here. A different first-level
            // category reloads the second-level tabs. An empty one means nothing was chosen yet,
            // so the first-level list is queried again. A second-level code of the previous
            // category is dropped, so the new category's own code is requested.
            if (!TyDataUtils.Fairly(TyDataUtils.kmbean.typeCode, kmbean.typeCode)) {
                typecode = ""
                initKeMuListData(true)
                return
            }
            if (TyDataUtils.isNull(kmbean.typeCode)) {
                initKeMuFirstListData(true)
            }
        }
    }

    //   考试类型获取
    private fun initKeMuFirstListData(isRun: Boolean) {
        // When reloading with a saved course type, the saved code is used directly without
        // querying the first-level list. On this path isswich and the arrow icon keep their
        // previous state.
        if (TyDataUtils.isNotNull(PreferenceUtils.getInstance().courseTypeCode) && isRun) {
            TyDataUtils.kmbean.typeCode = PreferenceUtils.getInstance().courseTypeCode
            TyDataUtils.kmbean.typeDesc = PreferenceUtils.getInstance().courseTypeName
            initKeMuListData(false)
            return
        }
        Observable
            .just(
                KeMuDataBaseDao
                    .getInstance()
                    .queryKeMuFirstCategory(database)
            )
            .compose(
                CommonNetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<List<KeMuBean>?>() {
                        override fun onSuccess(data: List<KeMuBean>?) {
                            //  有值才会执行
                            if (data == null) return
                            // With zero or one first-level category there is nothing to switch to,
                            // so the arrow is hidden and the picker is disabled.
                            if (TyDataUtils.Length(data) < 2) {
                                isswich = false
                                binding.tsfNameIv.visibility = View.INVISIBLE
                            } else {
                                isswich=true
                                binding.tsfNameIv.visibility = View.VISIBLE
                            }
                            // Counts how often the saved code appears among the returned
                            // categories. The count is only taken when isRun is true. For example,
                            // saved "12" against codes ["10","12"] gives isset = 1, so the saved
                            // category is kept and not saved again.
                            var isset = 0
                            if (TyDataUtils.isNotNull(PreferenceUtils.getInstance().courseTypeCode) && isRun) {
                                for (i in 0 until TyDataUtils.Length(data)) {
                                    if (TyDataUtils.Fairly(PreferenceUtils.getInstance().courseTypeCode, data[i].typeCode)) {
                                        isset++
                                    }
                                }
                            }
                            if (isset > 0) {
                                TyDataUtils.kmbean.typeCode = PreferenceUtils.getInstance().courseTypeCode
                                TyDataUtils.kmbean.typeDesc = PreferenceUtils.getInstance().courseTypeName
                                initKeMuListData(false)
                                return
                            }
                            // An empty category list leaves TyDataUtils.kmbean unchanged and makes
                            // no course request.
                            if (TyDataUtils.Length(data) <= 0) {
                                return
                            }
                            TyDataUtils.kmbean.typeCode = data[0].typeCode
                            TyDataUtils.kmbean.typeDesc = data[0].typeDesc
                            // The fallback category is saved (isSave = true), so it becomes the
                            // preference for later reloads.
                            initKeMuListData(true)
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {}
                    }
                )
            )
    }

    //   考试类型获取
    private fun initKeMuListData(isSave: Boolean) {
        Observable
            .just(KeMuDataBaseDao.getInstance().queryKeMuSecondCategory(database, TyDataUtils.kmbean.typeCode))
            .compose(
                CommonNetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<List<KeMuBean>?>() {
                        override fun onSuccess(data: List<KeMuBean>?) {
                            if (data == null) return
                            kmbean = TyDataUtils.kmbean
                            binding.tsfNameTv.text = "" + kmbean.typeDesc
                            if (isSave) {
                                // Only the first-level code and name are saved; the second-level
                                // typecode is never written to preferences here.
                                PreferenceUtils.getInstance().setCourseTypeCode(kmbean.typeCode)
                                PreferenceUtils.getInstance().setCourseTypeName(kmbean.typeDesc)
                            }

                            val list: MutableList<KeMuBean> = ArrayList()
                            var bean = KeMuBean()

                            // The "全部" entry gets no typeCode and sits at index 0, so it becomes
                            // the first tab ahead of the database entries.
                            bean.typeDesc = "全部"
                            list.add(bean)
                            list.addAll(data)
                            // Old tabs are removed before the new list replaces kmlist. Without
                            // this, each reload would append a second set of tabs.
                            if (kmlist.isNotEmpty()) binding.tlListNumRecord.removeAllTabs()
                            kmlist = list

                            //  1。 显示科目列表
                            if (TyDataUtils.Length(kmlist) < 2) {
                                // A list of size 1 holds only "全部", meaning the category has no
                                // second-level entries, so the tab bar is hidden and setTabLayout
                                // is not called.
                                binding.tlListNumRecord.visibility = View.GONE
                            } else {
                                binding.tlListNumRecord.visibility = View.VISIBLE
                                setTabLayout()
                            }

                            // typecode is only seeded when it is empty (onResume empties it when
                            // the first-level category changed).
                            if (TyDataUtils.isNull(typecode)) {
                                typecode = kmbean.typeCode
                            }

                            //   2。 显示列表数据

                            getCourseList()
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {}
                    }
                )
            )
    }

    /**
     * Creates one tab per kmlist entry, with typeDesc as the text and typeCode as the tag. The
     * listener attached below maps a selected tab back to typecode.
     */
    private fun setTabLayout() {
        if (kmlist.isEmpty()) {
            binding.tlListNumRecord.visibility = View.GONE
        } else {
            binding.tlListNumRecord.visibility = View.VISIBLE
            for (i in kmlist.indices) {
                val tab =
                    binding.tlListNumRecord.newTab()
                tab.setText("" + kmlist[i].typeDesc)
                tab.tag =
                    kmlist[i].typeCode
                binding.tlListNumRecord.addTab(tab)
            }
        }
        binding.tlListNumRecord.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab's tag is its typeCode. The "全部" tab has a null tag, which turns into an
                // empty text here. isNull rejects that value, so the request falls back to the
                // first-level typeCode. Because of this, "全部" lists every course under the
                // selected first-level category.
                typecode = "" + (tab?.tag ?: "")
                if (TyDataUtils.isNull(typecode)) {
                    typecode = kmbean.typeCode
                }
                // Switching subject resets any class-type filter to "全部", both in the field and on
                // the popup, so the request uses no class type.
                if (TyDataUtils.isNotNull(classType)) {
                    if (keMuPopupBj != null) keMuPopupBj!!.Clear()
                    binding.tsfBjTv.text = "全部"
                    classType = ""
                }
                // 请求数据
                LogUtils.logInfo(">>>>>>>>>>==================typecode" + (tab?.tag ?: null))
                // Every tab selection requests again, using the class type that was just reset and
                // the current sort order and search text.
                getCourseList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    //   获取轮播数据
    private fun getBanner() {

    }

    override fun onSecondKeMuChanged(keMuBean: KeMuBean) {}
}
