/*
 * Shows one course's detail screen. It loads the course by classId, then asks the server whether
 * the current user has bought it, and only after both replies builds the tab pages, the price
 * block and the action buttons. The loaded course is kept in course and in the shared
 * TyDataUtils.mKeMuCourseBean. The purchase state lives on that bean, and byTime and byDueTime
 * live on this activity, so initDatasBtn must run after findClassIsBuy has filled them. An event
 * addressed to CourseDetailActivity re-checks the purchase and refreshes only the buttons, while a
 * subject switch reruns the whole load. A WebView set up by initPlayVideo plays H5 lessons,
 * switches to landscape full screen on request and stores the playback second the page reports.
 */
package com.miviro.wchu.view.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityCourseDetailBinding
import com.miviro.wchu.network.CommonNetworkRequestUtils
import com.miviro.wchu.network.NetworkRequestUtils
import com.miviro.wchu.network.api.APIService
import com.miviro.wchu.network.base.BaseObserver
import com.miviro.wchu.network.entity.KeMuCourseBean
import com.miviro.wchu.network.entity.OrderBean
import com.miviro.wchu.network.entity.base.BaseBean
import com.miviro.wchu.network.exception.HandleHttpException
import com.miviro.wchu.utils.ConstantUtils
import com.miviro.wchu.utils.LogUtils
import com.miviro.wchu.utils.PreferenceUtils
import com.miviro.wchu.utils.toast
import com.miviro.wchu.utils.TyDataUtils
import com.miviro.wchu.utils.eventutil.EventMsg
import com.miviro.wchu.utils.eventutil.EventUtils
import com.miviro.wchu.utils.eventutil.Observers
import com.miviro.wchu.view.base.BaseActivity
import com.miviro.wchu.view.fragment.CourseIntroduceFragment
import com.miviro.wchu.view.fragment.CourseListFragment
import com.miviro.wchu.view.fragment.CourseTeacherFragment
import com.miviro.wchu.view.helper.ACommonConfirmMode
import com.miviro.wchu.view.helper.OrderHelper
import com.miviro.wchu.widget.dialog.CourseKemuSwitchDialog
import com.miviro.wchu.widget.dialog.LoadingDialog
import org.json.JSONObject
import java.util.ArrayList

/**
 * Registers itself as an Observers listener in initData and unregisters in onDestroy; events
 * arrive in update.
 */
class CourseDetailActivity : BaseActivity<ActivityCourseDetailBinding>(), Observers {

