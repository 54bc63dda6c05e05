/*
 * Shows a subject-choosing popup under a given view and passes its events to a subclass. The popup
 * is built on the first showKeMuPopup call and reused after that, and its listener forwards each
 * event to one of the three abstract methods.
 */
package com.miviro.wchu.view.helper

import android.content.Context
import android.view.View
import com.miviro.wchu.entity.KeMuBean
import com.miviro.wchu.widget.popup.HomePageKeMuPopup

abstract class ChooseKeMuHelper(val context: Context) {

    /**
     * 选择科目对话框
     */
    private var keMuPopup: HomePageKeMuPopup? = null

    /**
     * 显示科目选择对话框
     */
    fun showKeMuPopup(
        view: View,
        secondKeMuList: ArrayList<KeMuBean>,
        isonly: Boolean
    ) {
        // The popup is built only once, so the listener, and the subclass callbacks it calls, are
        // bound a single time.
        if (keMuPopup == null) {
            keMuPopup = HomePageKeMuPopup.create(context)
                .setListener(object : HomePageKeMuPopup.IKeMuSelectedListener {

                    override fun onSwitchFirstKeMu() {
                        switchFirstKeMu()
                    }

                    override fun onSecondKeMuSelected(position: Int) {
                        switchSecondKeMuSelected(position)
                    }

                    override fun onSelectMoreSecondKeMu() {
                        selectedMoreSecondKeMu()
                    }
                }).setData(secondKeMuList, isonly)
        }

        // Called on every show, so a reused popup gets the current list instead of the one from
        // its first show.
        keMuPopup?.setData(secondKeMuList, isonly)

        // Acts as a toggle: calling this while the popup is open closes it instead.
        keMuPopup?.apply {
            if (this.isShowing) {
                dismiss()
            } else {
                showAsDropDown(view)
            }
        }
    }

    /**
     * 切换一级科目
     */
    abstract fun switchFirstKeMu()

    /**
     * 切换二级科目
     */
    abstract fun switchSecondKeMuSelected(index: Int)

    /**
     * 可选更多二级科目
     */
    abstract fun selectedMoreSecondKeMu()

    /**
     * 重置对话框中的选中位置
     */
    fun resetPopupSelectedIndex() {
        // Does nothing until showKeMuPopup has created the popup.
        keMuPopup?.resetSelectedIndex()
    }

}
