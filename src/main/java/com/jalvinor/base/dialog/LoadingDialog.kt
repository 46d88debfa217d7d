/*
 * Builds a centered loading dialog with a light dim through a factory, because the constructor is
 * private. Calling hide() on it dismisses it rather than only hiding the window.
 */
package com.jalvinor.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import com.jalvinor.base.R

/**
 * @Description  自定义加载动画
 */
class LoadingDialog private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    companion object {

        fun create(context: Context):LoadingDialog {
            val mDialog = LoadingDialog(context, R.style.NormalDialogStyle)
            mDialog.setContentView(R.layout.layout_loading_view)
            // The back button cancels the dialog, but a tap outside it does not.
            mDialog.setCancelable(true)
            mDialog.setCanceledOnTouchOutside(false)
            // window is non-null for a Dialog created with a context, and !! throws if it is not;
            // the attributes are edited and then assigned back at 59 so the window applies the 0.2
            // dim.
            mDialog.window!!.attributes.gravity = Gravity.CENTER
            val lp = mDialog.window!!.attributes
            lp.dimAmount = 0.2f
            mDialog.window!!.attributes = lp
            return mDialog
        }
    }
        override fun show() {
        super.show()
    }

    /**
     * Dismisses rather than hides.
     */
    override fun hide() {
        dismiss()
    }
}
