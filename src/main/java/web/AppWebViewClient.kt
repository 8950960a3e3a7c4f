package web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.app.tgtg.R
import com.app.tgtg.activities.webview.WebViewActivity

/**
 * Web client of the web view screen: the screen's loading animation runs while a page loads; web
 * pages open inside the view, other links (mail, phone, app links) go to the app that handles them.
 */
class AppWebViewClient(private val activity: WebViewActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        activity.findViewById<View>(R.id.loadingAnimation)?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        activity.findViewById<View>(R.id.loadingAnimation)?.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        route(request.url)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = route(Uri.parse(url))

    private fun route(uri: Uri): Boolean {
        val scheme = uri.scheme?.lowercase()
        if (scheme == "http" || scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // No app handles the link; the page stays as it is.
        }
        return true
    }
}
