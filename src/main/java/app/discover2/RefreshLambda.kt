/*
 * Every invocation reloads the discover items through the fragment.
 */
package app.discover2

internal class RefreshLambda(private val f: DiscoverFragment) : () -> Unit {
    override fun invoke() {
        f.loadDiscoverItems()
    }
}
