package com.miviro.wchu.utils

/**
 * 生成当前的模式
 * */
fun generateStudyMode() : Int {
    // Mode 3 is mapped to 2, and every other mode is returned unchanged.
    return if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE != 3) {
        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE
    } else {
        2
    }
}
