/*
 * Any non-null view state reloads the buckets, hides the loading spinner and shows that state in
 * the error view.
 */
package app.discover2

import android.view.View
import state.ViewState

internal class ShowResultLambda(private val f: DiscoverFragment) : (ViewState?) -> Unit {
    override fun invoke(it: ViewState?) {
        if (it != null) {
            f.loadBuckets()
            f.binding.loadingProgressBar.visibility = View.GONE
            f.binding.errorView.showError(it)
        }
    }
}
