/*
 * Returns the current question mode from ConstantUtils, or MODE_TYPE_PRACTICE when the current
 * mode equals MODE_TYPE_BACKGROUND.
 */
package com.miviro.wchu.utils

/**
 * 生成当前的模式
 * */
fun generateStudyMode() : Int {
    return if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE != ConstantUtils.MODE_TYPE_BACKGROUND) {
        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE
    } else {
        ConstantUtils.MODE_TYPE_PRACTICE
    }
}
