/*
 * Shows or hides the activity's loading popup as the loading flag changes, anchored to the
 * coordinator layout. A null value is ignored.
 */
package app.discover.browse

import app.ui.LoadingPopup
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity

class LoadingStateHandler(private val activity: BrowseBucketActivity) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        loading?.let {
            if (it) {
                // The popup is created on the first true value and reused for every later one.
                if (activity.helper == null) {
                    activity.helper = LoadingPopup(activity)
                }
                activity.helper?.showAtAnchor(activity.binding.coordinatorLayout)
            } else {
                // A false value that arrives before any true does nothing, because the popup is
                // still null.
                activity.helper?.hideLoading()
            }
        }
    }
}
