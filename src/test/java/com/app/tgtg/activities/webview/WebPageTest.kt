package com.app.tgtg.activities.webview

import android.widget.TextView
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.customview.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.follow
import testing.screenshot

/** A link opens its page in the app's web view, also when its URL already marks it for the web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPageTest {
    @Test
    fun aLinkMarkedForTheWebViewOpensItsPage() {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val url = backend.baseUrl + "pages/blog?webview=1"
        ActivityNavigator.openWebView(from, "blog", url, R.string.webview_blog_title, false)

        val page = follow(from)
        screenshot(page, "web_page")
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertEquals(page.getString(R.string.webview_blog_title), page.findViewById<TextView>(R.id.tvToolbarTitle)!!.text.toString())
    }
}
