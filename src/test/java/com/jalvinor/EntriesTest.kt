/*
 * Checks which screen each personal-page entry starts, first logged out and then logged in, and
 * which target each announcement activityType opens.
 */
package com.jalvinor

import android.content.Intent
import android.view.View
import com.jalvinor.base.config.GlobalConfig
import com.jalvinor.presenter.modle.TitleModle
import com.jalvinor.ui.MainActivity
import com.jalvinor.ui.R
import com.jalvinor.ui.TransmitActivity
import com.jalvinor.ui.ui.*
import com.jalvinor.ui.ui.fragment.PersionFragment
import com.jalvinor.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class EntriesTest : AppTestBase() {
    @Test
    fun entriesOpenTheirScreens() {
        // The customer entry opens without a login.
        click(R.id.customerLayout)
        assertEquals(CustomerActivity::class.java.name, nextStarted())
        loginAs("13800000001")
        // Waits for the user info, so the entries below act as logged in.
        waitFor { text(R.id.phoneView).isNotEmpty() }
        // Each click must start exactly the mapped screen; nextStarted consumes that intent before
        // the next click.
        mapOf(R.id.signLayout to Wallet2Activity::class, R.id.inviteLayout to InviteActivity::class, R.id.userLayout to UserInfoActivity::class,
                R.id.withdrawLayout to WithDrawActivity::class, R.id.mLayout to WalletActivity::class, R.id.moneyLayout to WalletActivity::class,
                R.id.setImageView to SettingActivity::class, R.id.inportLayout to ContributeActivity::class, R.id.callectLayout to ColloctListActivity::class,
                R.id.countInvietView to ApprenticeListActivity::class, R.id.persion_setting_1 to WalletActivity::class, R.id.persion_setting_2 to MainActivity::class,
                R.id.persion_setting_3 to InviteActivity::class, R.id.mxLayout to WalletActivity::class, R.id.masterTextView to UserInfoActivity::class)
                .forEach { (id, screen) -> click(id); assertEquals(screen.java.name, nextStarted()) }
        // The centre screen gets its types and messages from the stub's user data.
        click(R.id.activityLayout)
        val centre = shadowOf(main).nextStartedActivity
        assertEquals(listOf(1, 1, "签到有礼", "发财树已成熟"), listOf(centre.getIntExtra("activity_type", 0), centre.getIntExtra("transmit_type", 0),
                centre.getStringExtra("activity_msg"), centre.getStringExtra("pachira_msg")))
        // With to_lead at 0 the import entry starts nothing; the value is reset to 1 before the
        // assert, so a failure does not carry over to other tests.
        GlobalConfig.to_lead = 0
        click(R.id.inportLayout)
        GlobalConfig.to_lead = 1
        assertEquals(null, nextStarted())
    }

    @Test
    fun announcementOpensTheTargetOfItsActivityType() {
        loginAs("13800000001")
        // Calls the fragment directly, so the dialog is built without a server announcement.
        val fragment = main.supportFragmentManager.fragments[0] as PersionFragment
        mapOf(10 to null, 100 to ContestActivity::class, 101 to ProgressActiveActivity::class, 102 to TransmitActivity::class,
                103 to RiceTreeActivity::class, 104 to InviteActivity::class, 7 to WebActivity::class).forEach { (activityType, target) ->
            for ((type, view) in listOf(0 to R.id.nextView, 1 to R.id.announcementLogoView)) {
                fragment.showAnnouncementDialog(TitleModle(type, "公告", "", activityType, "http://localhost/a"))
                dialogWith(view).findViewById<View>(view).performClick()
                // A null target means the URL leaves as an ACTION_VIEW intent, as for activityType
                // 10, while 7 opens it in WebActivity.
                assertEquals(target?.java?.name ?: Intent.ACTION_VIEW, nextStarted())
            }
        }
    }
}
