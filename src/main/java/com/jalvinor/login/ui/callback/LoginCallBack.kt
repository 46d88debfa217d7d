/*
 * LoginActivity tells this whether the login it opened succeeded or was left unfinished.
 */
package com.jalvinor.login.ui.callback

interface LoginCallBack {
    fun loginSuccess()
    fun loginCancle()
}
