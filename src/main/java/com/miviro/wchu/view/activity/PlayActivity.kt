/*
 * Runs a course player screen that plays lesson videos in a WebView above two tabs backed by a
 * ViewPager2: a lesson list and a handout page. initData registers the activity for events,
 * publishes it through the companion statics and calls initDatas, which rebuilds the fragments and
 * tabs and configures the WebView without loading anything. startPlayVideo, reachable through
 * mPlayActivity, loads a lesson URL with its saved time, and the page's JavaScript reports
 * progress back through the "video_message" bridge. The shared fields chpId and currentSeconds
 * link that bridge, startPlayVideo and onDestroy, which store per-lesson positions in
 * PreferenceUtils. A purchase path checks login and ownership, creates an order and opens the
 * payment page, and a successful payment result re-runs initData.
 */
package com.miviro.wchu.view.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.miviro.wchu.R
import com.miviro.wchu.databinding.ActivityPlayBinding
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
import com.miviro.wchu.view.fragment.CourseJyFragment
import com.miviro.wchu.view.fragment.CourseList2Fragment
import com.miviro.wchu.view.helper.OrderHelper

import org.json.JSONObject

/**
 * Implements Observers so that update receives the events posted through EventUtils once initData
 * has registered the activity.
 */
class PlayActivity: BaseActivity<ActivityPlayBinding>(), Observers {
    /**
     * The adapter is kept in a field so that update can call notifyDataSetChanged on it after a
     * purchase event.
     */
    private var adapter: CourseDetailPagerAdapter? = null
    private val tabTitles = mutableListOf<String>()
    private val fragments = mutableListOf<Fragment>()
    private var classId: String? = null
    private var course: KeMuCourseBean? = null
    /**
     * When the payment page returns RESULT_OK with orderPaymentResultFlag set, initData runs
     * again. That re-registers the observer and calls initDatas, which rebuilds tabTitles and
     * fragments.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK){
                val data = result.data
                // The extra defaults to false, so a RESULT_OK without the flag does not reload the
                // screen.
                if (data != null && data.getBooleanExtra("orderPaymentResultFlag", false)){
                    initData()
                }
            }
        }

    /**
     * The lesson id is empty until the first startPlayVideo call, and it is the key under which
     * playback positions are saved and read.
     */
    var chpId: String = ""//当前课时id
    /**
     * Set to true the first time the bridge shows the loading overlay; nothing here sets it back
     * to false.
     */
    var ishow:Boolean = false

    companion object{
        /**
         * These statics let fragments reach the activity and the course list. They are assigned in
         * initData and initDatas and cleared in onDestroy.
         */
        var mPlayActivity:PlayActivity? =null
        var mCourseListFragment : CourseList2Fragment? = null
    }

