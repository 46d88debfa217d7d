/*
 * Feeds responses straight into BaseObserver and records which branch each one reaches.
 */
package com.jalvinor

import com.jalvinor.base.modle.BaseModle
import com.jalvinor.base.modle.BaseObserver
import com.jalvinor.base.modle.BaseStatusBean
import com.jalvinor.utils.rx.RxBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseObserverTest {
    private val calls = ArrayList<String>()
    private val observer = object : BaseObserver<BaseModle>() {
        override fun onSuccess(o: BaseModle) {
            calls.add("ok " + o.msg!!)
        }

        override fun onError(errorType: Int, msg: String?) {
            calls.add("$errorType $msg")
        }
    }

    /**
     * Response with the given status, code 0 and msg "m" unless other values are passed.
     */
    private fun modle(status: Int, code: Int = 0, msg: String? = "m") = BaseModle().also { it.status = status; it.code = code; it.msg = msg }

    @Test
    fun statusesReachSuccessErrorOrTheBus() {
        val posted = ArrayList<String>()
        val bus = RxBus.toObservable(BaseStatusBean::class.java).subscribe { posted.add("${it.code} ${it.msg}") }
        listOf(modle(200), modle(200, msg = null), modle(-100, 20000), modle(500), modle(-200), modle(-100, 10001)).forEach(observer::onNext)
        bus.dispose()
        // A throw inside onSuccess turns into error 1003 with the exception text; status -100 with
        // code 20000 and status 500 both give error 1005.
        assertEquals(listOf("ok m", "1003 java.lang.NullPointerException", "1005 m", "1005 m"), calls)
        // Status -200 posts its status as the code, and -100 with 10001 posts that code; neither
        // of them reaches onError.
        assertEquals(listOf("-200 m", "10001 m"), posted)
    }

}
