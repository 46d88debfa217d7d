/*
 * Shows a view in a styled dialog and can later close the newest one that is still open.
 */
package com.jalvinor.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.jalvinor.base.R

object CustomerDialogHelper {
    /**
     * Holds open dialogs in the order they were shown, and each removes itself on dismiss, so the
     * last entry is the newest open dialog.
     */
    private val mDialogs = ArrayList<Dialog>()

    fun showDialog(context: Context, view: View, cancelable: Boolean = true) {
        val dialog = Dialog(context, R.style.NormalDialogStyle)
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        dialog.setOnDismissListener { mDialogs.remove(dialog) }
        mDialogs.add(dialog)
        dialog.show()
    }

    fun closeDialog() {
        // Does nothing when no dialog is open.
        mDialogs.lastOrNull()?.dismiss()
    }
}
