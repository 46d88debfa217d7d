/*
 * Process-wide singleton that treats a non-empty GlobalConfig token as logged in. When the user is
 * logged out, the activity overload opens LoginActivity and keeps the callback that LoginActivity
 * reports to and then clears.
 */
package com.jalvinor.login.ui

import android.app.Activity
import android.text.TextUtils
import com.jalvinor.base.config.GlobalConfig
import com.jalvinor.login.ui.callback.LoginCallBack

class LoginHelper private constructor() {
    companion object {
        private val mInstance = LoginHelper()

        fun getInstances(): LoginHelper {
            return mInstance
        }
    }

    var mCallBack: LoginCallBack? = null

    fun isLogin(): Boolean {
        return !TextUtils.isEmpty(GlobalConfig.Login_ToKen)
    }

    fun isLogin(activity: Activity, callBack: LoginCallBack? = null): Boolean {
        if (isLogin()) {
            return true
        }
        // Replaces any earlier callback, even with null.
        mCallBack = callBack
        LoginActivity.newInstance(activity)
        return false
    }
}
