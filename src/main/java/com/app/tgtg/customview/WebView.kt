/*
 * A WebView that turns on DOM storage, JavaScript, file access and wide-viewport overview layout,
 * and hands page loading to the app's loading client. Its companion shows a support popup through
 * the activity held in the activity field, so that field must be set first.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.app.tgtg.R
import app.ui.ConfirmPopupBuilder
import app.ui.LoadingWebViewClient as TgtgWebViewClient
import ui.WebViewLoadingCallback

class WebView : android.webkit.WebView {

    var progressView: TGTGLoadingView? = null

    var activity: Activity? = null

    /**
     * context!! throws if a null context is passed.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {

        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        // The client is set after all settings have been applied.
        webViewClient = TgtgWebViewClient(this)
    }

    fun setLoadingCallback(webViewLoadingCallback: WebViewLoadingCallback) {
        // The callback is not used.
    }

    companion object {
        @JvmStatic
        fun showSupportPopup(view: WebView, value: String) {

            val confirmPopupBuilder: ConfirmPopupBuilder = ConfirmPopupBuilder(view.activity)
            confirmPopupBuilder.setTitle(R.string.mystore_support_popup_header)
            val content: String = view.resources.getString(R.string.mystore_support_popup_content)
            // The support string is a format pattern, and value fills its placeholder.
            confirmPopupBuilder.description = content.format(value)

            confirmPopupBuilder.iconRes = R.drawable.ic_call_24px

            // The builder is made even when activity is null, but it is shown only when an
            // activity is set and not finishing.
            if (view.activity != null && !view.activity!!.isFinishing) {
                confirmPopupBuilder.show()
            }
        }
    }
}
