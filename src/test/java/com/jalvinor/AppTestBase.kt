/*
 * Robolectric base for the app tests. Before each test it starts a stub server, points the API at
 * it, clears the token and starts MainActivity. Its helpers then drive the personal page, read
 * what it shows and go through LoginActivity.
 */
package com.jalvinor

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalvinor.base.config.GlobalConfig
import com.jalvinor.login.ui.LoginActivity
import com.jalvinor.ui.MainActivity
import com.jalvinor.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.StubServer

@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: StubServer
    lateinit var app: ActivityController<MainActivity>
    lateinit var main: MainActivity

    @Before
    fun startApp() {
        server = StubServer("stubs/data.json", 0)
        // A URL that differs from ApiHelper's cached one makes it rebuild the service against the
        // stub.
        GlobalConfig.BASE_URL = server.baseUrl
        // GlobalConfig is static and outlives a single test, so each test starts logged out.
        GlobalConfig.Login_ToKen = ""
        app = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = app.get()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls every 20 ms for up to 15 seconds and idles the main looper each time, so results that
     * ApiHelper delivers on the main thread arrive.
     */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    fun page(): View = main.findViewById(R.id.container)

    fun text(id: Int): String = page().findViewById<TextView>(id).text.toString()

    fun click(id: Int) = page().findViewById<View>(id).performClick()

    /**
     * Collects the non-empty texts of visible TextViews, depth first; hidden views and their
     * children add nothing.
     */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Pops the next started intent and returns its class name, or its action when it has no
     * component, as with ACTION_VIEW. Returns null when nothing was started.
     */
    fun nextStarted(): String? = shadowOf(main).nextStartedActivity?.let { it.component?.className ?: it.action }

    /**
     * Returns the newest shown dialog that is still showing and contains the view id; throws when
     * none matches.
     */
    fun dialogWith(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * Expects LoginActivity as the next started screen, starts it from that intent, types the
     * phone and taps login without waiting for the result.
     */
    fun loginWith(phone: String): Activity {
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.phoneEdit).setText(phone)
        login.findViewById<View>(R.id.loginButton).performClick()
        return login
    }

    fun loginAs(phone: String) {
        click(R.id.noLoginLayout)
        val login = loginWith(phone)
        // Waits until the login succeeds and the screen finishes.
        waitFor { login.isFinishing }
    }
}
