/*
 * Callback base for the answer sheet's submit dialog; onConfirm does nothing unless overridden.
 */
package com.miviro.wchu.view.helper

/**
 * 答题卡弹窗确认（交卷）的回调
 */
abstract class ACommonConfirmCancel {
    open fun onConfirm() {}
}
