/*
 * BaseObserver that reports each error as a short toast through the application context, so it
 * needs no activity.
 */
package com.jalvinor.base.modle

import android.widget.Toast
import com.jalvinor.base.BaseApplication

abstract class ToastObserver<T : BaseModle> : BaseObserver<T>() {
    override fun onError(errorType: Int, msg: String?) {
        Toast.makeText(BaseApplication.context, msg, Toast.LENGTH_SHORT).show()
    }
}
