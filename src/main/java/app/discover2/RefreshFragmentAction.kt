/*
 * Reloads Discover items; the attach listener installs it as the search view's filter listener.
 */
package app.discover2

internal class RefreshFragmentAction(private val discoverFragment: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        val fragment = discoverFragment
        fragment.loadDiscoverItems()
    }
}