        /**
         * Parallel to fragments: tabTitles[i] names fragments[i]. initDatas clears and refills
         * both, and the pager adapter and tab mediator read them by position, so both lists must
         * keep the same length and order.
         */
        private val tabTitles: MutableList<String> = ArrayList()
        private val fragments: MutableList<Fragment> = ArrayList()
        private var adapter: CourseDetailPagerAdapter? = null
        /**
         * Read from the intent in initData, either from the course JSON extra or from a plain
         * classId extra; update reuses it for the purchase re-check.
         */
        private var classId: String? = null
        /**
         * Null until the course detail reply in getCoures sets it. initDatas, Buy, switchKeMu and
         * the exchange button dereference it with !!, so they require that reply to have arrived.
         */
        private var course: KeMuCourseBean? = null
        /**
         * Last playback position in whole seconds, written by the JavaScript bridge from
         * data.currentTime; starts at 0.
         */
        var currentSeconds = 0
        /**
         * Registered when the activity is constructed, as the Activity Result API requires before
         * the activity starts; doBuyCourse hands it to the payment page so that page's result
         * returns here.
         */
        private val activityResultLauncher: ActivityResultLauncher<Intent> =
                registerForActivityResult(
                        ActivityResultContracts.StartActivityForResult()
                ) { result ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data
                        if (data != null) {
                            // The payment result flag is read but not acted on here
                            data.getBooleanExtra("orderPaymentResultFlag", false)
                        }
                    }
                }



        override fun setLayoutViewBinding(): ActivityCourseDetailBinding {
            return ActivityCourseDetailBinding.inflate(LayoutInflater.from(this))
        }

        /**
         * Runs the first load and runs again after a subject switch. classId comes from the course
         * JSON extra; when that yields no bean or no classId, the plain classId extra is used. For
         * example, a JSON extra holding classId 12 makes the request use 12, and with no JSON
         * extra but classId=7 the request uses 7.
         */
        override fun initData() {
            EventUtils.getDefault().register(this)
            mCourseDetailActivity=this
            val intent = getIntent()
            val bun: Bundle? = intent!!.getExtras()
            classId = TyDataUtils.fromJson(TyDataUtils.getString(bun, KEY_COURSE_DATA_JSON_STRING), KeMuCourseBean::class.java)?.classId ?: TyDataUtils.getString(bun, "classId")
            // All five buttons share this activity as their listener, so onClick dispatches by
            // view id.
            binding.tvCourseDetailContactService.setOnClickListener(this)
            binding.tvCourseDetailSwitchKeMu.setOnClickListener(this)
            binding.tvCourseDetailBuy.setOnClickListener(this)
            binding.tvCourseDetailDh.setOnClickListener(this)
            binding.tvCourseDetailStudy.setOnClickListener(this)
            getCoures(classId)
        }
        /**
         * Picks the visible buttons and info rows from the shared bean's isBuy flag and its
         * classAzprice. Bought: the value of TyDataUtils.XcDay for byTime and byDueTime is shown
         * with a 天 (day) suffix, together with byTime, and only Study is visible. Not bought: the
         * label chips and validity row show, and Study or Buy is visible depending on price. The
         * exchange button is hidden in every branch. Because it reads byTime and byDueTime, it
         * must run after a purchase check has set them.
         */
        fun initDatasBtn() {
            if(TyDataUtils.mKeMuCourseBean.isBuy){
                binding.tvItemStudyCourseTimes.setText(TyDataUtils.XcDay(byTime,byDueTime).toString()+"天")
                binding.llItemStudyCourseTeacher.setVisibility(View.GONE)
                binding.tvItemStudyCourseTime2.setText(byTime+"")
                binding.tvItemStudyCourseTimes.setVisibility(View.VISIBLE)
                binding.tvItemStudyCourseTime.setVisibility(View.GONE)
                binding.acaBuyLl.setVisibility(View.VISIBLE)
                binding.tvCourseDetailStudy.setVisibility(View.VISIBLE)
                binding.tvCourseDetailBuy.setVisibility(View.GONE)
                binding.tvCourseDetailDh.setVisibility(View.GONE)
            }else{
                binding.acaBuyLl.setVisibility(View.GONE)
                binding.llItemStudyCourseTeacher.setVisibility(View.VISIBLE)
                binding.tvItemStudyCourseTimes.setVisibility(View.GONE)
                binding.tvItemStudyCourseTime.setVisibility(View.VISIBLE)
                LogUtils.logInfo(">>>>>>classAzprice"+ (TyDataUtils.Double(TyDataUtils.mKeMuCourseBean.classAzprice) == 0.0))
                // A parsed price of exactly 0.0 counts as free, so such a course offers Study
                // instead of Buy.
                if(TyDataUtils.Double(TyDataUtils.mKeMuCourseBean.classAzprice) == 0.0){
                    binding.tvCourseDetailStudy.setVisibility(View.VISIBLE)
                    binding.tvCourseDetailBuy.setVisibility(View.GONE)
                    binding.tvCourseDetailDh.setVisibility(View.GONE)
                }else{
                    binding.tvCourseDetailStudy.setVisibility(View.GONE)
                    binding.tvCourseDetailBuy.setVisibility(View.VISIBLE)
                    binding.tvCourseDetailDh.setVisibility(View.GONE)
                }
            }
        }
        /**
         * Rebuilds the page from course in this order: title, buttons, fragments and titles,
         * pager, tabs, price block. The tab set depends on classType: type 2 gives 介绍 then 课表,
         * type 1 gives 课表 then 讲师, and any other type gives only 课表.
         */
        fun initDatas() {
            settitle("${course?.className}")
            initDatasBtn()
            tabTitles.clear()
            fragments.clear()
            if (course!!.classType == 2) {
                fragments.add(CourseIntroduceFragment.newInstance())
                tabTitles.add("介绍")
            }
            tabTitles.add("课表")
            // Each rebuild creates a new schedule fragment and stores it in the companion, so the
            // Study button reaches the page of the latest build.
            mCourseListFragment = CourseListFragment.newInstance()
            fragments.add(mCourseListFragment!!)
            if (course!!.classType == 1) {
                fragments.add(CourseTeacherFragment.newInstance())
                tabTitles.add("讲师")
            }
            // The pager and mediator are set up before initTab rebuilds the tabs from the same
            // tabTitles.
            initViewPager()
            initTab()
            initDataCourse()
        }
        /**
         * Created on the first load and reused afterwards; the request callbacks and the exception
         * handler dismiss it.
         */
        var mLoadingDialog:LoadingDialog?=null
        /**
         * Blocks a second getCoures request while one is running. The callbacks below and the
         * catch block set it back to false.
         */
        var isrequest:Boolean=false
        /**
         * Chains two requests. getCourseDetail runs first; only when it returns data does
         * findClassIsBuy follow, with the same classIds and the stored userId. The detail payload
         * becomes a KeMuCourseBean by a JSON round trip and is stored in course and in the shared
         * bean. The purchase reply then sets isBuy, byTime and byDueTime before initDatas builds
         * the page.
         */
        fun getCoures( classIds:String?)
        {
            try {


            // The dialog is shown before the busy check, so a repeated call during a load shows it
            // but sends no new request.
            if( TyDataUtils.isNull(mLoadingDialog))mLoadingDialog= LoadingDialog(this)
            mLoadingDialog?.Show2()
            if(isrequest)return
            isrequest = true
            NetworkRequestUtils.getInstance().relationActivity(this).getService(
                APIService::class.java
            ).getCourseDetail(
                "wchu",
                CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().version,
                classIds
            ).compose(NetworkRequestUtils.getInstance().schedulersTransform<BaseBean<Any>>(
                object : BaseObserver<BaseBean<Any>>() {
                    override fun onSuccess(data: BaseBean<Any>) {
                        LogUtils.logInfo(">>>>>>>>>>>" + data.data)
                        if (TyDataUtils.isNotNull(data.data)) {
                            // Serialising data.data back to JSON and parsing it turns the untyped
                            // payload into a KeMuCourseBean.
                            course = (TyDataUtils.fromJson(
                                TyDataUtils.toJson(data.data),
                                KeMuCourseBean::class.java
                            ))
                            LogUtils.logInfo(">>>>>>>>classTypeAAA" + course?.classType)
                            // initDatasBtn, Buy, update and the exchange button read isBuy from
                            // this shared bean; onDestroy sets it back to null.
                            TyDataUtils.mKeMuCourseBean=course
                            NetworkRequestUtils.getInstance().relationActivity(this@CourseDetailActivity).getService(
                                APIService::class.java
                            ).findClassIsBuy(
                                "wchu",
                                CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().version,
                                classIds,
                                PreferenceUtils.getInstance().userId.toString() + ""
                            ).compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<Any?>>() {
                                override fun onSuccess(data: BaseBean<Any?>?) {
                                    LogUtils.logInfo(">>>>>>>>>>>" + data?.data)
                                    mLoadingDialog?.Diss()
                                    isrequest=false
                                    // The isEffective, byTime and byDueTime fields of this reply
                                    // decide the button layout that initDatas builds next.
                                    TyDataUtils.mKeMuCourseBean.isBuy = TyDataUtils.Fairly(TyDataUtils.getJsonString(data?.data,"isEffective"),true)
                                    byTime= TyDataUtils.getJsonString(data?.data,"byTime")
                                    byDueTime= TyDataUtils.getJsonString(data?.data,"byDueTime")
                                    LogUtils.logInfo(">>>>>byDueTime"+byDueTime)
                                    // initDatas rebuilds the fragments and tab titles, so a reload
                                    // replaces the earlier pages.
                                    initDatas()
                                }

                                override fun onFail(e: HandleHttpException.ResponseException) {
                                    e.printStackTrace()
                                    mLoadingDialog?.Diss()
                                    toast(e.msg)
                                    isrequest=false
                                }
                            })
                            )
                        } else {
                            // No course data: the page stays unbuilt, and only the dialog and the
                            // busy flag are reset.
                            mLoadingDialog?.Diss()
                            isrequest=false
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        e.printStackTrace()
                        mLoadingDialog?.Diss()
                        toast(e.msg)
                        isrequest=false
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        mLoadingDialog?.Diss()
                        isrequest=false
                    }

                    override fun onComplete() {
                        super.onComplete()
                        mLoadingDialog?.Diss()
                        isrequest=false
                    }
                }))
        }catch (er:Exception){
           mLoadingDialog?.Diss()
            isrequest=false
        }

    }
        /**
         * Creates a new adapter over the current fragments list on each build, so a reload gets
         * fresh pages. Swiping is turned off, so page changes come through the tabs. An offscreen
         * limit of 3 keeps every page alive, since a build makes at most two pages.
         */
        private fun initViewPager() {
            adapter = CourseDetailPagerAdapter(this, fragments)
            binding.viewPagerCourseDetail.setAdapter(adapter)
            binding.viewPagerCourseDetail.setUserInputEnabled(false)
            binding.viewPagerCourseDetail.setCurrentItem(0)
            binding.viewPagerCourseDetail.setOffscreenPageLimit(3)
            // The mediator's configure callback titles each tab from tabTitles, also when it builds
            // the tabs again after the adapter changes; initTab then replaces them with the same titles.
            TabLayoutMediator(binding.tlCourseDetail, binding.viewPagerCourseDetail) { tab: TabLayout.Tab?, position: Int -> tab?.text = tabTitles[position] }
                .attach()
        }

        /**
         * Fills the price block. A current price that parses to 0.0 reads 免费 (free); any other
         * price is shown after ￥ through ComNum. The original price is styled by setTextLinea, and
         * the validity value gets a 年 (year) suffix.
         */
        private fun initDataCourse() {
            binding.cdaClassnameTv.text= "${course?.className}"
            if(TyDataUtils.Double(course?.classAzprice) == 0.0){
                binding.tvItemStudyCourseRealPrice.setText("免费")
            }else{
                binding.tvItemStudyCourseRealPrice.setText("￥"+TyDataUtils.ComNum(course?.classAzprice))
            }

            TyDataUtils.setTextLinea(binding.tvItemStudyCourseOldPrice)
            binding.tvItemStudyCourseOldPrice.text= "￥"+TyDataUtils.ComNum(course?.classYprice)
            binding.tvItemStudyCourseTime.text = "${TyDataUtils.ComNum(course?.classValid)}年"
            val currentCourse = course
            if (currentCourse != null) {
                // Each label in classLabel becomes one name chip with its photo hidden. The container
                // is cleared first, so a reload shows one set.
                binding.llItemStudyCourseTeacher.removeAllViews()
                // One chip is added per entry of the list that StringTolist makes from classLabel,
                // and Length gives the loop count.
                val mStringList = TyDataUtils.StringTolist(currentCourse.classLabel)
                val length = TyDataUtils.Length(mStringList)
                for (i in 0 until length) {
                    val itemCourseTeacherView: View = layoutInflater.inflate(
                        R.layout.item_study_course_teacher, binding.llItemStudyCourseTeacher, false
                    )
                    val tvItemTeacherName: RTextView =
                        itemCourseTeacherView.findViewById<RTextView>(R.id.tvItemTeacherName)
                    val itemTeacherPhotoRImageView: RImageView =
                        itemCourseTeacherView.findViewById<RImageView>(R.id.ivItemTeacherPhoto)
                    tvItemTeacherName.setText(mStringList.get(i))
                    itemTeacherPhotoRImageView.setVisibility(View.GONE)
                    tvItemTeacherName.setVisibility(View.VISIBLE)
                    binding.llItemStudyCourseTeacher.addView(itemCourseTeacherView)
                }
            }
        }

        /**
         * Removes every tab and adds one per entry of tabTitles, in order, so tab i stays matched
         * to fragments[i].
         */
        private fun initTab() {
            binding.tlCourseDetail.removeAllTabs()
            for (title in tabTitles) {
                val tab: TabLayout.Tab = binding.tlCourseDetail.newTab()
                tab.setText(title)
                binding.tlCourseDetail.addTab(tab)
            }
        }

        /**
         * Routes the five buttons. Buy calls Buy with type 1. Study calls Next on the schedule
         * fragment held in the companion, and does nothing while that is still null.
         */
        override fun onClick(view: View) {
            super.onClick(view);
            when (view.id) {
                R.id.tvCourseDetailContactService -> skipToContactServicePage()
                R.id.tvCourseDetailSwitchKeMu -> switchKeMu()
                R.id.tvCourseDetailBuy-> Buy(1)
                R.id.tvCourseDetailStudy-> {
                    mCourseListFragment?.Next()
                }
                R.id.tvCourseDetailDh-> {
                    // Login is checked before purchase state, so a guest always gets the login
                    // dialog, bought course or not.
                    if (!PreferenceUtils.getInstance().isLogin()) {
                        TyDataUtils.getinit().DlDialog(this, "您当前为游客登录", "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
                        return
                    }
                    // 判断是否已经购买该课程
                    if (TyDataUtils.mKeMuCourseBean.isBuy) {
                        toast("您已购买该课程")
                    } else {
                        // 跳转到兑换页面，传递vdo字段
                        val bundle = Bundle()
                        bundle.putString("exType", "vdo")
                        bundle.putString("classId", "${course!!.classId}")
                        TyDataUtils.next(DhmActivity::class.java, bundle)
                    }
                }
            }
        }
    
        /**
         * 初始化视频播放器
         */
        fun initPlayVideo() {
            // Configures binding.mWebView for H5 playback: the settings, a client that reloads
            // links with the Android marker, a chrome client for full screen and the video_message
            // bridge. It needs to run before startPlayVideo loads a page, because an added
            // JavaScript interface appears only in pages loaded after it is added.
            val webView = binding.mWebView
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.allowFileAccess = true
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = false
            webSettings.displayZoomControls = false
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            webSettings.domStorageEnabled = true
            webSettings.databaseEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            // Caching is off, so each load fetches the page from the network again.
            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
            webSettings.setGeolocationEnabled(true)
            webSettings.saveFormData = true
            
            // 设置WebViewClient
            webView.webViewClient = object : WebViewClient() {
                // Each navigation is cancelled by returning true and is reloaded in this WebView
                // with isAndroid=1 appended, joined with & when the URL already has a query. For
                // example, page.html?id=3 becomes page.html?id=3&isAndroid=1, and page.html
                // becomes page.html?isAndroid=1.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url != null) {
                        val tpUrl = "$url${if (url.contains("?")) "&isAndroid=1" else "?isAndroid=1"}"
                        view?.loadUrl(tpUrl)
                    }
                    return true
                }
            }
            
            // 设置WebChromeClient支持全屏播放
            webView.webChromeClient = object : WebChromeClient() {
                // State of the open full-screen session; a non-null customView means a session is
                // open.
                private var customView: View? = null
                private var customViewCallback: CustomViewCallback? = null
                private var fullScreenContainer: FrameLayout? = null
                
                // A second request while a session is open is refused through its own callback.
                // Otherwise the player view fills a black FrameLayout laid over the window's decor
                // view, with a back icon in the top start corner. The screen is locked to
                // landscape and the status and navigation bars are hidden, through the insets
                // controller from Android 11 and through UI flags on older versions.
                override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                    if (customView != null) {
                        callback?.onCustomViewHidden()
                        return
                    }
                    
                    val decorView = window.decorView as FrameLayout
                    fullScreenContainer = FrameLayout(this@CourseDetailActivity)
                    fullScreenContainer?.setBackgroundColor(android.graphics.Color.BLACK)
                    
                    fullScreenContainer?.addView(view, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                    
                    // 添加退出全屏按钮
                    val exitButton = android.widget.ImageView(fullScreenContainer!!.context)
                    exitButton.setImageResource(R.drawable.back_black) // 使用返回图标
                    // Padding and margins here are raw pixels, not dp, so their size on screen
                    // varies with density.
                    exitButton.setPadding(32, 32, 32, 32)
                    exitButton.setOnClickListener {
                        // Uses this client's own onHideCustomView, the same path WebView takes
                        // when the page leaves full screen.
                        onHideCustomView()
                    }
                    
                    val buttonParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    buttonParams.marginStart = 20
                    buttonParams.topMargin = 40
                    buttonParams.gravity = Gravity.TOP or Gravity.START
                    
                    fullScreenContainer?.addView(exitButton, buttonParams)
                    
                    // Added to the decor view rather than to the layout, so it covers the title
                    // bar and the whole page.
                    decorView.addView(fullScreenContainer)
                    customView = view
                    customViewCallback = callback
                    
                    // 设置全屏模式
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    
                    // 隐藏系统UI
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                        window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    } else {
                        @Suppress("DEPRECATION")
                        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                    }
                }
                
                // Removes the overlay, clears the session fields and tells WebView through the
                // saved callback, then returns to portrait and shows the system bars again.
                override fun onHideCustomView() {
                    val decorView = window.decorView as FrameLayout
                    if (fullScreenContainer != null) {
                        decorView.removeView(fullScreenContainer)
                    }
                    fullScreenContainer = null
                    customView = null
                    customViewCallback?.onCustomViewHidden()
                    
                    // 恢复竖屏模式
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    
                    // 恢复系统UI
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        window.insetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                    } else {
                        @Suppress("DEPRECATION")
                        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    }
                }
            }
            
            // 添加JavaScript接口来处理视频播放事件
            webView.addJavascriptInterface(object {
                // The page calls this as video_message.postMessage(json) on a WebView background
                // thread. For {"data":{"currentTime":12.7}} currentSeconds becomes 12. A missing
                // data object or field gives 0, and text that is not JSON is only logged, leaving
                // currentSeconds unchanged.
                @JavascriptInterface
                fun postMessage(param: String) {
                    // 处理来自H5的视频播放消息
                    // 这里可以处理播放进度等信息
                    LogUtils.logInfo("CourseDetail JS发送秒数: " + param)
                    try {
                        val jo = JSONObject(param)
                        val data = jo.optJSONObject("data")
                        val currentTime = data?.optDouble("currentTime", 0.0)?.toInt() ?: 0
                        currentSeconds = currentTime
                        LogUtils.logInfo("CourseDetail 更新currentSeconds: " + currentSeconds)
                    } catch (e: Exception) {
                        LogUtils.logInfo("CourseDetail 解析JS参数失败: " + e.message)
                    }
                }
            }, "video_message")
        }
    
        /**
         * 在WebView中加载H5课程播放
         */
        fun startPlayVideo(videoUrl: String, title: String) {
            // 显示webview背景，隐藏默认内容
            binding.sp.visibility = View.GONE
            // The video container replaces the default sp view. The URL gets isAndroid=1 the same
            // way shouldOverrideUrlLoading adds it, so lesson?id=5 becomes
            // lesson?id=5&isAndroid=1.
            binding.videoContainer.visibility = View.VISIBLE
            
            // 添加isAndroid=1参数加载webview
            val tpUrl = "$videoUrl${if (videoUrl.contains("?")) "&isAndroid=1" else "?isAndroid=1"}"
            binding.mWebView.loadUrl(tpUrl)
        }
        /**
         * type 1 is the Buy button's purchase action; type 2 opens PlayActivity when the course is
         * bought. Guests get the login dialog. If the shared bean already says bought, type 1
         * shows a toast and type 2 opens PlayActivity with no request. Otherwise the server is
         * asked again, and its reply either starts ordering or marks the bean bought and runs the
         * bought action.
         */
        fun Buy(type:Int){
            if (!PreferenceUtils.getInstance().isLogin()) {
                TyDataUtils.getinit().DlDialog(this, "您当前为游客登录", "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
                return
            }
            if (TyDataUtils.mKeMuCourseBean.isBuy) {
                if(type==1)toast("您已购买该课程")
                else if(type==2)TyDataUtils.next(PlayActivity::class.java)
                return
            }else{
                NetworkRequestUtils.getInstance().relationActivity(this@CourseDetailActivity).getService(
                    APIService::class.java
                ).findClassIsBuy(
                    "wchu",
                    CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().version,
                    course!!.classId,
                    PreferenceUtils.getInstance().userId.toString() + ""
                ).compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<Any?>>() {
                    override fun onSuccess(data: BaseBean<Any?>?) {
                        LogUtils.logInfo(">>>>>>>>>>>" + data?.data)
                        // Here Fairly is given false, while getCoures and update give it true.
                        // This result picks ordering (type 1) or the buy-first toast (type 2) over
                        // marking the course bought.
                        if(TyDataUtils.Fairly(TyDataUtils.getJsonString(data?.data,"isEffective"),false)){
                            if(type==1)doBuyCourse()
                            else if(type==2) toast("请先购买该课程")
                        }else{
                            TyDataUtils.mKeMuCourseBean.isBuy = true
                            if(type==1)toast("您已购买该课程")
                            else if(type==2)TyDataUtils.next(PlayActivity::class.java)
                        }
                    }

                    override fun onFail(e: HandleHttpException.ResponseException) {
                        e.printStackTrace()
                        toast(e.msg)
                    }
                }))
            }
        }
    /**
     * Checks login, then asks OrderHelper for an order built from the title prefix plus className,
     * the cover URL, classType, classId, the current price and the fixed value 3. On success it
     * opens the payment page through activityResultLauncher.
     */
    fun doBuyCourse() {
        if (!PreferenceUtils.getInstance().isLogin()) {
            TyDataUtils.getinit().DlDialog(this, "您当前为游客登录", "为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
        } else {
            val orderHelper = OrderHelper()
            orderHelper.generateOrder(
                ConstantUtils.TITLE_ORDER_PREFIX + course?.className,
                course?.appHomePicUrl + "",
                course?.classType.toString() + "",
                course?.classId.toString() + "",
                course?.classAzprice.toString() + "",
                3,
                null,
                object : OrderHelper.IOrderListener {
                    override fun onGenerateOrderSuccess(mOrderBean: OrderBean?) {
                        WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(
                            activityResultLauncher,
                            this@CourseDetailActivity,
                            3,
                            mOrderBean
                        )
                    }
                })
        }
    }
        /**
         * Saves the current classId as the video code, then opens the subject dialog for this
         * course. On confirm, the course detail stored by PreferenceUtils is written into the
         * intent's course JSON extra, so the rerun of initData reads the switched course from it.
         */
        private fun switchKeMu() {
            PreferenceUtils.getInstance().setVideoCode(course?.classId.toString() + "")
            CourseKemuSwitchDialog.create(this).setListener(object : ACommonConfirmMode() {
                public override fun onConfirm() {
                    super.onConfirm()
                    val intent = getIntent()
                    intent.putExtra(
                        KEY_COURSE_DATA_JSON_STRING,
                        PreferenceUtils.getInstance().getCourseDetail()
                    )
                    // After switching, the whole load runs again. initData registers this observer
                    // once more and calls getCoures with the classId of the switched course.
                    initData()
                }
            }).setCourse(course!!).show()
        }

        private fun skipToContactServicePage() {
            val intent = Intent(this, ContactServiceActivity::class.java)
            startActivity(intent)
        }

        override fun onResume() {
            super.onResume()
        }

        override fun onBackPressed() {
            super.onBackPressed()
        }

        override fun onPause() {
            super.onPause()
        }

        /**
         * Unregisters the observer and sets the shared course bean back to null.
         */
        override fun onDestroy() {
            super.onDestroy()
            EventUtils.getDefault().unregister(this)
            TyDataUtils.mKeMuCourseBean=null
        }
        /**
         * Finishes the activity after the base handling.
         */
        override fun onBack() {
            super.onBack()
            this.finish();
        }

        /**
         * Empty. The bridge the page reaches is the anonymous object registered as video_message
         * in initPlayVideo.
         */
        @JavascriptInterface
        fun postMessage(param: String?) {
        }

        /**
         * Holds the list it is given, which for this screen is the same list that initDatas clears
         * and refills, so getItemCount follows that list's current size. createFragment returns
         * the stored instance for a position rather than building a new one.
         */
        class CourseDetailPagerAdapter(
            fragmentActivity: FragmentActivity,
            private val fragments: List<Fragment>) : FragmentStateAdapter(fragmentActivity) {
            override fun createFragment(position: Int): Fragment {
                return fragments.get(position)
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
    /**
     * Purchase time and expiry strings from the last findClassIsBuy reply; empty until then and
     * read by initDatasBtn.
     */
    var byTime=""
    var byDueTime=""
    /**
     * Static handles to the detail activity, for settitle, and to the schedule fragment, for the
     * Study button. initData and initDatas set them, and each holds whichever instance set it
     * last.
     */
    companion object {
        /**
         * Intent extra key holding the course as JSON; initData reads it and switchKeMu rewrites
         * it.
         */
        const val KEY_COURSE_DATA_JSON_STRING = "courseDataJsonString"
        var mCourseDetailActivity:CourseDetailActivity?=null
        var mCourseListFragment:CourseListFragment?=null
        /**
         * Sets the title bar of the activity stored in mCourseDetailActivity and does nothing
         * while none is stored.
         */
        fun settitle(title:String){
            mCourseDetailActivity?.initTitleBar(title+"", true, false, "")
        }}

    /**
     * Expects an EventMsg and acts only when Fairly accepts its from value against
     * CourseDetailActivity. It then re-checks the purchase for classId and refreshes isBuy,
     * byTime, byDueTime and the buttons, without rebuilding tabs or fragments.
     */
    override fun update(obj: Any?) {
        val eventMsg = obj as EventMsg
        if (TyDataUtils.Fairly(eventMsg.getFrom(),"CourseDetailActivity")) {
            NetworkRequestUtils.getInstance().relationActivity(this).getService(
                APIService::class.java
            ).findClassIsBuy(
                "wchu",
                CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().version,
                classId,
                PreferenceUtils.getInstance().userId.toString() + ""
            ).compose(NetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<BaseBean<Any?>>() {
                override fun onSuccess(data: BaseBean<Any?>?) {
                    LogUtils.logInfo(">>>>>>>>>>>" + data?.data)
                    TyDataUtils.mKeMuCourseBean.isBuy = TyDataUtils.Fairly(TyDataUtils.getJsonString(data?.data,"isEffective"),true)
                    byTime= TyDataUtils.getJsonString(data?.data,"byTime")
                    byDueTime= TyDataUtils.getJsonString(data?.data,"byDueTime")
                    initDatasBtn()
                    // Asks the existing pager adapter to refresh after the new purchase state,
                    // keeping the same adapter and fragment list.
                    adapter?.notifyDataSetChanged()
                }

                override fun onFail(e: HandleHttpException.ResponseException) {
                    e.printStackTrace()
                    this@CourseDetailActivity.mLoadingDialog?.Diss()
                    toast(e.msg)
                    isrequest=false
                }
            })
            )
        }
    }
}
