package com.jalvinor

import android.app.Activity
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
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubServer

/** Starts the stub server and the app as the start does, and drives the screens. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    lateinit var server: StubServer
    lateinit var main: MainActivity

    @Before
    fun startApp() {
        server = StubServer("stubs/data.json", 0)
        GlobalConfig.BASE_URL = server.baseUrl
        GlobalConfig.Login_ToKen = ""
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stopServer() = server.stop()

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

    /** The texts of the views that show, in order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }

    fun nextStarted(): Class<*>? = shadowOf(main).nextStartedActivity?.component?.className?.let { Class.forName(it) }

    /** Types the phone into the login screen that the last tap opened, and sends it. */
    fun loginWith(phone: String): Activity {
        val intent = shadowOf(main).nextStartedActivity
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.findViewById<EditText>(R.id.phoneEdit).setText(phone)
        login.findViewById<View>(R.id.loginButton).performClick()
        return login
    }

    fun loginAs(phone: String) {
        click(R.id.noLoginLayout)
        val login = loginWith(phone)
        waitFor { login.isFinishing }
    }
}
