/*
 * Resets the search state of the given SearchFragment when invoked.
 */
package app.discover2

internal class RefreshBucketsAction(private val discoverFragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        val fragment = discoverFragment
        fragment.resetSearch()
    }
}
