/*
 * Builds and shows a message dialog whose title and buttons appear only when their text is
 * non-empty.
 */
package com.jalvinor.base.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils

object DialogHelper {
    fun showDialog(context: Context?, title: String?, message: String?, positive: String?, negative: String?,
                   cancelable: Boolean, callBack: DialogCallBack?) {
        // A null context returns without showing anything.
        val builder = AlertDialog.Builder(context ?: return).setMessage(message).setCancelable(cancelable)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        // Empty button text leaves that button out; MainActivity passes an empty negative text, so
        // its dialogs get one button. With a null callBack, a click only closes the dialog.
        if (!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive) { _, _ -> callBack?.positiveCallBack() }
        }
        if (!TextUtils.isEmpty(negative)) {
            builder.setNegativeButton(negative) { _, _ -> callBack?.negativeCallBack() }
        }
        builder.show()
    }
}
