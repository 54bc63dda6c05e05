/*
 * Fragment counterpart of the base activity. The binding lives only between onCreateView and
 * onDestroyView. onCreateView inflates it, wires the back icon of the shared title bar when
 * present, runs initData and returns the root. There is no end title, so the only hook is onBack.
 */
package com.miviro.wchu.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.miviro.wchu.R

abstract class BaseFragment<VB: ViewBinding>: Fragment(),View.OnClickListener{

    private var _binding: VB? = null
    /**
     * The !! throws NullPointerException if binding is read before onCreateView or after
     * onDestroyView.
     */
    protected val binding get() = _binding!!
    private lateinit var ivTitleBarBack: ImageView
    private lateinit var tvTitleBarTitle: TextView
    private lateinit var viewTitleBarBottomLine: View

    abstract fun setLayoutViewBinding(inflater: LayoutInflater,container: ViewGroup?):VB
    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = setLayoutViewBinding(inflater,container)
        // The title bar is wired before initData so that a subclass can call initTitleBar(title,
        // ...) from initData.
        initTitleBar()
        initData()
        return binding.root
    }

    //加载通用标题栏
    private fun initTitleBar() {
        val returnTopLayout: RelativeLayout? = binding.root.findViewById(R.id.rlTitleBarLayout)
        returnTopLayout?.let {
            // Children are searched from the whole root rather than from the title bar layout. The
            // first view with each id anywhere in the layout is used.
            ivTitleBarBack = binding.root.findViewById(R.id.ivTitleBarBack)
            ivTitleBarBack.setOnClickListener(this)
            tvTitleBarTitle = binding.root.findViewById(R.id.tvTitleBarTitle)
            viewTitleBarBottomLine = binding.root.findViewById<View>(R.id.viewTitleBarBottomLine)
        }
    }

    /**
     * 设置通用标题栏样式
     * @param title String 标题
     * @param isShowBack Boolean 是否显示返回按钮
     * @param isShowBottomLine Boolean 是否显示底线
     */
    open fun initTitleBar(title:String, isShowBack:Boolean, isShowBottomLine:Boolean){
        // This needs a layout containing rlTitleBarLayout; otherwise these lateinit views are
        // unset and the call throws.
        tvTitleBarTitle.text =title
        viewTitleBarBottomLine.visibility = if(isShowBottomLine) View.VISIBLE else View.GONE
        ivTitleBarBack.visibility = if(isShowBack) View.VISIBLE else View.GONE
    }

    // 点击标题栏返回图标时触发
    open fun onBack() {}

    override fun onClick(v: View) {
        when(v.id){
            R.id.ivTitleBarBack -> onBack()
            else -> {}
        }
    }

    /**
     * 视图销毁时释放binding，binding仅在onCreateView与onDestroyView之间有效
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be freed while the fragment
        // instance lives on.
        _binding = null
    }
}
