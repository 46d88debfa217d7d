/*
 * Covers logging in from a guarded entry, leaving the login prompt and screen without logging in,
 * and LoadingDialog.hide.
 */
package com.jalvinor

import android.view.View
import android.widget.EditText
import com.jalvinor.base.config.GlobalConfig
import com.jalvinor.base.dialog.LoadingDialog
import com.jalvinor.login.ui.LoginActivity
import com.jalvinor.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTestBase() {
    @Test
    fun walletEntryLogsInThroughTheLoginScreen() {
        click(R.id.mLayout)
        // An empty phone number gets the enter-number toast and sends no request.
        val login = loginWith("")
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        for ((phone, done) in listOf("13900000000" to false, "13800000001" to true)) {
            login.findViewById<EditText>(R.id.phoneEdit).setText(phone)
            login.findViewById<View>(R.id.loginButton).performClick()
            // An unregistered number must leave the screen open with the not-registered toast, and
            // the registered number must finish the screen.
            waitFor { done == login.isFinishing && (done || ShadowToast.getTextOfLatestToast() == "该手机号未注册") }
        }
        // After the login, the page shows the phone number.
        waitFor { text(R.id.phoneView) == "手机号：13800000001" }
    }

    @Test
    fun thePromptOpensTheLoginScreenOrClosesAndBackStaysLoggedOut() {
        waitFor { text(R.id.alertView).isNotEmpty() }
        // Back closes the announcement dialog.
        dialogWith(R.id.nextView).onBackPressed()
        dialogWith(R.id.loginView).findViewById<View>(R.id.loginView).performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        login.get().onBackPressed()
        // Destroying the unfinished login reports a cancel and clears the callback.
        login.destroy()
        // Resuming runs visiable again; with the token still empty, the page stays logged out and
        // the prompt with a close button is showing.
        app.pause().resume()
        assertEquals("", GlobalConfig.Login_ToKen)
        assertTrue(page().findViewById<View>(R.id.noLoginLayout).isShown)
        val prompt = dialogWith(R.id.closeView)
        prompt.findViewById<View>(R.id.closeView).performClick()
        assertFalse(prompt.isShowing)
    }

    @Test
    fun hideClosesItsOwnLoadingDialog() {
        val first = LoadingDialog.create(main).apply { show() }
        val second = LoadingDialog.create(main).apply { show() }
        // Hiding one loading dialog must not close another one.
        first.hide()
        assertFalse(first.isShowing)
        assertTrue(second.isShowing)
    }
}
