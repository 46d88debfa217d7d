/*
 * Sets up process-wide state when the application starts. It keeps the application context for
 * code that has no activity, such as ToastObserver, and loads the server base URL from resources.
 */
package com.jalvinor.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.jalvinor.base.config.GlobalConfig

class BaseApplication : Application() {
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        GlobalConfig.BASE_URL = getString(R.string.base_url)
    }
}