    override fun setLayoutViewBinding(): ActivityPlayBinding {
        return ActivityPlayBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * classId is read from the shared course bean in TyDataUtils, not from the launching intent.
     */
    override fun initData() {
        EventUtils.getDefault().register(this)
        mPlayActivity =this
        binding.backs.setOnClickListener {
            finish()
        }
        classId = TyDataUtils.mKeMuCourseBean.classId
        initDatas()
    }

    override fun onResume() {
        super.onResume()
        // Applies the black status bar again on every resume, including the return from the
        // payment page.
        setStatusBar(R.color.black,false)
    }

    /**
     * Holds the last position reported by the page in whole seconds. It is saved when the lesson
     * changes, on pause or end messages, and in onDestroy.
     */
    var currentSeconds = 0

    /**
     * Both lists are cleared first, so a second call after payment still gives two tabs instead of
     * four. Each call creates new fragment instances, and mCourseListFragment then points at the
     * new list fragment.
     */
    fun initDatas(){
        tabTitles.clear()
        fragments.clear()
        tabTitles.add("课表")
        tabTitles.add("讲义")
        mCourseListFragment = CourseList2Fragment.newInstance()
        // Fragment order must match tabTitles: index 0 is the lesson list and index 1 is the
        // handout.
        fragments.add(mCourseListFragment!!)
        fragments.add(CourseJyFragment.newInstance())
        initViewPager()
        initTab()

        initPlayVideo()
    }



    private fun initViewPager() {
        // The adapter wraps the same fragments list, so its item count follows that list.
        adapter = CourseDetailPagerAdapter(this, fragments)
        binding.viewPagerCourseDetail.adapter = adapter
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewPagerCourseDetail.isUserInputEnabled = false
        binding.viewPagerCourseDetail.setCurrentItem(0)
        // A limit of 3 is more than the two pages, so both fragments stay created.
        binding.viewPagerCourseDetail.offscreenPageLimit = 3

        // The mediator's callback titles each tab from tabTitles, also when it builds the tabs again
        // after the adapter changes; initTab then removes them and adds tabs with the same titles.
        TabLayoutMediator(binding.tlCourseDetail, binding.viewPagerCourseDetail){tab,pos->
            tab.text = tabTitles[pos]
        }.attach()
    }

    /**
     * 初始化适配器Tab选项
     */
    private fun initTab() {
        binding.tlCourseDetail.removeAllTabs()
        // Adds one tab per title, in list order, so tab positions keep matching the fragment
        // indices.
        for (tabTitle in tabTitles) {
            val tab: TabLayout.Tab = binding.tlCourseDetail.newTab()
            tab.setText(tabTitle)
            binding.tlCourseDetail.addTab(tab)
        }
    }

    /**
     * Only configures the WebView. The video itself is loaded later by startPlayVideo.
     */
    fun initPlayVideo(){
        val webView = binding.mWebView
        // 配置WebView设置
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true // 开启JavaScript支持
        webSettings.javaScriptCanOpenWindowsAutomatically = true // 开启JavaScript自动打开窗口
        webSettings.allowFileAccess = true // 允许文件访问
        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.builtInZoomControls = false // 禁用内置缩放控件
        webSettings.displayZoomControls = false // 禁用缩放控件
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 允许混合内容
        webSettings.mediaPlaybackRequiresUserGesture = false // 允许自动播放媒体
        webSettings.domStorageEnabled = true // 开启DOM存储（如localStorage）
        webSettings.databaseEnabled = true // 开启数据库存储
        webSettings.useWideViewPort = true // 启用宽视口
        webSettings.loadWithOverviewMode = true // 以概览方式加载页面
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE // 禁用缓存
        webSettings.setGeolocationEnabled(true)
        webSettings.saveFormData = true // 保存表单数据
        webView.webViewClient = object : WebViewClient() {
            // 拦截和处理特定的URL
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
               if(url !=null){
                   val isAndroid ="&isAndroid=1"
                   if(url.contains("?")){
                       view?.loadUrl(url+isAndroid)
                   }else{
                       view?.loadUrl("$url?isAndroid=1")
                   }
               }
                // 返回true表示你已经处理了这个URL，WebView不应该再继续处理它
                return true
            }

            // Both error overloads hide the loading overlay, so it is cleared whichever callback
            // the platform version delivers.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                binding.loadingRl.visibility=View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                binding.loadingRl.visibility=View.GONE
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hides the overlay when a page finishes. Only the bridge shows it again, and only
                // once because of ishow.
                binding.loadingRl.visibility=View.GONE
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }
        }
        // 配置WebChromeClient处理全屏视频
        webView.webChromeClient = object : WebChromeClient() {
            private var customView: View? = null
            private var customViewCallback: CustomViewCallback? = null
            private var fullScreenContainer: FrameLayout? = null

            // 显示视频全屏
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                // While a full-screen view is already shown, a new request is refused by calling
                // its callback straight away.
                if (customView != null) {
                    callback?.onCustomViewHidden()
                    return
                }

                // 获取视频全屏时的容器
                val decor = window.decorView as FrameLayout
                // 创建一个新的FrameLayout作为全屏容器
                fullScreenContainer = FrameLayout(this@PlayActivity).apply {
                    setBackgroundColor(Color.BLACK) // 设置背景色
                    addView(view, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    ))
                }

                // 添加返回按钮
                val backButton = ImageView(this@PlayActivity).apply {
                    setImageResource(R.drawable.back_black)
                    // Padding and margins here are raw pixel values, not dp.
                    setPadding(32, 32, 32, 32)
                    setOnClickListener {
                        onHideCustomView() // 点击时退出全屏
                    }
                }

