/*
 * WebViewClient that shows the custom web view's progress view while a page loads and hides it
 * when loading ends, ignores load errors, and intercepts every navigation. A tel: link opens the
 * dialer when the device has telephony and a support popup otherwise; any other URL is loaded
 * again in the same view.
 */
package app.ui

import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import com.app.tgtg.customview.WebView

class LoadingWebViewClient(private val webView: com.app.tgtg.customview.WebView) : WebViewClient() {
    override fun onPageFinished(view: android.webkit.WebView, url: String) {
        // progressView may be null, in which case nothing is shown or hidden.
        webView.progressView?.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: android.webkit.WebView, url: String, favicon: Bitmap?) {
        webView.progressView?.visibility = View.VISIBLE
        super.onPageStarted(view, url, favicon)
    }

    // load errors are ignored
    override fun onReceivedError(view: android.webkit.WebView, errorCode: Int, description: String, failingUrl: String) {
    }

    // load errors are ignored
    @TargetApi(23)
    override fun onReceivedError(view: android.webkit.WebView, req: WebResourceRequest, err: WebResourceError) {
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.toString().startsWith("tel:")) {
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                // For "tel:+123", substring(4) yields "+123", the number without its scheme.
                WebView.showSupportPopup(webView, uri.toString().substring(4))
            } else {
                val i: Intent = Intent(Intent.ACTION_DIAL, uri)
                // Requires webView.activity to be set; the !! throws otherwise.
                webView.activity!!.startActivity(i)
                view.reload()
            }
            // Returning true tells the WebView the URL was handled, so it does not try to navigate
            // to tel: itself.
            return true
        } else {
            // Other URLs are loaded explicitly, and returning true stops the WebView's own default
            // loading of the same request.
            view.loadUrl(uri.toString())
            return true
        }
    }

    /**
     * String overload that WebView calls where the request form is not used; it applies the same
     * branching as above.
     */
    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, url: String): Boolean {
        if (url.startsWith("tel:")) {
            if (!webView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                WebView.showSupportPopup(webView, url.substring(4))
            } else {
                val i: Intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                webView.activity!!.startActivity(i)
                view.reload()
            }
            return true
        } else {
            view.loadUrl(url)
            return true
        }
    }
}
