/*
 * Counts down in one-second steps on a Handler. Each tick reports the remaining value to onTicker,
 * and onFinish follows the tick that reports 0. start posts the first tick at once, each tick
 * reposts itself, and cancel clears isRun and removes pending ticks to stop early.
 */
package com.bank.common.utils

import android.os.Handler

class CustomTimer(time: Int, private val listener: ICustomTimerCallback) : Runnable {

    private var isRun = false
    private var totalTime = time
    //倒计时每秒剩余时间
    private var countDownTime = time
    /**
     * Handler() ties to the Looper of the thread that builds the timer, so ticks and callbacks run
     * on that thread.
     */
    private val handler = Handler()

    override fun run() {
        if (isRun) {
            listener.onTicker(countDownTime)

            if (countDownTime == 0) {
                listener.onFinish()
            } else {
                // With time 2 the ticks report 2, 1 and 0 a second apart and then onFinish; with
                // time 0, onFinish follows the first tick at once.
                countDownTime = --totalTime
                handler.postDelayed(this, 1000L)
            }
        }
    }

    //启动倒计时
    fun start() {
        isRun = true
        handler.post(this)
    }

    //停止倒计时,启动倒计时后，要停止倒计时，必须调用此方法。
    fun cancel() {
        isRun = false
        handler.removeCallbacks(this)
    }

    abstract class ICustomTimerCallback {
        //倒计时
        open fun onTicker(currentTime: Int) {}

        //倒计时结束
        abstract fun onFinish()
    }
}
