/*
 * Only an explicit false reloads the buckets and hides the error view; null and true are ignored.
 */
package app.discover2

import android.view.View

internal class HideBannerLambda(private val f: DiscoverFragment) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        if (show != null && !show) {
            f.loadBuckets()
            f.binding.errorView.visibility = View.GONE
        }
    }
}
