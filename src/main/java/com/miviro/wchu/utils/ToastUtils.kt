/*
 * Shows short, centered toasts through the application's global context; the nullable String
 * extension shows nothing for null.
 */
package com.miviro.wchu.utils

import android.view.Gravity
import android.widget.Toast
import com.miviro.wchu.QuestionApplication

/**
 * 弹toast的封装处理
 * */
fun toast(message: String) {
    val toast: Toast =
        Toast.makeText(QuestionApplication.globalContext, message, Toast.LENGTH_SHORT)
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

// "文本".toast()；null 不弹
@JvmName("toastText")
fun String?.toast() {
    this?.let { toast(it) }
}
