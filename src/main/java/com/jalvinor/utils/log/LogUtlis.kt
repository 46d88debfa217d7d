/*
 * Logs a throwable with its stack trace at error level under a fixed tag.
 */
package com.jalvinor.utils.log

import android.util.Log

object LogUtlis {
    fun e(throwable: Throwable) {
        Log.e("LogUtlis", throwable.toString(), throwable)
    }
}
