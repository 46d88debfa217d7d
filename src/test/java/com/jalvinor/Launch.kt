package com.jalvinor

import com.jalvinor.ui.R
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The start: `mvn -q test -Dtest=Launch` shows the personal page and prints what it shows. */
class Launch : AppTestBase() {
    @Test
    fun start() {
        // alertView filling in marks the page as loaded from the stub.
        waitFor { text(R.id.alertView).isNotEmpty() }
        println("== 个人中心 ==")
        texts(main.window.decorView).forEach { println(it) }
        // Only dialogs that are still showing are printed.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            println("== 对话框 ==")
            texts(dialog.window!!.decorView).forEach { println(it) }
        }
    }
}
