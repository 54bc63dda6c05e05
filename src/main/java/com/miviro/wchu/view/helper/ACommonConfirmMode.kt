/*
 * Dialogs call onConfirm or onCancel; overrides, as in MyNotesActivity, dismiss the dialog
 * themselves.
 */
package com.miviro.wchu.view.helper

/**
 * 确认/取消弹窗的回调，按需重写
 */
abstract class ACommonConfirmMode {
    open fun onConfirm() {}

    open fun onCancel() {}
}
