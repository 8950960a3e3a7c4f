/*
 * Closes search on the parent fragment, which must be a DiscoverFragment or the cast throws.
 */
package app.discover2

internal class ParentFragmentUpdateAction(private val discoverFragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        val fragment = discoverFragment
        val discover = fragment.parentFragment
        discover as DiscoverFragment
        discover.closeSearch()
    }
}
