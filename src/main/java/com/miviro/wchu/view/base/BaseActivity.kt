/*
 * Base activity that inflates a subclass's ViewBinding and installs it as the content view. It
 * then applies a white status bar with dark font through ImmersionBar and wires the shared title
 * bar if the layout has one. Last, it calls initData. The order matters: binding must exist before
 * the title bar lookup, and initData runs after both so subclasses can use the binding and
 * initTitleBar. Clicks on the back icon and the end title reach the onBack and
 * doClickTitleBarEndTitle hooks.
 */
package com.miviro.wchu.view.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar
import com.miviro.wchu.R

abstract class BaseActivity<VB: ViewBinding>: AppCompatActivity(),View.OnClickListener{

    protected lateinit var binding: VB
    private lateinit var ivTitleBarBack: ImageView
    private lateinit var tvTitleBarTitle: TextView
    protected lateinit var tvTitleBarEndTitle:TextView
    private lateinit var viewTitleBarBottomLine: View

    abstract fun setLayoutViewBinding(): VB
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned first because setContentView and the title bar lookup both read
        // binding.root.
        binding = setLayoutViewBinding()
        setContentView(binding.root)

        //设置沉浸式
        ImmersionBar.with(this)
            //使用fitsSystemWindows属性
            .fitsSystemWindows(true)
            //状态栏颜色
            .statusBarColor(R.color.white)
            //状态栏字体深色
            .statusBarDarkFont(true)
            .init()

        //加载通用标题栏
        initCommonTitleBar()
        initData()
    }

    //加载通用标题栏
    private fun initCommonTitleBar() {
        // The lookup is nullable, so layouts without rlTitleBarLayout skip wiring. Calling
        // initTitleBar on such an activity then throws, because its lateinit views stay unset.
        val returnTopLayout: RelativeLayout? = binding.root.findViewById(R.id.rlTitleBarLayout)
        returnTopLayout?.let {
            ivTitleBarBack = returnTopLayout.findViewById<ImageView>(R.id.ivTitleBarBack)
            ivTitleBarBack.setOnClickListener(this)
            tvTitleBarTitle = returnTopLayout.findViewById(R.id.tvTitleBarTitle)
            //获取标题栏结束标题控件
            tvTitleBarEndTitle = returnTopLayout.findViewById(R.id.tvTitleBarEndTitle)
            //标题栏结束标题控件设置点击监听
            tvTitleBarEndTitle.setOnClickListener(this)

            viewTitleBarBottomLine = returnTopLayout.findViewById<View>(R.id.viewTitleBarBottomLine)
        }
    }

    open fun initTitleBar(title:String,
                          isShowBack:Boolean,
                          isShowBottomLine:Boolean){
        // Passes null so the end title's text and visibility are left as they are.
        initTitleBar(title, isShowBack, isShowBottomLine, null)
    }

    /**
     * 设置通用标题栏样式
     * @param title String 标题
     * @param isShowBack Boolean 是否显示返回按钮
     * @param isShowBottomLine Boolean 是否显示底线
     * @param endTitle String? 标题栏结束标题，为null时不设置
     */
    open fun initTitleBar(title:String,
                          isShowBack:Boolean,
                          isShowBottomLine:Boolean,
                          endTitle:String?){
        tvTitleBarTitle.text =title
        viewTitleBarBottomLine.visibility = if(isShowBottomLine) View.VISIBLE else View.GONE
        ivTitleBarBack.visibility = if(isShowBack) View.VISIBLE else View.GONE
        // A null endTitle never hides the end title; it only skips updating it.
        if (null != endTitle) {
            tvTitleBarEndTitle.text = endTitle
            tvTitleBarEndTitle.visibility = View.VISIBLE
        }
    }

    // 点击标题栏返回图标时触发
    open fun onBack() {}

    /**
     * The activity is the listener for both title bar views; ids other than these two are ignored
     * unless a subclass overrides this.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.ivTitleBarBack -> onBack()
            R.id.tvTitleBarEndTitle ->doClickTitleBarEndTitle()
            else -> {}
        }
    }

    // 点击标题栏结束标题时触发
    open fun doClickTitleBarEndTitle() {}

    /**
     * 设置状态栏颜色
     */
    open fun setStatusBar(statusBarColor: Int,isStatusBarDarkFont: Boolean) {
        // Re-runs the onCreate status bar setup with caller-chosen values, so a subclass can
        // restyle after the default is applied.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(statusBarColor)
            .statusBarDarkFont(isStatusBarDarkFont)
            .init()
    }

}
