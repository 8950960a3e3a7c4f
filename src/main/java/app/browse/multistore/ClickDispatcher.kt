/*
 * Routes a click by its integer kind. Kind 0 expands an ExpandableMultiStoreView with its grouped
 * store list. Kind 1 opens a blog URL in a web view from a MoreStuffFragment. Target and payload
 * are cast for each kind, so the types must match the kind or the cast throws; any other kind does
 * nothing.
 */
package app.browse.multistore

import android.view.View
import analytics.AnalyticsEvent
import app.auth.isNetworkConnected
import app.more.clicks.MoreStuffFragment
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item

class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ExpandableMultiStoreView.showMultipleStores(target as ExpandableMultiStoreView, payload as ArrayList<List<Item>>)
            1 -> {
                val fragment = target as MoreStuffFragment
                val url = payload as String
                // When offline it shows a connection error and returns before tracking or
                // navigating.
                if (!isNetworkConnected(fragment.requireContext())) {
                    fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                    return
                }
                fragment.viewModel.tracker.trackEvent(AnalyticsEvent.SCREEN_BLOG)
                ActivityNavigator.openWebView(fragment.requireActivity(), "blog", url, R.string.webview_blog_title, false)
            }
        }
    }
}
