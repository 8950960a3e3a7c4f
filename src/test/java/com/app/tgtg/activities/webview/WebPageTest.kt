/*
 * Opens the blog page from the Me tab and checks the web view's last loaded URL and the toolbar
 * title. The expected URL is the in-process backend's base URL plus the blog path with webview=1,
 * so it follows whatever address the backend was given.
 */
package com.app.tgtg.activities.webview

import android.widget.TextView
import app.more.meTab
import app.more.open
import com.app.tgtg.R
import com.app.tgtg.customview.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.LocalApp
import testing.backend
import testing.login
import testing.screenshot

/** The Me tab's blog link opens the page the backend's settings name in the app's web view, marked for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebPageTest {
    @Test
    fun theBlogLinkOpensItsPage() {
        login("blog.reader@example.com")
        val main = meTab()
        val page = main.open(main.getString(R.string.webview_blog_title))
        screenshot(page, "web_page")
        // The web view's shadow records the last URL passed to it, which is what is compared here.
        assertEquals(backend.baseUrl + "pages/blog?webview=1", shadowOf(page.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl)
        assertEquals(page.getString(R.string.webview_blog_title), page.findViewById<TextView>(R.id.tvToolbarTitle)!!.text.toString())
    }
}
