/*
 * Moves a fragment's data loading from view creation to its first onResume, and calls lazyLoad
 * once per fragment instance.
 */
package com.miviro.wchu.view.base

import androidx.viewbinding.ViewBinding

abstract class BaseLazyFragment<VB: ViewBinding>: BaseFragment<VB>(){

    private var firstLoadData = true //第一次加载数据
    /**
     * Left empty so subclasses load through lazyLoad alone.
     */
    override fun initData() {
    }

    abstract fun lazyLoad()

    override fun onResume() {
        super.onResume()
        if(firstLoadData){
            lazyLoad()
            firstLoadData = false
        }
    }
}
