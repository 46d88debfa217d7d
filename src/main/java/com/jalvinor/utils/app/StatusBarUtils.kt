/*
 * Adds the light status bar flag while keeping the other flags, so status bar icons draw dark.
 */
package com.jalvinor.utils.app

import android.app.Activity
import android.view.View

object StatusBarUtils {
    fun setDarkMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
