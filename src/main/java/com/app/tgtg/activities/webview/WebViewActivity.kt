/*
 * Loads a URL from the launching intent into a WebView, adding a webview=1 query parameter when it
 * is missing and optionally clearing cache and cookies or enabling zoom first. Back presses step
 * through the WebView's history before leaving the screen. File chooser results come back through
 * onActivityResult and are handed to any stored filePathCallback; picturePath is used when the
 * result carries no data URI. The page can close the screen by calling Android.submitBtnClicked()
 * from JavaScript.
 */
package com.app.tgtg.activities.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.net.toUri
import analytics.AnalyticsEvent
import analytics.AnalyticsManager
import app.ui.flow.MarginActivity
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.customview.WebView
import app.navigation.ActivityNavigator
import app.auth.setStatusBarColor
import web.AppWebChromeClient
import web.AppWebViewClient
import web.WebViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class WebViewActivity : MarginActivity() {
    /**
     * Answered once in onActivityResult and then set to null, so a stored callback gets at most
     * one reply there.
     */
    var filePathCallback: ValueCallback<Array<Uri?>?>? = null
    /**
     * Used as the chosen file when an OK result arrives with no data URI.
     */
    var picturePath: String? = null

    val viewModel: WebViewModel by viewModels()
    var ready: Boolean = true

    /**
     * Read from CLEAR_COOKIES on every onCreate; false when the extra is absent.
     */
    var clearCookies = false
    var allowZoom = false

    /**
     * Activity life cycle functions
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.webview_container_template)
        setStatusBarColor(window, this, R.color.beige_10)

        // The callback stays registered until onDestroy removes it, so every back dispatch goes
        // through handleOnBackPressed.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        if (intent.getStringExtra("URL") != null) {
            // Only a URL without the webview marker is rewritten
            intent.getStringExtra("URL")
                ?.let {
                    viewModel.url = if (it.contains("webview=1")) it else it.toUri()
                        .buildUpon()
                        .appendQueryParameter("webview", "1")
                        .build()
                        .toString()
                }
        } else {
            // The layout is already set, so the back callback can read the WebView: it has no
            // history, so the screen finishes or opens the main screen. Returning here keeps
            // loadUrl from seeing a null URL.
            Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
            onBackPressedDispatcher.onBackPressed()
            return
        }

        if (intent.hasExtra("TITLE")) {
            // 0 is the default and means no title; it is checked before setting the toolbar text.
            viewModel.titleRes = intent.getIntExtra("TITLE", 0)
        }
        if (intent.hasExtra("DESTINATION")) {
            viewModel.destination = intent.getStringExtra("DESTINATION")
        }
        if (intent.getBooleanExtra("PARTNER_LOGIN", false)) {
            AnalyticsManager.logEvent(AnalyticsEvent.SCREEN_MYSTORE_LOGIN)
        }
        if (intent.hasExtra("ALLOW_ZOOM")) {
            // Read before the WebView settings below, which only turn zoom on when this is true.
            allowZoom = intent.getBooleanExtra("ALLOW_ZOOM", false)
        }

        clearCookies = intent.getBooleanExtra("CLEAR_COOKIES", false)

        /**
         * Set view listeners.
         */
        findViewById<ImageButton>(R.id.ivToolbarBack)!!.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The loading view starts hidden and is then passed to the WebView as its progressView.
        findViewById<TGTGLoadingView>(R.id.loadingAnimation)!!.visibility = View.GONE

        findViewById<WebView>(R.id.webView)!!.progressView =
            findViewById(
                R.id.loadingAnimation
            )
        findViewById<WebView>(R.id.webView)!!.activity = this
        findViewById<WebView>(R.id.webView)!!.webViewClient = AppWebViewClient(this)
        findViewById<WebView>(R.id.webView)!!.webChromeClient = AppWebChromeClient(this)
        // Needs to be on for the page to call the bridge added below.
        findViewById<WebView>(R.id.webView)!!.settings.javaScriptEnabled = true
        if (allowZoom) {
            findViewById<WebView>(R.id.webView)!!.settings.builtInZoomControls = true
            findViewById<WebView>(R.id.webView)!!.settings.setSupportZoom(true)
        }
        // Page scripts reach JavascriptBridge under the name "Android".
        findViewById<WebView>(R.id.webView)!!.addJavascriptInterface(
            JavascriptBridge(),
            "Android"
        )

        if (viewModel.titleRes != 0) {
            findViewById<TextView>(R.id.tvToolbarTitle)!!.setText(viewModel.titleRes)
        }

        // Runs before loadUrl, so the first request goes out without earlier cache, history or
        // cookies; flush writes the cookie store to disk.
        if (clearCookies) {
            findViewById<WebView>(R.id.webView)!!.clearCache(true)
            findViewById<WebView>(R.id.webView)!!.clearHistory()
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }

        /**
         * Load url to WebView.
         */
        logging.Logger2.debug("setupView   URL = " + viewModel.url)

        findViewById<WebView>(R.id.webView)!!.loadUrl(viewModel.url!!)

        applyToolbarInset()
    }

    override fun onDestroy() {
        super.onDestroy()
        onBackPressedCallback.remove()
    }

    /**
     * On back pressed functionality.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        // History comes first; with none left, a root activity opens the main screen instead of
        // finishing and leaving the task empty.
        override fun handleOnBackPressed() {
            if (findViewById<WebView>(R.id.webView)!!.canGoBack()) {
                findViewById<WebView>(R.id.webView)!!.goBack()
            } else if (isTaskRoot) {
                ActivityNavigator.openMainScreen(this@WebViewActivity, false)
            } else {
                // Set before finish so the slide animation is used for this exit.
                overridePendingTransition(
                    R.anim.slide_in_from_left_to_right,
                    R.anim.slide_out_from_left_to_right
                )
                finish()
            }
        }
    }

    /**
     * Handling image result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stays null on cancel or when no URI is found, and null is then passed to the callback.
        var results: Array<Uri?>? = null
        if (resultCode == RESULT_OK) {
            // A result with no data URI, as from a camera capture, falls back to picturePath.
            if (data == null || data.data == null) {
                if (picturePath != null) {
                    results = arrayOf(picturePath!!.toUri())
                }
            } else {
                val dataString = data.dataString
                if (dataString != null) {
                    results = arrayOf(dataString.toUri())
                }
            }
        }
        if (filePathCallback != null) {
            filePathCallback!!.onReceiveValue(results)
        }
        // Cleared even when no callback was stored, so a later result cannot reach an old one.
        filePathCallback = null
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun createImageFile(activity: WebViewActivity): File {
            // The yyyyMMdd_HHmmss stamp goes into the prefix and createTempFile adds random digits
            // before ".jpg", so names do not clash. An IOException is thrown if the public
            // pictures directory cannot be written.
            @SuppressLint("SimpleDateFormat") val timeStamp =
                SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_" + timeStamp + '_'
            return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                )
            )
        }

        const val RESULT_NONE: Int = 0
    }

    inner class JavascriptBridge {
        @JavascriptInterface
        fun submitBtnClicked() {
            // Only the "alrivel" destination sets result code 1267; every call finishes the
            // screen.
            if (viewModel.destination == "alrivel") {
                setResult(1267)
            }
            // JavascriptInterface methods run on a WebView background thread, so finish is posted
            // to the UI thread.
            runOnUiThread { finish() }
        }
    }
}
