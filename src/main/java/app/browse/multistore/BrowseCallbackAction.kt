/*
 * Called with no arguments, it runs clearFilters on the fragment's parent, which must be a
 * BrowseFragment or the cast throws.
 */
package app.browse.multistore

import app.browse.BrowseFragment

class BrowseCallbackAction(private val fragment: BrowseListFragment) : () -> Unit {
    override fun invoke() { (fragment.parentFragment as BrowseFragment).clearFilters() }
}
