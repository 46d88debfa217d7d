/*
 * Full-screen WebView that shows the url extra passed to newInstance.
 */
package com.jalvinor.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

class WebActivity : Activity() {
    companion object {
        fun newInstance(context: Context, url: String?) {
            context.startActivity(Intent(context, WebActivity::class.java).putExtra("url", url))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // With a WebViewClient set, links load inside this view instead of being handed to another
        // app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Without a url extra, a blank page loads.
        webView.loadUrl(intent.getStringExtra("url") ?: "about:blank")
    }
}
