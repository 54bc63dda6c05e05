/*
 * Drops clicks that come less than 600 ms after the last accepted click and passes the rest to
 * onNoFastClick.
 */
package com.bank.common.utils

import android.view.View

abstract class NoFastClickListener : View.OnClickListener {
    //上次点击的时间
    private var lastClickTime: Long = 0

    //最小点击间隔
    private val minFastClickTime: Long = 600

    /**
     * Dropped clicks leave lastClickTime unchanged, so clicks at 1000 ms, 1400 ms and 1700 ms give
     * pass, drop, pass.
     */
    override fun onClick(v: View) {
        //当前时间
        val currentTime = System.currentTimeMillis()
        //当前时间与上次点击时间差不小于最小点击间隔时才能点击
        if (currentTime - lastClickTime >= minFastClickTime) {
            //记录最新的点击时间
            lastClickTime = currentTime
            onNoFastClick(v)
        }
    }

    //不要重写Listener的OnClick方法，而是要重写自己的onNoFastClick方法
    abstract fun onNoFastClick(v: View)
}
