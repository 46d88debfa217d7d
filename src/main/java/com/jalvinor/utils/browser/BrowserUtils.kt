/*
 * Hands a URL to whichever app answers ACTION_VIEW; EntriesTest sees this as that action.
 */
package com.jalvinor.utils.browser

import android.app.Activity
import android.content.Intent
import android.net.Uri

object BrowserUtils {
    fun openBrowser(activity: Activity, url: String?) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
