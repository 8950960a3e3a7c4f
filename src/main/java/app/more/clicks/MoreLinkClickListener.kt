/*
 * Handles clicks for a More-page link chosen by the index given at construction. Index 0 opens the
 * manufacturer terms page in a web view with isForItemView set to true. Any other index logs the
 * blog screen event and opens the blog page. Both check the connection at click time and show a
 * connection error when offline.
 */
package app.more.clicks

import android.view.View
import analytics.AnalyticsEvent
import app.auth.isNetworkConnected
import app.navigation.ActivityNavigator
import com.app.tgtg.R

public class MoreLinkClickListener(
    private val fragment: MoreStuffFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {//Terms & Conditions Manufacturer
                val ctx = fragment.requireContext()
                if (isNetworkConnected(ctx)) {
                    // The URL comes from app settings at the moment of the click.
                    val termsUrl = fragment.viewModel.repository.getAppSettings().manufacturerTermsUrl
                    ActivityNavigator.openWebView(fragment.requireActivity(), "termsAndConditionsManufacturer", termsUrl, title = R.string.mnu_more_terms_button, isForItemView = true)
                } else {
                    fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
            }
            else -> { //Blog
                val ctx = fragment.requireContext()
                if (isNetworkConnected(ctx)) {
                    // The blog event is tracked only when connected, so offline taps record
                    // nothing.
                    fragment.viewModel.tracker.trackEvent(AnalyticsEvent.SCREEN_BLOG)
                    ActivityNavigator.openWebView(fragment.requireActivity(), "blog", fragment.viewModel.repository.getAppSettings().blogUrl, title = R.string.webview_blog_title, isForItemView = false)
                } else {
                    fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
            }
        }
    }
}
