/*
 * Robolectric tests of the personal page. They check the texts that views and dialogs show when
 * logged out and for different logged-in phone numbers. They also check that a list row opens
 * WebActivity with its URL, and that account errors appear as alert dialogs. Test cases wait on
 * the UI with waitFor and then read views by id.
 */
package com.jalvinor

import android.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.jalvinor.base.config.GlobalConfig
import com.jalvinor.ui.R
import com.jalvinor.ui.ui.fragment.PersionFragment
import com.jalvinor.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class PageTest : AppTestBase() {
    /**
     * Gives the message of the most recent AlertDialog shown in this test, or null if none has
     * been shown, so that waitFor can poll for a specific message.
     */
    private fun alert(): String? = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun loggedOutPageShowsZerosTheInformAndThePrompts() {
        waitFor { text(R.id.alertView).isNotEmpty() }
        assertEquals("新用户注册即送0.5元，邀请好友再得奖励", text(R.id.alertView))
        // The four money and count views all read zero before login; the count view shows an
        // integer "0" rather than "0.0".
        assertEquals(listOf("0.0", "0.0", "0.0", "0"), listOf(R.id.balanceView, R.id.totalEarningView, R.id.dayEarningView, R.id.masterAllView).map(::text))
        assertTrue(page().findViewById<View>(R.id.noLoginLayout).isShown)
        assertTrue(texts(dialogWith(R.id.loginView).window!!.decorView).contains("登录后即可查看收益"))
        assertTrue(texts(dialogWith(R.id.nextView).window!!.decorView).contains("活动公告"))
    }

    @Test
    fun eachUserSeesTheirOwnDataAndSignMessage() {
        loginAs("13800000001")
        waitFor { text(R.id.phoneView) == "手机号：13800000001" }
        // Ten expected strings are paired in order with the ten view ids below, and map reads each
        // view's text so the lists compare element by element.
        assertEquals(listOf("邀请码ID：10001", "师傅：阿强", "12.50", "36.80", "1.20", "3", "5.00", "今日阅读10篇", "本月收徒2人", "分成比例20%"),
                listOf(R.id.idTextView, R.id.masterTextView, R.id.balanceView, R.id.totalEarningView, R.id.dayEarningView, R.id.masterAllView,
                        R.id.ptmoneyView, R.id.describe_zsView, R.id.describe_ykVIew, R.id.describe_fc_view).map(::text))
        assertFalse(page().findViewById<View>(R.id.msg3View).isShown)
        waitFor { page().findViewById<ImageView>(R.id.headerImageView).drawable != null }
        // Null here means the first user's page raised no alert at all.
        assertEquals(null, alert())

        GlobalConfig.Login_ToKen = ""
        loginAs("13800000002")
        waitFor { text(R.id.phoneView) == "手机号：13800000002" }
        assertEquals(listOf("邀请码ID：10002", "3.00", "连续签到3天"), listOf(R.id.idTextView, R.id.balanceView, R.id.msg3View).map(::text))
        // The second user gets a sign-in alert; its positive button must close it, which the next
        // wait confirms.
        waitFor { alert() == "签到成功，获得0.10元" }
        val sign = ShadowAlertDialog.getLatestAlertDialog()
        sign.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !sign.isShowing }
    }

    @Test
    fun listRowsOpenTheirUrl() {
        loginAs("13800000001")
        val list = page().findViewById<RecyclerView>(R.id.recyclerview)
        // Exactly two rows are expected, so index 1 is the second row.
        waitFor { list.isShown && list.childCount == 2 }
        val row = list.getChildAt(1) as android.widget.TextView
        assertEquals("常见问题", row.text.toString())
        row.performClick()
        // nextStartedActivity takes the next intent that main started, so it holds the click's
        // WebActivity launch.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("http://localhost:8080/help", intent.getStringExtra("url"))
    }

    @Test
    fun frozenUserAndUnknownTokenSeeTheServersMessage() {
        loginAs("13800000003")
        waitFor { alert() == "账号已被冻结，请联系客服\n客服QQ：800012345" }
        GlobalConfig.Login_ToKen = "unknown"
        (main.supportFragmentManager.fragments[0] as PersionFragment).onRefresh()
        waitFor { alert() == "登录已失效，请重新登录" }
    }
}
