package app.browse.multistore

import android.view.View
import app.analytics.AnalyticsEvent
import app.auth.isNetworkConnected
import app.more.clicks.MoreStuffFragment
import app.navigation.ActivityNavigator
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.braze.models.cards.BannerImageCard
import com.braze.ui.widget.BannerImageCardView
import com.google.android.material.snackbar.Snackbar

class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 expands an ExpandableMultiStoreView with the grouped store lists as payload.
            0 -> ExpandableMultiStoreView.showMultipleStores(target as ExpandableMultiStoreView, payload as ArrayList<List<Item>>)
            1 -> {
                val fragment = target as MoreStuffFragment
                val url = payload as String
                val default = MoreStuffFragment.ZERO
                // With no connection, an error is shown and neither the analytics event nor the
                // web view happens.
                if (!fragment.requireContext().isNetworkConnected()) {
                    fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                    return
                }
                fragment.viewModel.screenEvent.l(AnalyticsEvent.SCREEN_BLOG)
                ActivityNavigator.openWebView(fragment.requireActivity(), "blog", url, R.string.webview_blog_title, false)
            }
            2 -> BannerImageCardView.c(target as BannerImageCardView, payload as BannerImageCard, view)
            else -> {
                val snackbar = target as Snackbar
                val userAction = payload as View.OnClickListener
                Snackbar.B
                userAction.onClick(view)
                snackbar.b(1)
            }
        }
    }
}
