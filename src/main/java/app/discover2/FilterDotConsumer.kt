/*
 * Closes search, then shows the passed dot view while filters are active and sets it to GONE
 * otherwise.
 */
package app.discover2

import android.view.View

internal class FilterDotConsumer(private val discoverFragment: DiscoverFragment) : (View) -> Unit {
    override fun invoke(filterDot: View) {
        val discoverFragment = this.discoverFragment
        discoverFragment.closeSearch()
        if (discoverFragment.hasActiveFilters()) filterDot.visibility = View.VISIBLE; else filterDot.visibility = View.GONE
    }
}
