/*
 * Screen with no behaviour of its own; newInstance starts it from the given context.
 */
package com.jalvinor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

class TransmitActivity : Activity() {
    companion object {
        fun newInstance(context: Context) = context.startActivity(Intent(context, TransmitActivity::class.java))
    }
}
