package app.webview

import android.app.Activity
import androidx.annotation.StringRes
import app.navigation.ActivityNavigator

/**
 * Opens [url] in the in-app web view with [title] as its toolbar title; [urlStrId] names the page
 * for analytics, [allowZoom] lets the page be zoomed.
 */
fun Activity.launchWebViewActivity(urlStrId: String, url: String?, @StringRes title: Int, allowZoom: Boolean) =
    ActivityNavigator.openWebView(this, urlStrId, url, title, allowZoom)
