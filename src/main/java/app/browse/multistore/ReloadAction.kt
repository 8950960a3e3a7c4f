/*
 * Called with no arguments, it resets the fragment's list.
 */
package app.browse.multistore

class ReloadAction(private val fragment: BrowseListFragment) : () -> Unit {
    override fun invoke() = fragment.resetList()
}
