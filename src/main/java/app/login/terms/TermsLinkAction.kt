/*
 * Opens the privacy or terms web view when a consent-text link is tapped. It first requires a
 * selected country, then a network connection, and chooses the page by matching the span's URL
 * against that country's URLs.
 */
package app.login.terms

import android.app.Activity
import android.text.style.URLSpan
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsConsentView
import app.navigation.ActivityNavigator
import app.auth.isNetworkConnected

class TermsLinkAction(val view: TermsConsentView, val activity: Activity, val linkSpan: URLSpan) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        val url = linkSpan.url
        if (view.selectedCountry == null) {
            Toast.makeText(view.context, R.string.terms_choose_country_toast, Toast.LENGTH_LONG).show()
        } else if (isNetworkConnected(view.context)) {
            // A URL matching neither field does nothing. If both fields hold the same URL, the
            // privacy branch wins because it is checked first.
            when (url) {
                view.selectedCountry!!.privacyUrl -> ActivityNavigator.openWebView(activity, "privacy", url, R.string.webview_privacy_title, false)
                view.selectedCountry!!.termsUrl -> ActivityNavigator.openWebView(activity, "termsAndConditions", url, R.string.webview_terms_and_condition_title, false)
            }
        } else {
			Toast.makeText(view.context, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_LONG).show()
        }
    }
}
