/*
 * Receives the positive and negative button clicks of dialogs shown by DialogHelper.
 */
package com.jalvinor.base.dialog

interface DialogCallBack {
    fun positiveCallBack()
    fun negativeCallBack()
}