                // 定位返回按钮到左上角
                val backParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = 20
                    topMargin = 40
                    gravity = Gravity.START or Gravity.TOP
                }
                fullScreenContainer?.addView(backButton, backParams)

                decor.addView(fullScreenContainer)
                // Keeping the view and callback lets onHideCustomView remove the container and
                // tell the page that full screen has ended.
                customView = view
                customViewCallback = callback
                // 设置为横屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                // 隐藏系统UI，全屏显示
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.hide(android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars())
                    window.insetsController?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                } else {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                }
            }

            // 隐藏全屏视频
            override fun onHideCustomView() {
                val decor = window.decorView as FrameLayout
                fullScreenContainer?.let { decor.removeView(it) }
                fullScreenContainer = null
                customView = null
                // Notifying the callback lets the web player leave its full-screen state after the
                // container is removed.
                customViewCallback?.onCustomViewHidden()
                // 恢复为竖屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // 恢复系统UI
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.show(android.view.WindowInsets.Type.statusBars() or android.view.WindowInsets.Type.navigationBars())
                } else {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }

        }
        // This anonymous object, not the activity, is exposed to page scripts as
        // window.video_message. Its methods run on a WebView background thread.
        webView.addJavascriptInterface(object : Any() {
            @JavascriptInterface
            fun postMessage(param: String) {
                LogUtils.logInfo("CourseDetail JS发送秒数: $param")
                try {
                    // 发送JSON数据格式解析
                    val json = JSONObject(param)
                    val dataObj = json.optJSONObject("data")
                    val currentTime = dataObj?.optDouble("currentTime", 0.0)?.toInt() ?: 0
                    val type = dataObj?.optString("type", "")?:""
                    currentSeconds = currentTime
                    // 当视频暂停且有播放时间，保存播放进度
                    if (TyDataUtils.Fairly(type, "pause") && currentSeconds > 0) {
                        PreferenceUtils.getInstance().setVideotime(chpId, currentSeconds)
                    }else if(TyDataUtils.Fairly(type, "ended")){
                        PreferenceUtils.getInstance().setVideotime(chpId, currentSeconds)
                        runOnUiThread { mCourseListFragment?.NextPlay() }
                    }
                    // 首次收到播放消息时显示loadingRl
                    if (currentTime > -1  && !ishow ) {
                        ishow=true
                        binding.loadingRl.visibility=View.VISIBLE
                    }
                    LogUtils.logInfo(">>>>>>CourseDetail 更新currentSeconds: $currentTime  type$type")
                } catch (e: Exception) {
                    LogUtils.logInfo(">>>>CourseDetail 解析JS参数失败: ${e.message}")
                }
            }
        }, "video_message")

    }



    fun startPlayVideo(videoUrl: String,chpId:String){

        // When switching lessons, the previous lesson's position is saved first. For example, if
        // lesson "A" is at 95 s and "B" is requested, 95 is stored for "A" and B's saved time is
        // then read.
        if (!TyDataUtils.Fairly(chpId, this.chpId)){
            if (currentSeconds > 0) PreferenceUtils.getInstance().setVideotime(this.chpId, currentSeconds) }
        this.chpId =chpId
        val time = PreferenceUtils.getInstance().getVideotime(chpId)
        LogUtils.logInfo(">>>>CourseDetail  time"+time)

        val isOrgin = "&isAndroid=1&autoplay=true"
        val newurl =  if( videoUrl.contains("?")) videoUrl +isOrgin else "$videoUrl?isAndroid=1&autoplay=true"

        // WebView loads must run on the UI thread, and callers such as the bridge may run on other
        // threads.
        runOnUiThread {
            binding.mWebView.loadUrl(newurl+"&time="+time)
        }
    }


    /**
     * 购买
     */
    private fun Buy(){
        // Guests get a login dialog, and an already-bought flag gets a toast. Only in the
        // remaining case is the server asked whether the course is owned.
        if(!PreferenceUtils.getInstance().isLogin){
            TyDataUtils.getinit().DlDialog(this,"您当前为游客登录","为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
            return
        }

        if (TyDataUtils.mKeMuCourseBean.isBuy){
            toast("您已购买该课程")
            return
        }

        //先查询是否已购
        NetworkRequestUtils.getInstance()
            .relationActivity(this)
            .getService(APIService::class.java)
            .findClassIsBuy("wchu",
                CommonNetworkRequestUtils.getInstance().getNetworkRequestInfo().getVersion(),
                course!!.classId,
                "" + PreferenceUtils.getInstance().getUserId()
            )
            .compose(NetworkRequestUtils.getInstance().schedulersTransform(object :
                BaseObserver<BaseBean<Any?>?>() {
                override fun onSuccess(bean: BaseBean<Any?>?) {
                    LogUtils.logInfo(">>>>>>>>>>>"+bean?.data)
                    // The isEffective field is read from the response data. When
                    // TyDataUtils.Fairly matches it with false, the order flow starts; otherwise
                    // the course is marked as bought locally.
                    val json = TyDataUtils.getJsonString(bean?.data, "isEffective")

                    if(TyDataUtils.Fairly(json, false)){//未购买状态
                        //购买该课程
                        doBuyCourse()
                    }else{
                        //已经购买了,刷新
                        TyDataUtils.mKeMuCourseBean.isBuy = true
                        toast("您已购买该课程")
                    }
                }
                override fun onFail(e: HandleHttpException.ResponseException) {
                    e.printStackTrace()
                    // On a request failure, the error message from the response exception is shown
                    // as a toast.
                    toast(e.msg)
                }
            }))

    }

    private fun doBuyCourse(){
        // Login is checked again here before an order is created.
        if(!PreferenceUtils.getInstance().isLogin){
            TyDataUtils.getinit().DlDialog(this,"您当前为游客登录","为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
        }else{
            // Creates an order with the prefixed class name, picture, class type, class id, price
            // and type code 3. On success, the payment page is opened through
            // activityResultLauncher, whose result can re-run initData.
            OrderHelper().generateOrder(
                ConstantUtils.TITLE_ORDER_PREFIX + TyDataUtils.mKeMuCourseBean.className,
                "" + course?.appHomePicUrl,
                "" + TyDataUtils.mKeMuCourseBean.classType,
                course?.classId.toString(),
                "" + course?.classAzprice,
                3,
                null,
                object : OrderHelper.IOrderListener {
                    override fun onGenerateOrderSuccess(order: OrderBean?) {
                        WaitToPaymentOrderActivity.skipToWaitToPaymentOrderPage(
                            activityResultLauncher,
                            this@PlayActivity,
                            3,
                            order
                        )
                    }
                }
            )
        }

    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    /**
     * The WebView bridge registered in initPlayVideo is the anonymous object, so page scripts do
     * not call this empty method.
     */
    @JavascriptInterface
    fun postMessage(param: String?) {
    }

    /**
     * Expects an EventMsg. When it comes from "CourseDetailActivity", the course is marked as
     * bought and the pager is refreshed.
     */
    override fun update(data: Any?) {

        val from = (data as EventMsg).from
        if(TyDataUtils.Fairly(from, "CourseDetailActivity")){
            TyDataUtils.mKeMuCourseBean?.isBuy =true
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Returns the existing fragment instances from the list instead of creating new ones, so the
     * fragments built in initDatas are the ones shown.
     */
    class CourseDetailPagerAdapter(
        fragmentActivity: FragmentActivity,
        private val fragments: List<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }



    /**
     * Saves the current lesson position when a lesson id is set and the position is above 0. It
     * then unregisters from events, destroys the WebView, clears the statics and resets the
     * chapter state kept in TyDataUtils.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(TyDataUtils.isNotNull(chpId)&& currentSeconds>0){
            PreferenceUtils.getInstance().setVideotime(chpId, currentSeconds)
        }
        EventUtils.getDefault().unregister(this)
        binding.mWebView.destroy()
        mPlayActivity = null
        mCourseListFragment = null

        TyDataUtils.chpList =null
        TyDataUtils.chpId =""
        TyDataUtils.isLook=-2
    }
}
