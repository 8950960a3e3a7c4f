/*
 * Routes a tapped link to an in-app web view by comparing its URL with the privacy, terms and
 * manufacturer-terms URLs from the app settings.
 */
package app.checkout.payment

import checkout.EmbeddedCheckoutFragment
import android.text.style.URLSpan
import com.app.tgtg.R
import app.navigation.ActivityNavigator

/** Opens the privacy, terms or manufacturer terms page matching the clicked link. */
class PrivacyLinkClickAction(
    private val fragment: EmbeddedCheckoutFragment,
    private val span: URLSpan
) : () -> Unit {
    override fun invoke() {

        val url = span.url
        // Branches are tried in order with exact string equality, and the settings are read again
        // for each one. If two settings URLs are equal, the first branch wins, and a URL matching
        // none opens nothing.
        when {
            url == fragment.viewModel.userRepository.appSettingsManager.getAppSettings().privacyUrl -> {
                ActivityNavigator.openWebView(
                    fragment.requireActivity(),
                    "privacy",
                    url,
                    R.string.webview_privacy_title,
                    false,
                )
            }

            url == fragment.viewModel.userRepository.appSettingsManager.getAppSettings().termsUrl -> {
                ActivityNavigator.openWebView(
                    fragment.requireActivity(),
                    "termsAndConditions",
                    url,
                    R.string.webview_terms_and_condition_title,
                    false,
                )
            }

            // Unlike the other two branches, this one passes true as the last openWebView
            // argument.
            url == fragment.viewModel.userRepository.appSettingsManager.getAppSettings().manufacturerTermsUrl -> {
                ActivityNavigator.openWebView(
                    fragment.requireActivity(),
                    "privacy",
                    url,
                    R.string.webview_terms_and_condition_title,
                    true,
                )
            }
        }
    }
}
