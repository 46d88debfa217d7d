/*
 * Login screen that sends the trimmed phone number to the login endpoint through ApiHelper while a
 * loading dialog shows. On success it stores the token, tells LoginHelper's callback and finishes.
 * On destroy it reports a cancel if no success happened, and it always drops the callback.
 */
package com.jalvinor.login.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.jalvinor.base.config.GlobalConfig
import com.jalvinor.base.dialog.LoadingDialog
import com.jalvinor.base.modle.ToastObserver
import com.jalvinor.presenter.api.ApiHelper
import com.jalvinor.presenter.modle.LoginModle
import com.jalvinor.ui.R

class LoginActivity : Activity() {
    companion object {
        fun newInstance(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Set only in onSuccess; onDestroy reads it to decide whether leaving the screen counts as a
     * cancel.
     */
    private var mLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<View>(R.id.loginButton).setOnClickListener {
            // Trimmed, so input of only spaces is treated as empty.
            login(findViewById<EditText>(R.id.phoneEdit).text.toString().trim())
        }
    }

    private fun login(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = LoadingDialog.create(this)
        dialog.show()
        ApiHelper.request({ service, token -> service.login(token, phone) }, object : ToastObserver<LoginModle>() {
            override fun onNext(modle: LoginModle) {
                // Hidden before the base class handles the result, so the loading dialog closes on
                // both success and error.
                dialog.hide()
                super.onNext(modle)
            }

            override fun onError(e: Throwable) {
                dialog.hide()
                super.onError(e)
            }

            override fun onSuccess(o: LoginModle) {
                // A missing token is stored as an empty string, which LoginHelper.isLogin reads as
                // logged out.
                GlobalConfig.Login_ToKen = o.token ?: ""
                mLogin = true
                LoginHelper.getInstances().mCallBack?.loginSuccess()
                finish()
            }
        })
    }

    override fun onDestroy() {
        if (!mLogin) {
            LoginHelper.getInstances().mCallBack?.loginCancle()
        }
        // Cleared on every destroy, so the next login request starts without a stale listener.
        LoginHelper.getInstances().mCallBack = null
        super.onDestroy()
    }
}
