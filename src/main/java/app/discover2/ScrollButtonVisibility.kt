/*
 * Null is ignored. True shows the loading progress bar. False hides it and restores the list's
 * layout manager from the fragment's saved recyclerState.
 */
package app.discover2

import android.view.View

class ScrollButtonVisibility(val tref: DiscoverFragment) : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        it?.run {
            when (it) {
                true -> {
                    tref.binding.loadingProgressBar.visibility = View.VISIBLE
                }
                false -> {
                    tref.binding.loadingProgressBar.visibility = View.GONE
                    tref.binding.bucketListRecyclerView.layoutManager?.onRestoreInstanceState(tref.recyclerState)
                }
            }
        }
    }
}
