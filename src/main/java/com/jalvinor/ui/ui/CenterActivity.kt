/*
 * Opens the centre screen with four type values and four messages as extras, keyed like the
 * UserModle fields.
 */
package com.jalvinor.ui.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

class CenterActivity : Activity() {
    companion object {
        fun newInstance(context: Context, activityType: Int?, progressType: Int?, transmitType: Int?, pachiraType: Int?,
                        activityMsg: String?, progressMsg: String?, transmitMsg: String?, pachiraMsg: String?) {
            // Null types become 0, so readers can use getIntExtra; null messages go in as null
            // extras. EntriesTest reads activity_type and pachira_msg back.
            context.startActivity(Intent(context, CenterActivity::class.java)
                    .putExtra("activity_type", activityType ?: 0).putExtra("progress_type", progressType ?: 0)
                    .putExtra("transmit_type", transmitType ?: 0).putExtra("pachira_macrocarpa_type", pachiraType ?: 0)
                    .putExtra("activity_msg", activityMsg).putExtra("progress_msg", progressMsg)
                    .putExtra("transmit_msg", transmitMsg).putExtra("pachira_msg", pachiraMsg))
        }
    }
}
