/*
 * Shows the page named by MESSAGE_URL in a WebView that fills the screen, and records that page as
 * seen. Back steps through the page history first. Only at the start of the history does it leave,
 * closing just this screen or, with BLOCK_APP, every screen in the task.
 */
package com.app.tgtg.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import app.ui.flow.MarginActivity
import config.AppConfig

/**
 * A message from the server, shown full screen from its page (MESSAGE_URL). With BLOCK_APP the
 * message blocks the app: leaving it closes the whole app rather than returning to it.
 */
class ServerMessageActivity : MarginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val blockApp = intent.getBooleanExtra("BLOCK_APP", false)
        val webView = WebView(this)
        // With a client set, links open inside this view instead of in a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        applyMargins()
        intent.getStringExtra("MESSAGE_URL")?.let {
            webView.loadUrl(it)
            // Seen: the app settings open it again only while it blocks the app or names another page.
            AppConfig.appsettings.edit().putString("lastSeenServerMessageUrl", it).apply()
        }

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else if (blockApp) {
                    // finishAffinity closes this activity and every activity below it in the task.
                    finishAffinity()
                } else {
                    finish()
                }
            }
        })
    }
}
